package com.bralevex.davai.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps 6 of 10 views. divider, a TextView, is dropped while dividerView, a plain View, is kept.
 * itemsView, statusView and titleView are not stored either.
 */
public abstract class OrderDetailBindingBase extends ViewDataBinding {

    public final android.widget.TextView amountView;
    public final android.widget.TextView dateView;
    public final android.view.View dividerView;
    public final android.widget.TextView itemAmountView;
    public final android.widget.TextView labelView;
    public final android.widget.TextView subtitleView;
    /**
     * Not assigned in this constructor, so it starts null.
     */
    public com.bralevex.davai.api.models.orders.OrderListResponse.OrderSummary mOrderDetail;

    public OrderDetailBindingBase(Object bindingComponent, View root, int localFieldCount

        , android.widget.TextView amountView
        , android.widget.TextView dateView
        , android.widget.TextView divider
        , android.view.View dividerView
        , android.widget.TextView itemAmountView
        , android.widget.TextView itemsView
        , android.widget.TextView labelView
        , android.widget.TextView statusView
        , android.widget.TextView subtitleView
        , android.widget.TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.amountView = amountView;
        this.dateView = dateView;
        this.dividerView = dividerView;
        this.itemAmountView = itemAmountView;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
    }
}
