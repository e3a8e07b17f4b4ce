/*
 * Click handler for a quantity field in ReturnItemsAdapter2. When the tapped field is not yet
 * focusable, it is made focusable, focused and enabled, and the keyboard is shown using the
 * adapter's activity; taps on a field that is already focusable do nothing.
 */
package com.bralevex.davai.myorders.returns;

import android.view.View;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.cart.CustomEditText;

public class EditTextFocusListener implements View.OnClickListener {

    public final ReturnItemsAdapter2 adapter;
    public final CustomEditText editText;

    public EditTextFocusListener(ReturnItemsAdapter2 returnItemsAdapter2,
                                 CustomEditText editText) {
        this.adapter = returnItemsAdapter2;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        if(!editText.isFocusable()) {
            editText.setFocusable(true);
            // Focusability in touch mode is needed as well, or a touch tap would not give the
            // field focus.
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.setEnabled(true);
            AppUtils.showKeyboard(adapter.activity);
        }
    }
}
