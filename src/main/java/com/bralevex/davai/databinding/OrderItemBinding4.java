/*
 * Abstract base for order-item layouts: it holds the root layout, three text views and the
 * OrderItem being shown, and subclasses fill mOrderItem in setVariable and write the views in
 * executeBindings. The constructor keeps four of its five view arguments; textView2 is not stored.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.orders.OrderDetailResponse.OrderItem;

public abstract class OrderItemBinding4 extends ViewDataBinding {

    public final ConstraintLayout layout;
    public final TextView priceText;
    public final TextView qtyText;
    public final TextView titleText;
    /**
     * Set by a subclass's setVariable and read once per pass in executeBindings.
     */
    public OrderItem mOrderItem;

    public OrderItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
                             ConstraintLayout layout, TextView textView2, TextView titleText, TextView priceText,
                             TextView qtyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.titleText = titleText;
        this.priceText = priceText;
        this.qtyText = qtyText;
    }

}
