/*
 * Abstract data-binding base for an order summary row. It forwards construction to
 * ViewDataBinding, keeps six view references and exposes a public orderDetail field.
 */
package com.bralevex.davai.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps the 6 bound views of 10. The view-details button and the three labels are passed in but
 * not kept.
 */
public abstract class OrderDetailBindingBase extends ViewDataBinding {

    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final android.view.View dividerView;
    public final android.widget.TextView amountView;
    public final android.widget.TextView dateView;
    public final android.widget.TextView statusView;
    /**
     * The constructor does not assign this field, so it is null until other code sets it.
     */
    public com.bralevex.davai.api.models.orders.OrderListResponse.OrderSummary orderDetail;

    public OrderDetailBindingBase(Object bindingComponent, View root, int localFieldCount

        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.TextView btnViewDetails
        , android.view.View dividerView
        , android.widget.TextView amountView
        , android.widget.TextView orderDateLabel
        , android.widget.TextView dateView
        , android.widget.TextView orderIdLabel
        , android.widget.TextView statusView
        , android.widget.TextView orderValueLabel
        ) {
        // The super call must come before the field assignments; each kept field takes the
        // argument of the same name.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.statusView = statusView;
    }
}
