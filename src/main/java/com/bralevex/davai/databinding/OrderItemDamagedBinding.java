/*
 * Shows one damaged order item. setVariable with id 7 stores an OrderItem, sets dirty bit 0x1 and
 * requests a rebind; executeBindings then reads the item's rank and product fields and writes four
 * text views, styling the "Damaged qty:" label and the number with two separate text appearances.
 * The views are fed crosswise: titleText gets the generic name, priceText the product name and
 * qtyText the short description.
 */
package com.bralevex.davai.databinding;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.OrderDetailResponse.OrderItem;
import com.bralevex.davai.api.models.orders.OrderDetailResponse.ProductInfo;

public class OrderItemDamagedBinding extends OrderItemBinding4  {

    /**
     * Only slot 5 comes from this table; it is handed to the superclass as the unstored second
     * text view, and the array size 6 must exceed it.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.sl_no, 5);
    }

    public final TextView mboundView4;

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderItem orderItem = mOrderItem;

        String orderItemProductGenericName = null;
        // Bit 0x1 means a new order item and 0x2 means invalidateAll.
        long bindFlags = dirtyFlags & 0x3L;
        int orderItemRank;
        String orderItemProductName;
        String orderItemProductShortDescription;

        if (bindFlags != 0) {
            ProductInfo orderItemProduct;
            if (orderItem != null) {
                orderItemProduct = orderItem.getProduct();
                // The item's rank is the number shown after "Damaged qty:".
                orderItemRank = orderItem.rank;
            } else {
                orderItemRank = 0;
                orderItemProduct = null;
            }

            if (orderItemProduct != null) {
                orderItemProductName = orderItemProduct.getName();
                // The generic name is set to null where it is declared and not reset in the null
                // branches, so it stays null whenever there is no product.
                orderItemProductGenericName = orderItemProduct.getGenericName();
                orderItemProductShortDescription = orderItemProduct.getShortDescription();
            } else {
                orderItemProductName = null;
                orderItemProductShortDescription = null;
            }
        } else {
            orderItemRank = 0;
            orderItemProductName = null;
            orderItemProductShortDescription = null;
        }
        if (bindFlags != 0) {
            TextView textView4 = this.mboundView4;
            // With rank 3 the text is "Damaged qty: 3"; with no item the rank is 0 and it reads
            // "Damaged qty: 0".
            SpannableString damagedQty = new SpannableString("Damaged qty: " + orderItemRank);
            // label and number are styled separately
            damagedQty.setSpan(new TextAppearanceSpan(textView4.getContext(), R.style.TextStyleSKU58), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // "Damaged qty:" is 12 characters, so the first span covers indices 0 to 12, index 12
            // is the space, and the number runs from 13 to the end; changing the label text means
            // changing these offsets.
            damagedQty.setSpan(new TextAppearanceSpan(textView4.getContext(), R.style.TextStyleAccount65), 13, damagedQty.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView4.setText(damagedQty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, orderItemProductGenericName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, orderItemProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qtyText, orderItemProductShortDescription);
        }
    }

    public long mDirtyFlags = -1L;

    public OrderItemDamagedBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, null, VIEW_IDS));
    }

    // the views are looked up once and handed to the superclass
    private OrderItemDamagedBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 0, (ConstraintLayout) views[0], (TextView) views[5],

                (TextView) views[2], (TextView) views[1], (TextView) views[3]);
        // Slot 4 is the damaged-quantity view and is kept here rather than in the base class.
        this.mboundView4 = (TextView) views[4];
        this.mboundView4.setTag(null);
        this.layout.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.qtyText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // Only id 7 is accepted; a value that is not an OrderItem throws on the cast, and
            // other ids return false.
            if (7 == variableId) {
                mOrderItem = (OrderItem) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
