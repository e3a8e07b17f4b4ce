package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.orders.OrderDetailResponse;

/**
 * Base of the shipment item row (adapter_shipment_items): the product's image, title, formulation
 * (view), generic name, pack, strength, MRP, IGST and quantity views, plus the order item
 * variable. The quantity label and the plain view at the end are passed in but not kept.
 */
public abstract class OrderItemBaseBinding2 extends ViewDataBinding {
    public final TextView igstView;
    public final ImageView imageView;
    public final TextView view;
    public final TextView priceView;
    public final TextView priceView2;
    public final TextView priceView3;
    public final TextView productTitle;
    public final TextView qtyEditText;
    public final TextView shippingView;

    /**
     * Bound variable, filled by setVariable in the subclass.
     */
    protected OrderDetailResponse.OrderItem orderItem;

    protected OrderItemBaseBinding2(Object bindingComponent, View root, int localFieldCount, TextView igstView,
            ImageView imageView, TextView view, TextView priceView, TextView priceView2, TextView priceView3,
            TextView productTitle, TextView qtyEditText, TextView tvQtyLabel, TextView shippingView, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.igstView = igstView;
        this.imageView = imageView;
        this.view = view;
        this.priceView = priceView;
        this.priceView2 = priceView2;
        this.priceView3 = priceView3;
        this.productTitle = productTitle;
        this.qtyEditText = qtyEditText;
        this.shippingView = shippingView;
    }
}
