package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.cart.CustomEditText;

/**
 * Base of the wishlist row (adapter_wishlist_items): the product's image, names, pack, price and
 * stock views, plus the product variable. The divider, delete, minus/plus, quantity label,
 * quantity box and quantity field are passed in but not kept.
 */
public abstract class CartItemBindingBase extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView stockText;
    public final TextView formulationText;
    public final TextView genericNameText;
    public final TextView stockInfoText;
    public final TextView packageDescriptionText;
    public final TextView priceText;
    public final TextView brandText;
    public final TextView shortDescriptionText;

    /**
     * Bound variable, filled by setVariable in the subclass.
     */
    protected Product product;

    protected CartItemBindingBase(Object bindingComponent, View root, int localFieldCount, View divider,
            ImageView ivDelete, ImageView ivMinus, ImageView ivPlus, ImageView imageView, ConstraintLayout main,
            TextView qtyLbl, ConstraintLayout qtyView, TextView stockText, TextView formulationText,
            TextView genericNameText, TextView stockInfoText, TextView packageDescriptionText, TextView priceText,
            TextView brandText, CustomEditText tvQty, TextView shortDescriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.stockText = stockText;
        this.formulationText = formulationText;
        this.genericNameText = genericNameText;
        this.stockInfoText = stockInfoText;
        this.packageDescriptionText = packageDescriptionText;
        this.priceText = priceText;
        this.brandText = brandText;
        this.shortDescriptionText = shortDescriptionText;
    }
}
