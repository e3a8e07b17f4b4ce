/*
 * Binding for a complaint-ticket row that maps the row's views and registers itself on the root
 * but binds no data. The ID table places all eight child views in slots 1 to 8, with the root in
 * slot 0. executeBindings only clears the dirty flags, and setVariable accepts any variable
 * without storing it.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;

public class ComplaintTicketBinding extends ComplaintTicketBaseBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_product_image, 1);
        sViewsWithIds.put(R.id.ticket_no, 2);
        sViewsWithIds.put(R.id.tv_complaint_name, 3);
        sViewsWithIds.put(R.id.tv_complaint_discription, 4);
        sViewsWithIds.put(R.id.ticket_date, 5);
        sViewsWithIds.put(R.id.status, 6);
        sViewsWithIds.put(R.id.iv_delete, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;
    public ComplaintTicketBinding(DataBindingComponent c, View root) {
        this(c, root, ViewDataBinding.mapBindings(c, root, 9, null, sViewsWithIds));
    }

    // Takes the already mapped views so they can be handed to the superclass constructor
    private ComplaintTicketBinding(DataBindingComponent c, View root, Object[] objArr) {
        // Slots follow the base constructor's parameter order, so slot 8 comes first as divider
        // and slot 3 comes last as nameText.
        super(c, root, 0, (View) objArr[8], (ImageView) objArr[7], (ImageView) objArr[1], (TextView) objArr[6], (TextView) objArr[5], (TextView) objArr[2], (TextView) objArr[4], (TextView) objArr[3]);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        // Registering the binding on the root lets DataBindingUtil.getBinding(root) return this
        // instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because no variable is ever bound.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is written; clearing the flags ends the pending state that
            // hasPendingBindings reports.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for every id and discards the value, so callers see any variable as
        // handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
