/*
 * Binding for a complaint layout that carries no data variables. The constructor finds the root
 * and four views with ids, passes them to ComplaintBindingBase, tags the root with this binding
 * and marks it dirty. executeBindings then just clears the flag, because there is nothing to write
 * into the views.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;

public class ComplaintBinding extends ComplaintBindingBase {

    /**
     * Assigns slots 1 to 4 of the bindings array to the ids below; slot 0 holds the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.parent_layout, 1);
        sViewsWithIds.put(R.id.linear_main, 2);
        sViewsWithIds.put(R.id.conversation, 3);
        sViewsWithIds.put(R.id.tv_complaint_date, 4);
    }
    public long mDirtyFlags = -1L;

    public ComplaintBinding(DataBindingComponent bindingComponent, View root) {
        // Builds a five-slot array, the root plus four views with ids, and casts each slot in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ComplaintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[4]
        );
        // Clears the root's tag and then stores this binding on the root under the data binding
        // tag id.
        this.rootView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
