/*
 * Closes the clear-cart dialog on a confirm tap, then calls OrderTabFragment.reorder2 with the
 * stored fragment and order id so the reorder request is sent.
 */
package com.bralevex.davai.myorders;

import android.app.Dialog;
import android.view.View;

public class ClearCartConfirmListener implements View.OnClickListener {

    public final OrderTabFragment fragment;
    public final Dialog dialog;
    public final String orderId;

    public ClearCartConfirmListener(OrderTabFragment fragment, Dialog dialog, String orderId) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        OrderTabFragment.reorder2(fragment,orderId);
    }
}
