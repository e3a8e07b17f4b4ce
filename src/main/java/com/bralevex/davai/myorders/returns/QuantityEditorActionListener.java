/*
 * Handles the keyboard's Done action on a return row's quantity field: non-empty input goes
 * through ReturnItemsAdapter2.updateQuantity for clamping and rounding before the keyboard is
 * hidden, and empty input shows a prompt instead.
 */
package com.bralevex.davai.myorders.returns;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.cart.CustomEditText;

public class QuantityEditorActionListener implements TextView.OnEditorActionListener {

    public final ReturnItemsAdapter2 adapter;
    public final CustomEditText quantityInput;
    public final OrderDetailResponse.OrderItem item;
    public final int position;

    public QuantityEditorActionListener(ReturnItemsAdapter2 adapter, CustomEditText quantityInput, OrderDetailResponse.OrderItem item, int position) {
        this.adapter = adapter;
        this.quantityInput = quantityInput;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is consumed (returns true); any other action returns false so the
        // default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String s = textView.getText().toString();
            // The text is known to be non-empty here, so updateQuantity's Integer.parseInt has
            // input. Non-numeric text is not filtered at this point.
            if (!TextUtils.isEmpty(s)) {
                ReturnItemsAdapter2.updateQuantity(adapter, quantityInput, item, position);
                AppUtils.hideKeyboard(adapter.activity);
            } else if (TextUtils.isEmpty(s)) {
                // The keyboard is left open on empty input so the user can type a value straight
                // away.
                Toast.makeText(adapter.activity, "Please enter quantity", Toast.LENGTH_SHORT).show();
            } else if (Integer.parseInt(quantityInput.getText().toString()) == 0) {
                quantityInput.setText(String.valueOf(item.getProduct().getQtyIncrement()));
                ReturnItemsAdapter2.updateQuantity(adapter, quantityInput, item, position);
                AppUtils.hideKeyboard(adapter.activity);
            }
            return true;
        }
        return false;
    }
}
