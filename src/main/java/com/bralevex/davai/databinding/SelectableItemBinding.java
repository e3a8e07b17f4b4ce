/*
 * Binds a CountedLabel's label text to a layout whose single mapped view is a radio button.
 * setVariable stores the model under id 7 and raises flag 0x1, and invalidateAll raises 0x2.
 * executeBindings writes the label into the button, or null when no model is set.
 */
package com.bralevex.davai.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SelectableItemBinding extends com.bralevex.davai.databinding.RadioBaseBinding  {

    public SelectableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // With one slot and no id table, mapBindings returns only the root at slot 0, so the root
        // view must be a RadioButton or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        // setTag(null) clears only the unkeyed tag, so the keyed dataBinding tag set on the next
        // line is not affected.
        this.radioButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // 7 is the id of the model variable
            if (7 == variableId) {
                this.mModel = (com.bralevex.davai.models.CountedLabel) variable;
                synchronized(this) {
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLabel = null;
        com.bralevex.davai.models.CountedLabel model = mModel;

        // Mask 0x3 makes both a new model and a full invalidation rewrite the text; for example,
        // flags 0x2 before any model is set write null, which leaves the button without text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.label
                    modelLabel = model.label;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, modelLabel);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
