package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.product.Product;

/**
 * Base of the product list row (adapter_product_list): the product's image, name, generic name,
 * formulation, strength, price, add-to-cart and wishlist views, plus the product variable. The
 * two button layouts are passed in but not kept.
 */
public abstract class ProductItemBaseBinding extends ViewDataBinding {
    public final ImageView mProductImage;
    public final TextView tvAddToCart;
    public final TextView tvFormulation;
    public final TextView tvGenericName;
    public final TextView tvPrice;
    public final TextView tvName;
    public final TextView tvStrength;
    public final TextView tvWishlist;

    /**
     * Bound variable, filled by setVariable in the subclass.
     */
    protected Product mProduct;

    protected ProductItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView mProductImage, LinearLayout llAddToCart, LinearLayout llWishList, TextView tvAddToCart,
            TextView tvFormulation, TextView tvGenericName, TextView tvPrice, TextView tvName, TextView tvStrength,
            TextView tvWishlist) {
        super(bindingComponent, root, localFieldCount);
        this.mProductImage = mProductImage;
        this.tvAddToCart = tvAddToCart;
        this.tvFormulation = tvFormulation;
        this.tvGenericName = tvGenericName;
        this.tvPrice = tvPrice;
        this.tvName = tvName;
        this.tvStrength = tvStrength;
        this.tvWishlist = tvWishlist;
    }
}
