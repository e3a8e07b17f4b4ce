package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.cart.CartResponse2;
import com.bralevex.davai.cart.CustomEditText;

/**
 * Base of the cart row (adapter_cart_items): the product's image, names, pack, MRP and IGST
 * views, the quantity hint and quantity field, plus the cart item variable. The divider, delete,
 * minus/plus, quantity label and box, out-of-stock text, wishlist text and view are passed in but
 * not kept.
 */
public abstract class CartItemBaseBinding2 extends ViewDataBinding {
    public final TextView igstView;
    public final ImageView imageView;
    public final TextView qtyHintView;
    public final TextView formulationView;
    public final TextView genericNameView;
    public final TextView packageDescriptionView;
    public final TextView mrpView;
    public final TextView brandView;
    public final CustomEditText qtyView;
    public final TextView shortDescriptionView;

    /**
     * Bound variable, filled by setVariable in the subclass.
     */
    protected CartResponse2.CartItem mCartItem;

    protected CartItemBaseBinding2(Object bindingComponent, View root, int localFieldCount, View divider,
            TextView igstView, ImageView ivDelete, ImageView ivMinus, ImageView ivPlus, ImageView imageView,
            TextView qtyHintView, TextView qtyLbl, ConstraintLayout qtyBox, TextView formulationView,
            TextView genericNameView, TextView tvOutStock, TextView packageDescriptionView, TextView mrpView,
            TextView brandView, CustomEditText qtyView, TextView shortDescriptionView, TextView tvWishList,
            View view) {
        super(bindingComponent, root, localFieldCount);
        this.igstView = igstView;
        this.imageView = imageView;
        this.qtyHintView = qtyHintView;
        this.formulationView = formulationView;
        this.genericNameView = genericNameView;
        this.packageDescriptionView = packageDescriptionView;
        this.mrpView = mrpView;
        this.brandView = brandView;
        this.qtyView = qtyView;
        this.shortDescriptionView = shortDescriptionView;
    }
}
