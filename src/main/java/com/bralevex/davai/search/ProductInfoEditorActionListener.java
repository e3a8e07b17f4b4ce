/*
 * Handles the keyboard action on the product info screen's quantity field. On Done with text
 * present, it applies the quantity, drops focus and hides the keyboard. An empty field shows a
 * "Please enter quantity" toast instead.
 */
package com.bralevex.davai.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevex.davai.AppUtils;

import java.util.Objects;

public final class ProductInfoEditorActionListener implements TextView.OnEditorActionListener {
    public final ProductInfoActivity activity;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        final ProductInfoActivity productInfoActivity = this.activity;
        Objects.requireNonNull(productInfoActivity);
        // 6 is EditorInfo.IME_ACTION_DONE; every other action returns false and is left to the
        // platform.
        if (actionId == 6) {
            if (!TextUtils.isEmpty(view.getText().toString())) {
                productInfoActivity.adjustQuantity();
                // Clearing focus after adjustQuantity stops the field from staying in edit mode
                // once the keyboard is hidden.
                productInfoActivity.quantityInput.clearFocus();

                AppUtils.hideKeyboard(productInfoActivity);

            } else {
                Toast.makeText(productInfoActivity, "Please enter quantity", Toast.LENGTH_SHORT).show();
            }
            // The Done action is consumed on both paths, including empty input, so the platform's
            // default Done handling does not run.
            return true;
        }
        return false;
    }

    public ProductInfoEditorActionListener(ProductInfoActivity activity) {
        this.activity = activity;
    }
}
