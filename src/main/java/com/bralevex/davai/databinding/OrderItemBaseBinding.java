package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.orders.OrderDetailResponse;

/**
 * Base of the ordered item row (adapter_ordered_items): the product's image, names, pack, MRP,
 * IGST, quantity, sort order and damaged views, plus the order item variable. The formulation
 * text, quantity label and view are passed in but not kept.
 */
public abstract class OrderItemBaseBinding extends ViewDataBinding {
    public final TextView igstView;
    public final ImageView imageView;
    public final TextView genericNameView;
    public final TextView packageDescriptionView;
    public final TextView mrpView;
    public final TextView brandView;
    public final TextView qtyView;
    public final TextView sortOrderView;
    public final TextView damagedView;
    public final TextView shortDescriptionView;

    /**
     * Bound variable, filled by setVariable in the subclass.
     */
    protected OrderDetailResponse.OrderItem orderItem;

    protected OrderItemBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView igstView,
            ImageView imageView, TextView tvFormulation, TextView genericNameView, TextView packageDescriptionView,
            TextView mrpView, TextView brandView, TextView qtyView, TextView sortOrderView, TextView tvQtyLabel,
            TextView damagedView, TextView shortDescriptionView, View view) {
        super(bindingComponent, root, localFieldCount);
        this.igstView = igstView;
        this.imageView = imageView;
        this.genericNameView = genericNameView;
        this.packageDescriptionView = packageDescriptionView;
        this.mrpView = mrpView;
        this.brandView = brandView;
        this.qtyView = qtyView;
        this.sortOrderView = sortOrderView;
        this.damagedView = damagedView;
        this.shortDescriptionView = shortDescriptionView;
    }
}
