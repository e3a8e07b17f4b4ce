/*
 * Binds one order item onto a row. The constructor maps 14 view slots, passes them to the parent
 * and schedules a full bind. setVariable with id 7 stores the item and marks bit 0.
 * executeBindings then takes and clears the flags and reads the item, its product and its brand
 * with null guards. It writes images, texts, counts and visibility through Helpers, Product and
 * the TextView adapter. A full rebind also rebuilds a fixed two-style label.
 */
package com.bralevex.davai.databinding;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.api.models.product.Product;

public class OrderItemBinding3 extends OrderItemBaseBinding  {

    /**
     * Slots 11 to 13 hold views that have layout ids but no binding expressions. Slots 0 to 10
     * come from binding tags, with slot 0 being the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_formulation, 11);
        sViewsWithIds.put(R.id.view, 12);
        sViewsWithIds.put(R.id.tv_qty_label, 13);
    }
    public final ConstraintLayout rootLayout;
    // bit 0: order item changed, bit 1: full rebind requested
    public long dirtyFlags = -1L;

    public OrderItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    /**
     * The casts must match the parent constructor's parameter order. The id-only views from slots
     * 11, 12 and 13 are passed alongside the bound views.
     */
    private OrderItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (ImageView) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (View) bindings[12]
        );
        this.igstView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.genericNameView.setTag(null);
        this.packageDescriptionView.setTag(null);
        this.mrpView.setTag(null);
        this.brandView.setTag(null);
        this.qtyView.setTag(null);
        this.sortOrderView.setTag(null);
        this.damagedView.setTag(null);
        this.shortDescriptionView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets only bit 1, so the first pass also builds the Damaged Qty label, which depends on
        // no variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Handles only id 7; other ids return false without touching state. The item is assigned
     * before bit 0 is raised under the lock, so the next bind pass reads it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            this.orderItem = (OrderDetailResponse.OrderItem) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(7);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Flags are taken and cleared in one locked step. A setVariable during this pass raises a
        // new bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int orderItemQty = 0;
        int orderItemSortOrder = 0;
        boolean orderItemReturnable = false;
        double orderItemMrp = 0.0;
        double orderItemIgst = 0.0;
        String orderItemProductBrandName = null;
        String orderItemProductShortDescription = null;
        String orderItemProductGenericName = null;
        String orderItemProductPackageDescription = null;
        String orderItemProductMainImage = null;
        OrderDetailResponse.OrderItem orderItem = this.orderItem;

        // When the item is null the defaults stand: zero counts and amounts, false for returnable,
        // and null strings. Unlike the order screen, these are still written to every view below.
        if ((dirtyFlags & 0x3L) != 0) {
            OrderDetailResponse.ProductInfo orderItemProduct = null;
            Integer orderItemQtyInt = null;
            Double orderItemIgstValue = null;
            Double orderItemMrpValue = null;
            if (orderItem != null) {
                // read orderItem.product
                orderItemProduct = orderItem.getProduct();
                // read orderItem.qty
                orderItemQtyInt = orderItem.getQty();
                // read orderItem.sortOrder
                orderItemSortOrder = orderItem.sortOrder;
                // read orderItem.igst
                orderItemIgstValue = orderItem.getIgst();
                // read orderItem.returnable
                orderItemReturnable = orderItem.returnable;
                // read orderItem.mrp
                orderItemMrpValue = orderItem.getMrp();
            }

            OrderDetailResponse.Brand orderItemProductBrand = null;
            if (orderItemProduct != null) {
                // read orderItem.product.brandName
                orderItemProductBrand = orderItemProduct.getBrand();
                // read orderItem.product.shortDescription
                orderItemProductShortDescription = orderItemProduct.getShortDescription();
                // read orderItem.product.genericName
                orderItemProductGenericName = orderItemProduct.getGenericName();
                // read orderItem.product.packageDescription
                orderItemProductPackageDescription = orderItemProduct.getPackageDescription();
                // read orderItem.product.mainImage
                orderItemProductMainImage = orderItemProduct.getMainImage();
            }

            // safeUnbox turns a null Integer or Double into 0 or 0.0, so a missing qty, igst or
            // mrp reaches the helpers as zero.
            orderItemQty = ViewDataBinding.safeUnbox(orderItemQtyInt);
            orderItemIgst = ViewDataBinding.safeUnbox(orderItemIgstValue);
            orderItemMrp = ViewDataBinding.safeUnbox(orderItemMrpValue);

            // The brand name stays null when either the product or its brand is missing.
            if (orderItemProductBrand != null) {
                orderItemProductBrandName = orderItemProductBrand.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.bralevex.davai.util.Helpers.setGstRate(this.igstView, orderItemIgst);
            Product.loadImage(
                this.imageView,
                orderItemProductMainImage
            );
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genericNameView, orderItemProductGenericName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageDescriptionView, orderItemProductPackageDescription);
            com.bralevex.davai.util.Helpers.setOrderMrp(this.mrpView, orderItemMrp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandView, orderItemProductBrandName);
            com.bralevex.davai.util.Helpers.setCount(this.qtyView, orderItemQty);
            com.bralevex.davai.util.Helpers.setCount(this.sortOrderView, orderItemSortOrder);
            // The sort-order count and the damaged label both appear only for returnable items and
            // are GONE otherwise. A null item counts as not returnable.
            this.sortOrderView.setVisibility(orderItemReturnable ? View.VISIBLE : View.GONE);
            this.damagedView.setVisibility(orderItemReturnable ? View.VISIBLE : View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shortDescriptionView, orderItemProductShortDescription);
        }
        // Runs only on a full rebind, not on bit 0, because the label text never changes.
        // TextStyleAccount65 covers indices 0 to 7, "Damaged". Index 7 is the newline and stays
        // unstyled. TextStyle51 covers 8 to the end, "Qty:".
        if ((dirtyFlags & 0x2L) != 0) {
            SpannableString damagedViewDamagedQty=new SpannableString("Damaged\nQty:");
            damagedViewDamagedQty.setSpan(new TextAppearanceSpan(this.damagedView.getContext(), R.style.TextStyleAccount65),
                    0,7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            damagedViewDamagedQty.setSpan(new TextAppearanceSpan(this.damagedView.getContext(), R.style.TextStyle51),
                    8, damagedViewDamagedQty.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.damagedView.setText(damagedViewDamagedQty);
        }
    }

    /**
     * The constructor registers no observable fields, so no field change can arrive.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
