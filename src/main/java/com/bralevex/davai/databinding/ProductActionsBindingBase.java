package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.product.Product;

/**
 * Base of the recommended product row (adapter_recommended_product_list): the product's image,
 * title, formulation, strength, label, MRP, add-to-cart and wishlist views, plus the product
 * variable. The two button layouts are passed in but not kept.
 */
public abstract class ProductActionsBindingBase extends ViewDataBinding {
    public final ImageView ivProduct;
    public final TextView tvAddToCart;
    public final TextView tvLabel;
    public final TextView tvTitle;
    public final TextView tvMrp;
    public final TextView tvFormulation;
    public final TextView tvStrength;
    public final TextView tvWishList;

    /**
     * Bound variable, filled by setVariable in the subclass.
     */
    protected Product product;

    protected ProductActionsBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView ivProduct, LinearLayout llAddToCart, LinearLayout llWishList, TextView tvAddToCart,
            TextView tvLabel, TextView tvTitle, TextView tvMrp, TextView tvFormulation, TextView tvStrength,
            TextView tvWishList) {
        super(bindingComponent, root, localFieldCount);
        this.ivProduct = ivProduct;
        this.tvAddToCart = tvAddToCart;
        this.tvLabel = tvLabel;
        this.tvTitle = tvTitle;
        this.tvMrp = tvMrp;
        this.tvFormulation = tvFormulation;
        this.tvStrength = tvStrength;
        this.tvWishList = tvWishList;
    }
}
