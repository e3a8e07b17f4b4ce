/*
 * Binds one order line item to a row. setVariable stores the item under id 4 and raises flag 0x1,
 * and invalidateAll raises 0x2. executeBindings then reads the item, its product and the product's
 * brand, and pushes nine values into the views through text setters, an image loader and Helpers
 * methods. Each level tolerates a null item, product or brand, and missing boxed numbers are
 * unboxed to zero.
 */
package com.bralevex.davai.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;

public class OrderItemBinding extends com.bralevex.davai.databinding.OrderItemBaseBinding2  {

    /**
     * Two views found by id take slots 10 and 11; slots 1 to 9 are the bound views taken from
     * binding tags, and slot 0 is the root, hence 12 slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 10);
        sViewsWithIds.put(R.id.tv_qty_label, 11);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OrderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private OrderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's declared order, so the slot numbers jump around;
        // slot 10 is passed as a plain View and slot 11 is tv_qty_label.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[10]
            );
        // Clears each bound view's binding tag after mapping; a view missing from the layout would
        // be null here and throw.
        this.igstView.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.view.setTag(null);
        this.priceView.setTag(null);
        this.priceView2.setTag(null);
        this.priceView3.setTag(null);
        this.productTitle.setTag(null);
        this.qtyEditText.setTag(null);
        this.shippingView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones initial flags with 0x2, so the first pass runs and writes defaults
        // such as a zero quantity before any item is set.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 4 is the id of the order item variable
            if (4 == variableId) {
                this.orderItem = (com.bralevex.davai.api.models.orders.OrderDetailResponse.OrderItem) variable;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock lets a setVariable made during this pass set new
            // bits and trigger another rebind.
            mDirtyFlags = 0;
        }
        java.lang.Double orderItemIgst = null;
        java.lang.String productMainImage = null;
        java.lang.String productShortDescription = null;
        java.lang.String productFormulation = null;
        com.bralevex.davai.api.models.orders.OrderDetailResponse.OrderItem orderItem = this.orderItem;
        java.lang.Double orderItemMrp = null;
        double orderItemIgstValue = 0;
        double orderItemMrpValue = 0;
        java.lang.Integer orderItemQty = null;
        java.lang.String productBrandName = null;
        int orderItemQtyValue = 0;
        com.bralevex.davai.api.models.orders.OrderDetailResponse.ProductInfo product = null;
        com.bralevex.davai.api.models.orders.OrderDetailResponse.Brand productBrand = null;
        java.lang.String orderItemProductGenericName = null;
        java.lang.String productPackageDescription = null;

        // Mask 0x3 matches either flag, so a new item and a full invalidation both rewrite all
        // nine views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (orderItem != null) {
                    // read orderItem.igst
                    orderItemIgst = orderItem.getIgst();
                    // read orderItem.qty
                    orderItemQty = orderItem.getQty();
                    // read orderItem.mrp
                    orderItemMrp = orderItem.getMrp();
                    // read orderItem.product
                    product = orderItem.getProduct();
                }

                // unbox orderItem.igst, orderItem.qty and orderItem.mrp
                orderItemIgstValue = ViewDataBinding.safeUnbox(orderItemIgst);
                // Like igst on the line above, qty and mrp become 0 when null, even when orderItem
                // itself is null; for example, igst null, qty 3 and mrp 120.0 give 0.0, 3 and
                // 120.0.
                orderItemQtyValue = ViewDataBinding.safeUnbox(orderItemQty);
                orderItemMrpValue = ViewDataBinding.safeUnbox(orderItemMrp);

                // product stays null when orderItem is null, so this check also covers a missing
                // item, and every product string then stays null.
                if (product != null) {
                    // read orderItem.product.shortDescription
                    productShortDescription = product.getShortDescription();
                    // read orderItem.product.formulation
                    productFormulation = product.getFormulation();
                    // read orderItem.product.brand
                    productBrand = product.getBrand();
                    // read orderItem.product.mainImage
                    productMainImage = product.getMainImage();
                    // read orderItem.product.genericName
                    orderItemProductGenericName = product.getGenericName();
                    // read orderItem.product.packageDescription
                    productPackageDescription = product.getPackageDescription();
                }

                // The brand is checked on its own because a product may lack one; a null brand
                // leaves the title text null.
                if (productBrand != null) {
                    // read orderItem.product.brand.name
                    productBrandName = productBrand.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Values go to views in this pairing: formulation to view, generic name to priceView,
            // package description to priceView2, mrp to priceView3, brand name to productTitle,
            // quantity to qtyEditText and short description to shippingView.
            com.bralevex.davai.util.Helpers.setGstRate(this.igstView, orderItemIgstValue);
            com.bralevex.davai.api.models.product.Product.loadImage(this.imageView, productMainImage);
            com.bralevex.davai.util.Helpers.setTextOrHide(this.view, productFormulation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, orderItemProductGenericName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView2, productPackageDescription);
            com.bralevex.davai.util.Helpers.setOrderMrp(this.priceView3, orderItemMrpValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productTitle, productBrandName);
            com.bralevex.davai.util.Helpers.setCount(this.qtyEditText, orderItemQtyValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shippingView, productShortDescription);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderItem
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
