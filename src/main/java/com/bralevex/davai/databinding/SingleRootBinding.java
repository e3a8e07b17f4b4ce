/*
 * Binds a layout whose only mapped view is a root ConstraintLayout and that has no bound values.
 * The constructor maps one slot, clears its tag, tags the root with this binding and marks it
 * dirty. executeBindings only resets the flags, so hasPendingBindings turns false after one pass.
 */
package com.bralevex.davai.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleRootBinding extends BaseBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public SingleRootBinding(DataBindingComponent component, View root) {
        // One slot and no id table, so only the root view is mapped.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    private SingleRootBinding(DataBindingComponent component, View root, Object[] layoutIndexes) {
        super(component, root, 0);

        this.rootLayout = (ConstraintLayout) layoutIndexes[0];
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to push to views, so clearing the flag is all a pass does.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    // The layout has no variables, so every id is accepted.
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean changed = true;
        return changed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
