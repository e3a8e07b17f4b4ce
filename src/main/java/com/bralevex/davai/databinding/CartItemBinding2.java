/*
 * Shows one cart line. setVariable stores a CartItem, sets dirty bit 0x1 and requests a rebind;
 * executeBindings then takes and clears the dirty mask under the lock, pulls the quantity and
 * product fields out of the item, and pushes them into the image, GST, MRP, hint, quantity and
 * text views through Helpers, Product.loadImage and TextViewBindingAdapter. invalidateAll sets bit
 * 0x4, which also passes the 0x5 check, so the first pass binds the current item, or null and zero
 * values if none is set. A second accepted variable, an OutOfStockViewModel, is not bound to any
 * view.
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
import com.bralevex.davai.api.models.cart.CartResponse2.Brand;
import com.bralevex.davai.api.models.cart.CartResponse2.CartItem;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.cart.CustomEditText;
import com.bralevex.davai.cart.OutOfStockViewModel;

public class CartItemBinding2 extends CartItemBaseBinding2  {

    /**
     * Slots 11 to 19 are filled from these ids; the constructor also reads slots 1 to 10, which
     * mapBindings fills without this table, and the array size 20 must exceed slot 19.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.view, 11);
        VIEW_IDS.put(R.id.tv_wish_list, 12);
        VIEW_IDS.put(R.id.iv_delete, 13);
        VIEW_IDS.put(R.id.qty_lbl, 14);
        VIEW_IDS.put(R.id.qty_view, 15);
        VIEW_IDS.put(R.id.iv_minus, 16);
        VIEW_IDS.put(R.id.iv_plus, 17);
        VIEW_IDS.put(R.id.tv_out_stock, 18);
        VIEW_IDS.put(R.id.divider, 19);
    }

    public final ConstraintLayout mboundView0;

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and resetting the mask under the lock means a setVariable that arrives mid-pass
        // sets bits in the fresh mask and gets its own pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartItem cartItem = mCartItem;
        double productIgst = 0;
        String productImageUrl = null;
        // Bit 0x1 means a new cart item and 0x4 means invalidateAll; after construction the mask
        // is 0x4, and 0x4 & 0x5 = 0x4, so the views are bound.
        long bindFlags = dirtyFlags & 0x5L;
        String productFormulation;
        String productGenericName;
        String cartItemQtyToString;
        String brandName;
        String productShortDescription;
        String productPackageDescription;
        String tvQtyHintTextAndroidStringKindlyEnterQtyInMultiples;
        double productMrp;

        if (bindFlags != 0) {
            Integer cartItemQty;
            CartResponse2.Product product;
            if (cartItem != null) {
                cartItemQty = cartItem.getQty();
                product = cartItem.getProduct();
            } else {
                product = null;
                cartItemQty = null;
            }
            // safeUnbox turns a null quantity into 0, so an item without a quantity, or no item at
            // all, shows "0".
            int cartItemQtyInt0 = ViewDataBinding.safeUnbox(cartItemQty);

            Integer productQtyIncrement;
            Brand productBrand;
            String productImage;
            Double productIgstValue;
            Double productMrpValue;
            if (product != null) {
                productQtyIncrement = product.getQtyIncrement();
                productShortDescription = product.getShortDescription();
                productFormulation = product.getFormulation();
                productBrand = product.getBrand();
                productImage = product.getImageUrl();
                productIgstValue = product.getIgst();
                productGenericName = product.getGenericName();
                productMrpValue = product.getMrp();
                productPackageDescription = product.getPackageDescription();
            } else {
                productPackageDescription = null;
                productQtyIncrement = null;
                productShortDescription = null;
                productFormulation = null;
                productBrand = null;
                productImage = null;
                productIgstValue = null;
                productGenericName = null;
                productMrpValue = null;
            }
            cartItemQtyToString = Integer.toString(cartItemQtyInt0);
            // The increment is joined with string concatenation, so a null increment is written
            // out as the text null after "multiples of ".
            tvQtyHintTextAndroidStringKindlyEnterQtyInMultiples = "Kindly enter  Qty.\nin multiples of "
                    + productQtyIncrement;
            // Null GST and MRP values become 0.0 before they reach the formatting helpers.
            productIgst = ViewDataBinding.safeUnbox(productIgstValue);
            productMrp = ViewDataBinding.safeUnbox(productMrpValue);
            brandName = (productBrand != null) ? productBrand.getName() : null;
            productImageUrl = productImage;
        } else {
            productMrp = 0;
            tvQtyHintTextAndroidStringKindlyEnterQtyInMultiples = null;
            productPackageDescription = null;
            productFormulation = null;
            brandName = null;
            productGenericName = null;
            cartItemQtyToString = null;
            productShortDescription = null;
        }
        if (bindFlags != 0) {
            // GST and MRP go through Helpers for formatting, the image through Product.loadImage,
            // and the formulation through setTextOrHide; the rest are plain text writes.
            com.bralevex.davai.util.Helpers.setGstRate(this.igstView, productIgst);
            Product.loadImage(this.imageView, productImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qtyHintView, tvQtyHintTextAndroidStringKindlyEnterQtyInMultiples);
            com.bralevex.davai.util.Helpers.setTextOrHide(this.formulationView, productFormulation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genericNameView, productGenericName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageDescriptionView, productPackageDescription);
            com.bralevex.davai.util.Helpers.setCartMrp(this.mrpView, productMrp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandView, brandName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qtyView, cartItemQtyToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shortDescriptionView, productShortDescription);
        }
    }

    /**
     * Bit 0x1 is set by setVariable for the cart item and 0x4 by invalidateAll; executeBindings
     * clears it to 0.
     */
    public long mDirtyFlags = -1L;

    public CartItemBinding2(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 20, null, VIEW_IDS));
    }

    // the views are looked up once and handed to the superclass
    private CartItemBinding2(DataBindingComponent bindings, View root, Object[] views) {
        // Argument order follows the superclass constructor, so the slot indices here are not in
        // ascending order; moving a view in the layout means changing its index here.
        super(bindings, root, 0, (View) views[19], (TextView) views[8],

                (ImageView) views[13], (ImageView) views[16], (ImageView) views[17],

                (ImageView) views[1], (TextView) views[9], (TextView) views[14],

                (ConstraintLayout) views[15], (TextView) views[3], (TextView) views[4],

                (TextView) views[18], (TextView) views[6], (TextView) views[7],

                (TextView) views[2], (CustomEditText) views[10], (TextView) views[5],

                (TextView) views[12], (View) views[11]);
        // The views found by mapBindings have their tags cleared once they are held in fields.
        this.igstView.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) views[0];
        this.mboundView0.setTag(null);
        this.qtyHintView.setTag(null);
        this.formulationView.setTag(null);
        this.genericNameView.setTag(null);
        this.packageDescriptionView.setTag(null);
        this.mrpView.setTag(null);
        this.brandView.setTag(null);
        this.qtyView.setTag(null);
        this.shortDescriptionView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Id 4 stores the cart item and schedules a pass; id 20 accepts an
            // OutOfStockViewModel, whose cast throws on a wrong type, and returns true without
            // storing it; any other id returns false.
            if (4 == variableId) {
                mCartItem = (CartItem) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                // Tells observers of this binding that variable 4 changed before the rebind it
                // requests has run.
                notifyPropertyChanged(4);
                requestRebind();
            }
            else {
                if (20 != variableId) {
                    return false;
                }
                // the view model is accepted but not bound to any view
                OutOfStockViewModel viewModel = (OutOfStockViewModel) variable;
            }
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
