/*
 * Binds a section layout without any data. The constructor maps six slots, passes the header text,
 * icon, indicator, items list and divider view to SectionHeaderBinding, tags the root with this
 * binding and marks it dirty. executeBindings only clears the mask, and setVariable stores nothing
 * and reports success for every id.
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

public class SectionBinding extends SectionHeaderBinding  {

    /**
     * Slots 1 to 5 come from this table and slot 0 is the root, so mapBindings is sized 6.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.indicator, 1);
        VIEW_IDS.put(R.id.icon, 2);
        VIEW_IDS.put(R.id.header, 3);
        VIEW_IDS.put(R.id.view, 4);
        VIEW_IDS.put(R.id.rv_items, 5);
    }

    public final ConstraintLayout mboundView0;

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; invalidateAll replaces it with 0x1, and executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public SectionBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, null, VIEW_IDS));
    }

    // the views are looked up once and handed to the superclass
    private SectionBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 0, (TextView) views[3],

                (ImageView) views[2], (View) views[1],
                (RecyclerView) views[5], (View) views[4]);
        this.mboundView0 = (ConstraintLayout) views[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns true for any id, so a caller sees success even though nothing is stored or
        // bound.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
