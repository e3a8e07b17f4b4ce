/*
 * Wires a layout's views into an OrderDetailsLayoutBinding subclass but binds no data to them. The
 * public constructor finds the views once through mapBindings and VIEW_IDS, passes them typed to
 * the superclass, tags the root view with this binding and marks everything dirty. executeBindings
 * only clears the dirty mask, so no view is ever written from data. setVariable accepts one
 * variable id and discards its value, and hasPendingBindings reports true from invalidateAll until
 * the next executeBindings.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.models.BaseModel;

public class CartBinding3 extends OrderDetailsLayoutBinding {

    /**
     * Maps layout ids to slots of the array that mapBindings fills; slot 0 is the root and slots 1
     * to 18 come from here, so the size 19 passed to mapBindings must stay above the largest slot.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.wish_list, 1);
        VIEW_IDS.put(R.id.header, 2);
        VIEW_IDS.put(R.id.iv_back, 3);
        VIEW_IDS.put(R.id.cart_label, 4);
        VIEW_IDS.put(R.id.tv_item_qty, 5);
        VIEW_IDS.put(R.id.rv_items, 6);
        VIEW_IDS.put(R.id.layout_empty_list, 7);
        VIEW_IDS.put(R.id.iv_empty_icon, 8);
        VIEW_IDS.put(R.id.tv_oops, 9);
        VIEW_IDS.put(R.id.tv_empty_cart, 10);
        VIEW_IDS.put(R.id.tv_search_products, 11);
        VIEW_IDS.put(R.id.connectivity_view, 12);
        VIEW_IDS.put(R.id.imageView, 13);
        VIEW_IDS.put(R.id.tv_error, 14);
        VIEW_IDS.put(R.id.tv_msg, 15);
        VIEW_IDS.put(R.id.btn_refresh, 16);
        VIEW_IDS.put(R.id.rl_loader, 17);
        VIEW_IDS.put(R.id.iv_loader, 18);
    }

    /**
     * Pending-change bit mask; all bits start set so the binding counts as pending before its
     * first pass, and invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout mboundView0;

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public CartBinding3(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 19, null, VIEW_IDS));
    }

    // the views are looked up once and handed to the superclass
    private CartBinding3(DataBindingComponent bindings, View root, Object[] views) {
        // Each cast must match the view type in the layout at that slot, otherwise construction
        // fails with a ClassCastException.
        super(bindings, root, 0, (TextView) views[16],
                (TextView) views[4], (ConstraintLayout) views[12],
                (ConstraintLayout) views[2], (ImageView) views[13], (ImageView) views[3], (ImageView) views[8], (ImageView) views[18], (ConstraintLayout) views[7],
                (RelativeLayout) views[17], (RecyclerView) views[6],
                (TextView) views[10], (TextView) views[14],
                (TextView) views[5], (TextView) views[15],
                (TextView) views[9], (TextView) views[11],
                (ConstraintLayout) views[1]
                );
        this.mboundView0 = (ConstraintLayout) views[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view under the library R.id.dataBinding key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and schedules a rebind so executeBindings runs at least once
        // after construction.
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
        // Only id 21 is accepted; the cast still throws if the value is not a BaseModel, and every
        // other id returns false.
        if (21 == variableId) {
            // the model is accepted but not bound to any view
            BaseModel model = (BaseModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // triggers a rebind.
        return false;
    }
}
