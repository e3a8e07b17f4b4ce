/*
 * Binds one CartReview to five text views of a row layout. setVariable stores the model and sets
 * its dirty bit, and invalidateAll sets a rebind-everything bit; both then ask the library to
 * schedule executeBindings. executeBindings takes and clears the flags under the object lock and
 * writes the model's values as text. The constructor maps the layout's views into an array, hands
 * the text views to the base class, registers itself on the root view and requests the first bind.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralevex.davai.R;
import com.bralevex.davai.cartReview.CartReview;

public class CartReviewItemBinding extends CartReviewBindingBase {

    /**
     * Maps a view id that mapBindings must find by id to its slot in the bindings array;
     * tv_qty_label goes to slot 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_qty_label, 6);
    }
    // bit 0x1: cartReview, bit 0x2: rebind everything
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public CartReviewItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 is the root layout, and slots 1 to 6 go to the base class in the
        // order its constructor expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CartReviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Resets the tags of the views this class writes to, then stores the binding on the root
        // under the library's dataBinding id so it can be found from the view.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.quantityView.setTag(null);
        this.priceView.setTag(null);
        this.totalView.setTag(null);
        this.noteView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 on its own already passes the 0x3 mask
                // in executeBindings and refreshes every view.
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
        // Only variable id 12 is accepted, and it sets cartReview; any other id returns false and
        // leaves the flags alone.
        if (12 == variableId) {
            this.cartReview = (CartReview) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setVariable that arrives during binding
            // sets its bit again and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartReview cartReview = this.cartReview;
        java.lang.String cartReviewName = null;
        long cartReviewDirty = dirtyFlags & 0x3L;
        java.lang.String stringValueOfCartReviewPurchasePrice;
        java.lang.String cartReviewPriceLabel;
        java.lang.String stringValueOfCartReviewTotalitems;
        java.lang.String serialNumberText;
    if (cartReviewDirty != 0) {
        int cartReviewTotalItems = 0;
        int cartReviewSerialNumber;
        if (cartReview != null) {
            cartReviewName = cartReview.name;
            cartReviewPriceLabel = cartReview.priceLabel;
            cartReviewTotalItems = cartReview.totalItems;
            stringValueOfCartReviewPurchasePrice = cartReview.purchasePrice;
            cartReviewSerialNumber = cartReview.serialNumber;
        } else {
            // With a null model the serial number and item count fall back to 0, so the views show
            // "0." and "0" and the other three texts are null.
            cartReviewSerialNumber = 0;
            cartReviewPriceLabel = null;
            stringValueOfCartReviewPurchasePrice = null;
        }
        stringValueOfCartReviewTotalitems = java.lang.String.valueOf(cartReviewTotalItems);
        // Adds a trailing dot, e.g. serial number 3 becomes "3.".
        serialNumberText = (java.lang.String.valueOf(cartReviewSerialNumber)) + (".");
    } else {
        stringValueOfCartReviewTotalitems = null;
        cartReviewPriceLabel = null;
        stringValueOfCartReviewPurchasePrice = null;
        serialNumberText = null;
    }
    if (cartReviewDirty != 0) {
        // Serial text, price label, purchase price, item count and name go to titleView,
        // quantityView, priceView, totalView and noteView, in that order.
        TextViewBindingAdapter.setText(this.titleView, serialNumberText);
        TextViewBindingAdapter.setText(this.quantityView, cartReviewPriceLabel);
        TextViewBindingAdapter.setText(this.priceView, stringValueOfCartReviewPurchasePrice);
        TextViewBindingAdapter.setText(this.totalView, stringValueOfCartReviewTotalitems);
        TextViewBindingAdapter.setText(this.noteView, cartReviewName);
    }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }
}
