/*
 * Binds one cart item to a row layout, filling the quantity, product image, brand, names,
 * descriptions, MRP and GST rate views from a CartItem. setVariable and invalidateAll mark
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the flags under the
 * object lock and writes all nine bound views when bit 1 or bit 2 is set. The constructor must map
 * the views and clear their tags before its first invalidateAll.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.cart.CartResponse2;
import com.bralevex.davai.api.models.product.Product;

import common.ui.binding.text.adapters.BindingAdapters;

public class CartItemBinding4 extends CartItemBaseBinding3 {
    /**
     * Slots 10 and 11 hold views found by ID that carry no binding expression. Slots 0 to 9 are
     * filled by mapBindings for the root and the written views, so the array size of 12 used below
     * must reach slot 11.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.view, 10);
        sViewsWithIds.put(R.id.tv_qty_label, 11);
    }

    public final ConstraintLayout mboundView0;

    /**
     * Bit 1 marks a new cartItem and bit 2 a full invalidation, and executeBindings rebinds when
     * either is set (mask 3). The field starts with all bits set, and the constructor's
     * invalidateAll replaces that with 2.
     */
    public long mDirtyFlags = -1L;
    public CartItemBinding4(DataBindingComponent c, View root) {
        this(c, root, ViewDataBinding.mapBindings(c, root, 12, null, sViewsWithIds));
    }

    // Takes the already mapped views so they can be handed to the superclass constructor
    private CartItemBinding4(DataBindingComponent c, View root, Object[] objArr) {
        // Views reach superclass fields by argument position, so renumbering slots in the layout
        // means reordering this list too.
        super(c, root, 0, (TextView) objArr[8], (ImageView) objArr[1], (TextView) objArr[3], (TextView) objArr[4], (TextView) objArr[6], (TextView) objArr[7], (TextView) objArr[2], (TextView) objArr[9], (TextView) objArr[11], (TextView) objArr[5], (View) objArr[10]);
        this.igstView.setTag(null);
        this.productImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.formulationView.setTag(null);
        this.genericNameView.setTag(null);
        this.packageDescriptionView.setTag(null);
        this.mrpView.setTag(null);
        this.brandView.setTag(null);
        this.quantityView.setTag(null);
        this.shortDescriptionView.setTag(null);
        // Registering the binding on the root lets DataBindingUtil.getBinding(root) return this
        // instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Requests the first pass so the views are filled before any item is set; with a null item
        // the count and prices come out as 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing drops a pending bit 1, but bit 2 alone passes mask 3
            // and rebinds everything.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long j;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        double d;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a setVariable that arrives
            // during this pass sets a fresh bit and schedules another pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CartResponse2.CartItem cartItem = this.cartItem;
        int i = 0;
        double d2 = 0.0d;
        String str = null;
        // For example, flags 2 give 2 & 3 = 2, which is nonzero, so the row is read and rebound.
        long j2 = j & 3;
        if (j2 != 0) {
            Integer qty;
            CartResponse2.Product product;
            if (cartItem != null) {
                qty = cartItem.getQty();
                product = cartItem.getProduct();
            } else {
                qty = null;
                product = null;
            }
            // safeUnbox turns a null quantity into 0, so a missing item or qty is shown as a count
            // of 0.
            i = ViewDataBinding.safeUnbox(qty);
            CartResponse2.Brand brand;
            String imageUrl;
            Double igst;
            Double mrp;
            if (product != null) {
                str2 = product.getShortDescription();
                str3 = product.getFormulation();
                brand = product.getBrand();
                imageUrl = product.getImageUrl();
                igst = product.getIgst();
                str4 = product.getGenericName();
                mrp = product.getMrp();
                str6 = product.getPackageDescription();
            } else {
                str2 = null;
                str6 = null;
                str3 = null;
                brand = null;
                imageUrl = null;
                igst = null;
                str4 = null;
                mrp = null;
            }
            if (brand != null) {
                str = brand.getName();
            }
            // A missing GST or MRP value likewise becomes 0.0.
            d2 = ViewDataBinding.safeUnbox(igst);
            d = ViewDataBinding.safeUnbox(mrp);
            // str held the brand name, which moves to str5 so that str can carry the image URL
            // into loadImage below.
            str5 = str;
            str = imageUrl;
        } else {
            d = 0.0d;
            str4 = null;
            str6 = null;
            str3 = null;
            str5 = null;
            str2 = null;
        }
        // With no per-field dirty bits, any change rewrites the whole row.
        if (j2 != 0) {
            com.bralevex.davai.util.Helpers.setGstRate(this.igstView, d2);
            Product.loadImage(this.productImage, str);
            com.bralevex.davai.util.Helpers.setTextOrHide(this.formulationView, str3);
            BindingAdapters.setTextOrHide(this.genericNameView, str4);
            BindingAdapters.setTextOrHide(this.packageDescriptionView, str6);
            com.bralevex.davai.util.Helpers.setOrderMrp(this.mrpView, d);
            BindingAdapters.setTextOrHide(this.brandView, str5);
            com.bralevex.davai.util.Helpers.setCount(this.quantityView, i);
            BindingAdapters.setTextOrHide(this.shortDescriptionView, str2);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 4, the cart item, is accepted; false tells the caller this binding has
        // no such variable.
        if (4 != variableId) {
            return false;
        }
        // The cast is unchecked, so a value for id 4 that is not a CartItem throws
        // ClassCastException.
        this.cartItem = (CartResponse2.CartItem) value;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind here.
        return false;
    }
}
