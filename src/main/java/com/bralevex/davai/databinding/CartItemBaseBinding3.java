package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.cart.CartResponse2;

/**
 * Base of the review row (adapter_review_items): the product's image, names, pack, MRP, IGST and
 * quantity views, plus the cart item variable. The quantity label and the view are passed in but
 * not kept.
 */
public abstract class CartItemBaseBinding3 extends ViewDataBinding {
    public final TextView igstView;
    public final ImageView productImage;
    public final TextView formulationView;
    public final TextView genericNameView;
    public final TextView packageDescriptionView;
    public final TextView mrpView;
    public final TextView brandView;
    public final TextView quantityView;
    public final TextView shortDescriptionView;

    /**
     * Bound variable, filled by setVariable in the subclass.
     */
    protected CartResponse2.CartItem cartItem;

    protected CartItemBaseBinding3(Object bindingComponent, View root, int localFieldCount, TextView igstView,
            ImageView productImage, TextView formulationView, TextView genericNameView,
            TextView packageDescriptionView, TextView mrpView, TextView brandView, TextView quantityView,
            TextView tvQtyLabel, TextView shortDescriptionView, View view) {
        super(bindingComponent, root, localFieldCount);
        this.igstView = igstView;
        this.productImage = productImage;
        this.formulationView = formulationView;
        this.genericNameView = genericNameView;
        this.packageDescriptionView = packageDescriptionView;
        this.mrpView = mrpView;
        this.brandView = brandView;
        this.quantityView = quantityView;
        this.shortDescriptionView = shortDescriptionView;
    }
}
