/*
 * Keeps an order item's returnable flag in step with its checkbox in ReturnItemsAdapter2: checking
 * marks the item returnable, and unchecking clears both returnable and selected. The row is
 * redrawn in a posted runnable, so the adapter refresh happens after the checkbox callback has
 * returned.
 */
package com.bralevex.davai.myorders.returns;

import android.os.Handler;
import android.widget.CompoundButton;

import com.bralevex.davai.api.models.orders.OrderDetailResponse;

public class ReplacementItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final OrderDetailResponse.OrderItem item;
    public final ReturnItemsAdapter2 adapter;
    public final int position;

    public ReplacementItemCheckListener(ReturnItemsAdapter2 returnItemsAdapter2,
                                        OrderDetailResponse.OrderItem orderItem,
                                        int position) {
        this.adapter = returnItemsAdapter2;
        this.item = orderItem;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        if(b) {
            item.returnable = true;
        } else {
            item.returnable = false;
            // Clearing selected as well means an item cannot stay selected once it is no longer
            // returnable.
            item.selected = false;
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(position);
            }
        });
    }
}
