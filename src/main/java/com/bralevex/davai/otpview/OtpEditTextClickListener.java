/*
 * Handles clicks on an OtpEditText: it puts the cursor after the last typed character, then passes
 * the click to the listener the view stored.
 */
package com.bralevex.davai.otpview;

import android.view.View;

public class OtpEditTextClickListener implements View.OnClickListener {
    public final OtpEditText editText;

    public OtpEditTextClickListener(OtpEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setSelection(editText.getText().length());

        if (editText.clickListener != null) {
            editText.clickListener.onClick(v);
        }
    }
}
