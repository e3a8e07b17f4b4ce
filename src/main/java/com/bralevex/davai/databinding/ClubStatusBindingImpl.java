/*
 * Shows a RewardRate as two texts: its name in labelView, and its rate followed by a percent sign
 * in percentView. setVariable stores the rate object, sets bit 0 and asks for a rebind.
 * executeBindings takes and clears the dirty bits under the lock and rewrites both texts when bit
 * 0 or bit 1 is set. The constructor maps exactly three views and uses no id table.
 */
package com.bralevex.davai.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.clubai.RewardRate;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ClubStatusBindingImpl extends ClubStatusBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView labelView;

    public ClubStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the slot count: the root layout at 0, percentView at 1 and labelView at 2. The
        // id table is null, so all three slots are filled without an id lookup.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private ClubStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

            , (android.widget.TextView) bindings[1]
            );
        // Kept here rather than in the base class, unlike percentView, which the super call
        // stores.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (android.widget.TextView) bindings[2];
        this.labelView.setTag(null);
        this.percentView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough for a full rebind, because executeBindings tests mask 0x3.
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
        // Only variable id 16 is accepted. Other ids return false and leave the binding unchanged.
        if (16 == variableId) {
            this.clubInfo = (RewardRate) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(16);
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
            // Flags are read and cleared together under the lock, so a change that arrives
            // mid-pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RewardRate clubInfo = this.clubInfo;
        String clubInfoName = null;
        Object clubInfoRate = null;
        String clubInfoRatePercent = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (clubInfo != null) {
                    clubInfoName = clubInfo.name;
                    clubInfoRate = clubInfo.rate;
                }
                // The rate is typed Object, so the concatenation uses its toString. For example, a
                // rate whose text is "5" gives "5%".
                clubInfoRatePercent = (clubInfoRate) + ("%");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, clubInfoName);
            TextViewBindingAdapter.setText(this.percentView, clubInfoRatePercent);
        }
    }
    // bit 0: clubInfo, bit 1: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields, so no field change is handled and it returns false.
        return false;
    }
}
