/*
 * Binding for a section header layout with an indicator, icon, header text, divider view and item
 * list, and no data variables. The constructor finds the root and five views with ids, hands the
 * five views to ListBaseBinding, tags the root with this binding and requests a first rebind. Each
 * pass only clears the dirty flag, since there are no values to write into the views.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

public class SectionHeaderBinding2 extends ListBaseBinding {

    /**
     * Slots 1 to 5 hold the views with these ids and slot 0 the root layout; the casts in the
     * private constructor depend on these numbers.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.indicator, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.rv_items, 5);
    }
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootView;

    public SectionHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        // Builds a six-slot array: the root plus five views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SectionHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (View) bindings[1]
            , (RecyclerView) bindings[5]
            , (View) bindings[4]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        // Stores this binding on the root under the data binding tag id, then marks it dirty so
        // hasPendingBindings is true until the first pass.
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
