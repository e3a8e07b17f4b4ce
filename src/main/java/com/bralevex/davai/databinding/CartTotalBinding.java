/*
 * Binds one cart line item to a product row. setVariable stores the item and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings reads the item's product info and writes the GST rate,
 * image, name, package description, MRP, brand, quantity and formulation. Both bits pass the same
 * 0x3 test, so any change rewrites every view. The mask is read and cleared under the object lock,
 * and the constructor calls invalidateAll last so the first pass runs.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.cart.CartSummaryResponse;
import com.bralevex.davai.api.models.product.Product;

public class CartTotalBinding extends CartTotalBindingBase  {

    /**
     * Slots 9 and 10 are the two views with ids but no bound expression. Slots 0–8 hold the root
     * and the eight bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.tv_qty_label, 10);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * mapBindings returns an 11-slot array, which the private constructor casts into the typed
     * view fields.
     */
    public CartTotalBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private CartTotalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (View) bindings[9]
            );
        this.tvDosage.setTag(null);
        this.ivProduct.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.tvStripValue.setTag(null);
        this.tvMrp.setTag(null);
        this.tvBrand.setTag(null);
        this.tvQty.setTag(null);
        this.tvUnitType.setTag(null);
        // Tags this binding on the root so it can be found from the view, after the bound views'
        // tags are cleared.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Replacing a pending 0x1 with 0x2 loses nothing, since both bits pass the same test in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 4 is accepted; other ids return false. A non-null value of another type fails at the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            this.cartItem = (CartSummaryResponse.CartItemInfo) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Snapshot-and-clear under the lock means bits set by a setter during this pass trigger
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartSummaryResponse.CartItemInfo cartItem = this.cartItem;
        double productDosageValueJavaLangDouble = 0.0;
        java.lang.String productImgUrl = null;
        java.lang.String productUnitType;
        double productMrpJavaLangDouble;
        java.lang.String productStripValue;
        java.lang.String productTitle;
        java.lang.String productBrand;

        if ((dirtyFlags & 0x3L) != 0) {
            CartSummaryResponse.ProductInfo productInfo;
            if(cartItem != null) {
                productInfo = cartItem.getProduct();
            } else {
                productInfo = null;
            }

            CartSummaryResponse.BrandInfo brand;
            java.lang.String imageUrl;
            java.lang.Double productDosageValue;
            java.lang.Double productMrp;
            if(productInfo != null) {
                // The GST view is fed from getIgst, the unit-type view from getFormulation and the
                // strip view from getPackageDescription.
                brand = productInfo.getBrand();
                imageUrl = productInfo.getImageUrl();
                productDosageValue = productInfo.getIgst();
                productTitle = productInfo.getName();
                productMrp = productInfo.getMrp();
                productUnitType = productInfo.getFormulation();
                productStripValue = productInfo.getPackageDescription();
            } else {
                productStripValue = null;
                brand = null;
                imageUrl = null;
                productDosageValue = null;
                productTitle = null;
                productMrp = null;
                productUnitType = null;
            }

            // productImgUrl first carries the brand name, is copied into productBrand, and only
            // then is overwritten with the image URL. With no brand, the brand text stays null.
            if(brand != null) {
                productImgUrl = brand.getName();
            }
            // safeUnbox maps a null Double to 0.0, so a missing GST rate or MRP is shown as zero,
            // not skipped.
            productDosageValueJavaLangDouble = ViewDataBinding.safeUnbox(productDosageValue);
            productMrpJavaLangDouble = ViewDataBinding.safeUnbox(productMrp);
            productBrand = productImgUrl;
            productImgUrl = imageUrl;
        } else {
            productMrpJavaLangDouble = 0.0;
            productTitle = null;
            productStripValue = null;
            productBrand = null;
            productUnitType = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.bralevex.davai.util.Helpers.setGstRate(this.tvDosage, productDosageValueJavaLangDouble);
            Product.loadImage(this.ivProduct, productImgUrl);
            TextViewBindingAdapter.setText(this.tvTitle, productTitle);
            TextViewBindingAdapter.setText(this.tvStripValue, productStripValue);
            com.bralevex.davai.util.Helpers.setOrderMrp(this.tvMrp, productMrpJavaLangDouble);
            TextViewBindingAdapter.setText(this.tvBrand, productBrand);
            // A null item clears the quantity text; otherwise the quantity is shown through
            // String.valueOf.
            this.tvQty.setText(cartItem != null ? String.valueOf(cartItem.getQty()) : null);
            TextViewBindingAdapter.setText(this.tvUnitType, productUnitType);
        }
    }

    /**
     * No observable fields are registered, so there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
