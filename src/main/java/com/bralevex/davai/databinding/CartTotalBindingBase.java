package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.cart.CartSummaryResponse;

/**
 * Base of the quote row (adapter_quote_items): the product's image, title, brand, strip, unit,
 * MRP, GST and quantity views, plus the cart item variable. The quantity label and the view are
 * passed in but not kept.
 */
public abstract class CartTotalBindingBase extends ViewDataBinding {
    public final TextView tvDosage;
    public final ImageView ivProduct;
    public final TextView tvTitle;
    public final TextView tvStripValue;
    public final TextView tvMrp;
    public final TextView tvBrand;
    public final TextView tvQty;
    public final TextView tvUnitType;

    /**
     * Bound variable, filled by setVariable in the subclass.
     */
    protected CartSummaryResponse.CartItemInfo cartItem;

    protected CartTotalBindingBase(Object bindingComponent, View root, int localFieldCount, TextView tvDosage,
            ImageView ivProduct, TextView tvTitle, TextView tvStripValue, TextView tvMrp, TextView tvBrand,
            TextView tvQty, TextView tvQtyLabel, TextView tvUnitType, View view) {
        super(bindingComponent, root, localFieldCount);
        this.tvDosage = tvDosage;
        this.ivProduct = ivProduct;
        this.tvTitle = tvTitle;
        this.tvStripValue = tvStripValue;
        this.tvMrp = tvMrp;
        this.tvBrand = tvBrand;
        this.tvQty = tvQty;
        this.tvUnitType = tvUnitType;
    }
}
