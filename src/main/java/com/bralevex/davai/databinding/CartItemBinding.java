/*
 * Binds one Product to a cart row. setVariable with id 12 stores the product and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags, then reads the
 * product's fields when 0x1 or 0x2 is set. It decides whether the product has images and sets bit
 * 0x8 or 0x4 on its own copy of the flags. It reads the first image only when 0x8 is set, then
 * writes the image, the stock visibility, the texts and the MRP.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.product.Product;

public class CartItemBinding extends CartItemBindingBase {

    /**
     * Maps expression-free views such as the delete, quantity and divider views to slots 10 to 17.
     * Slots 1 to 9 are the bound views.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_delete, 10);
        VIEW_IDS.put(R.id.main, 11);
        VIEW_IDS.put(R.id.qty_lbl, 12);
        VIEW_IDS.put(R.id.qty_view, 13);
        VIEW_IDS.put(R.id.iv_minus, 14);
        VIEW_IDS.put(R.id.tv_qty, 15);
        VIEW_IDS.put(R.id.iv_plus, 16);
        VIEW_IDS.put(R.id.divider, 17);
    }

    /**
     * Every bit is set at construction, so the row is pending until its first pass.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public CartItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, 0 through 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, VIEW_IDS));
    }

    private CartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives views by position. The quantity field at slot 15 is a
        // CustomEditText, so its position must match that parameter's type or the cast fails at
        // runtime.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[17]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (com.bralevex.davai.cart.CustomEditText) bindings[15]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tags that mapBindings used to find the bound views.
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stockText.setTag(null);
        this.formulationText.setTag(null);
        this.genericNameText.setTag(null);
        this.stockInfoText.setTag(null);
        this.packageDescriptionText.setTag(null);
        this.priceText.setTag(null);
        this.brandText.setTag(null);
        this.shortDescriptionText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 falls inside the 0x3 mask, so an invalidate rereads and rewrites every bound
            // view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 is accepted, and any other id returns false. The cast fails for a non-Product
        // value.
        if (12 == variableId) {
            this.product = (Product) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(12);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock so a product set during this pass is picked up by the
        // next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Product product = this.product;

        java.lang.String productShortDescription = null;
        java.lang.Double productMrp = null;
        double nProductMrp = 0;
        java.lang.String productGenericName = null;
        java.lang.String productPackageDescription = null;
        java.lang.String productFormulation = null;
        java.util.List<java.lang.String> productImages = null;
        int nProductImages = 0;
        boolean productImagesGreaterThan0 = false;
        java.lang.String productImagesItem0 = null;
        java.lang.String productBrandName = null;
        com.bralevex.davai.api.models.product.Product.Brand productBrand = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null product leaves every field null. The texts are then written as null, the MRP
            // as 0 and the image as null.
            if (product != null) {
                // read product.shortDescription
                productShortDescription = product.getShortDescription();
                // read product.mrp
                productMrp = product.getMrp();
                // read product.genericName
                productGenericName = product.getGenericName();
                // read product.packageDescription
                productPackageDescription = product.getPackageDescription();
                // read product.formulation
                productFormulation = product.getFormulation();
                // read product.images
                productImages = product.getImages();
                // read product.brand
                productBrand = product.getBrand();
            }


            // A null MRP becomes 0.0 before it reaches Helpers.setCartMrp.
            nProductMrp = ViewDataBinding.safeUnbox(productMrp);

            // A null image list counts as zero images.
            if (productImages != null) {
                nProductImages = productImages.size();
            }

            if (productBrand != null) {
                // read product.brand.name
                productBrandName = productBrand.getName();
            }

            productImagesGreaterThan0 = (nProductImages) > (0);
            // The 0x8 and 0x4 bits are set only on the local copy, never on the field. They exist
            // to gate the get(0) below, so an empty list is never indexed.
            if((dirtyFlags & 0x3L) != 0) {
                if(productImagesGreaterThan0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if (productImages != null) {
                    // read product.images[0]
                    productImagesItem0 = productImages.get(0);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Without images the loader gets null, so an empty list and a null list look the same.
            Product.loadImage(this.imageView, productImagesGreaterThan0 ? productImagesItem0 : null);
            // Visible only when there is a product that is both in stock and active. INVISIBLE
            // keeps the view's space in the layout.
            this.stockText.setVisibility(product != null && product.getStockStatus() && product.getActiveStatus() ? View.VISIBLE : View.INVISIBLE);
            // Uses Helpers.setTextOrHide rather than plain setText, so a missing formulation is
            // handled by that helper.
            com.bralevex.davai.util.Helpers.setTextOrHide(this.formulationText, productFormulation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genericNameText, productGenericName);
            // The exact complement of the check above: the stock info shows for a null product,
            // for an out-of-stock product or for an inactive one. GONE removes it from the layout
            // when the product is available.
            this.stockInfoText.setVisibility(product != null && product.getStockStatus() && product.getActiveStatus() ? View.GONE : View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageDescriptionText, productPackageDescription);
            com.bralevex.davai.util.Helpers.setCartMrp(this.priceText, nProductMrp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandText, productBrandName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shortDescriptionText, productShortDescription);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }
}
