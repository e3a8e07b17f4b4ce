/*
 * Binds one order item to a cart row, copying its product fields, rank, quantity and MRP into text
 * views and an image. Setting the order item or invalidating marks a bit in mDirtyFlags and calls
 * requestRebind. executeBindings later takes and clears those bits under the object lock, reads
 * orderItem with null checks, and writes every bound view in one pass. The pack and strength lines
 * are built as spanned strings, so that their label and value get different text appearances.
 */
package com.bralevex.davai.databinding;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.api.models.product.Product;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CartItemBindingImpl extends CartItemBinding3 {

    /**
     * Maps each layout id to its slot in the 18-slot array that mapBindings fills. Slots 10 to 17
     * are found by id; slots 0 to 9 are filled by mapBindings without this table. A new view found
     * only by id needs an unused slot here and a larger array size.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkbox, 10);
        sViewsWithIds.put(R.id.tv_upload_pics, 11);
        sViewsWithIds.put(R.id.tv_uploaded, 12);
        sViewsWithIds.put(R.id.tv_ordered_qty_label, 13);
        sViewsWithIds.put(R.id.qty_view, 14);
        sViewsWithIds.put(R.id.iv_minus, 15);
        sViewsWithIds.put(R.id.iv_plus, 16);
        sViewsWithIds.put(R.id.upload_pics_info, 17);
    }

    public CartItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Finds all views under root in one pass into an 18-element array. It then hands that
        // array to the private constructor, which casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private CartItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not in index order. A
        // wrong index fails with ClassCastException only if the view types differ. The 0 is the
        // count of observed local fields, and there are none here.
        super(bindingComponent, root, 0

            , (android.widget.CheckBox) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.bralevex.davai.cart.CustomEditText) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the tag on the root view and on each view that executeBindings writes to.
        this.productImage.setTag(null);
        this.mboundView0.setTag(null);
        this.formulationText.setTag(null);
        this.genericNameText.setTag(null);
        this.quantityText.setTag(null);
        this.packText.setTag(null);
        this.priceView.setTag(null);
        this.nameText.setTag(null);
        this.rankText.setTag(null);
        this.strengthText.setTag(null);
        // Stores this binding on the root under the library's dataBinding id, so the binding can
        // be fetched back from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first full bind, so the views are filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 1 alone rather than OR-ing it in. executeBindings
                // tests 0x3, so this bit by itself rebinds every view.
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
        boolean variableSet;
        // Variable id 7 is the only one this layout accepts. Any other id returns false and
        // changes nothing, so a caller can tell that the variable does not belong here.
        if (7 == variableId) {
            this.orderItem = (OrderDetailResponse.OrderItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(7);
            requestRebind();
            variableSet = true;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and zeroes the flags under the lock. A setVariable racing with this pass then
            // sets its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailResponse.OrderItem orderItem = this.orderItem;
        double mrp = 0.0;
        String mainImage = null;
        String formulation = null;
        String name = null;
        String rank = null;
        String packageDescription = null;
        String quantity = null;
        String genericName = null;
        String shortDescription = null;

        // With a null orderItem every read is skipped: rank becomes "0", quantity becomes "0", mrp
        // becomes 0.0 and the string fields stay null. With rank 3 and a null qty, rankText gets
        // "3" and quantityText gets "0".
        if ((dirtyFlags & 0x3L) != 0) {
                OrderDetailResponse.ProductInfo product = null;
                int orderItemRank = 0;
                Integer orderItemGetQty = null;
                Double orderItemGetMrp = null;
                if (orderItem != null) {
                    product = orderItem.getProduct();
                    orderItemRank = orderItem.rank;
                    orderItemGetQty = orderItem.getQty();
                    orderItemGetMrp = orderItem.getMrp();
                }

                if (product != null) {
                    shortDescription = product.getShortDescription();
                    formulation = product.getFormulation();
                    genericName = product.getGenericName();
                    packageDescription = product.getPackageDescription();
                    name = product.getName();
                    mainImage = product.getMainImage();
                }

                rank = Integer.toString(orderItemRank);
                // safeUnbox turns a null Integer or Double into 0 or 0.0 instead of throwing
                // during unboxing.
                int qty = ViewDataBinding.safeUnbox(orderItemGetQty);
                mrp = ViewDataBinding.safeUnbox(orderItemGetMrp);
                quantity = String.valueOf(qty);
        }
        // Every bound view is rewritten whenever bit 0 or bit 1 is set. There is no per-field
        // check, so one changed item redraws the whole row.
        if ((dirtyFlags & 0x3L) != 0) {
            Product.loadImage(this.productImage, mainImage);
            com.bralevex.davai.util.Helpers.setTextOrHide(this.formulationText, formulation);
            TextViewBindingAdapter.setText(this.genericNameText, genericName);
            TextViewBindingAdapter.setText(this.quantityText, quantity);
            // "1 pack:" label and value get separate text appearances
            TextView packText = this.packText;
            SpannableString packString = new SpannableString(com.bralevex.davai.util.Snippets.concat("1 pack: ", packageDescription));
            // "1 pack: " is 8 chars: 0 to 7 styles "1 pack:", the space at 7 is unstyled, and the
            // value starts at 8. Changing the prefix
            // means changing these offsets.
            packString.setSpan(new TextAppearanceSpan(packText.getContext(), R.style.TextStyleSKU29), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            packString.setSpan(new TextAppearanceSpan(packText.getContext(), R.style.TextStyleSKU30), 8, packString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            packText.setText(packString);
            com.bralevex.davai.util.Helpers.setCartMrp(this.priceView, mrp);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.rankText, rank);
            TextView strengthText = this.strengthText;
            SpannableString strengthString = new SpannableString(com.bralevex.davai.util.Snippets.concat("Strength: ", shortDescription));
            // Same split as the pack line but with a 10-char prefix: 0 to 9 styles "Strength:",
            // the space at 9 is unstyled, and the value starts at 10.
            strengthString.setSpan(new TextAppearanceSpan(strengthText.getContext(), R.style.TextStyleSKU29), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            strengthString.setSpan(new TextAppearanceSpan(strengthText.getContext(), R.style.TextStyleSKU30), 10, strengthString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            strengthText.setText(strengthString);
        }
    }
    // bit 0: orderItem, bit 1: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so there is no field change to handle
        // and it returns false.
        return false;
    }
}
