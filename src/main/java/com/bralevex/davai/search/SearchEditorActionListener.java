/*
 * Handles the keyboard action on the product bottom sheet's quantity field. On Done with text
 * present, it applies the quantity and hides the keyboard from that field. An empty field shows a
 * toast instead.
 */
package com.bralevex.davai.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevex.davai.AppUtils;

import java.util.Objects;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ProductBottomSheet fragment;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        final ProductBottomSheet productBottomSheet = this.fragment;
        Objects.requireNonNull(productBottomSheet);
        // 6 is EditorInfo.IME_ACTION_DONE; any other action returns false.
        if (actionId == 6) {
            if (!TextUtils.isEmpty(view.getText().toString())) {
                productBottomSheet.adjustQuantity();
                productBottomSheet.qtyInput.clearFocus();
                // Hides the keyboard through the field's own view, using the fragment's host
                // activity.
                AppUtils.hideKeyboardFromView(productBottomSheet.getActivity(), productBottomSheet.qtyInput);
            } else {
                Toast.makeText(productBottomSheet.getActivity(), "Please enter quantity", Toast.LENGTH_SHORT).show();
            }
            // The Done action is consumed whether or not a quantity was entered.
            return true;
        }
        return false;
    }

    public SearchEditorActionListener(ProductBottomSheet fragment) {
        this.fragment = fragment;
    }
}
