/*
 * Shows a kyc document's title, status and document number in three text views. setVariable stores
 * the document under id 6 and raises flag 0x1, and invalidateAll raises 0x2. Either bit makes
 * executeBindings copy the three fields into the views on the next rebind. Flags are read and
 * written only under the object's lock, while the view writes happen outside it.
 */
package com.bralevex.davai.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;

public class KycStatusBinding extends com.bralevex.davai.databinding.FormBaseBinding  {

    /**
     * Only the three id'd views get slots (4 to 6); slots 1 to 3 are the bound text views taken
     * from their binding tags, and slot 0 is the root, giving seven slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_icon, 4);
        sViewsWithIds.put(R.id.btn_view, 5);
        sViewsWithIds.put(R.id.btn_upload, 6);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public KycStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private KycStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views; a view missing from the
        // layout would be null here and throw.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones initial value with 0x2, so the first pass runs even before a
        // document is set and then clears all three texts.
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
            // 6 is the id of the kyc document variable
            if (6 == variableId) {
                this.mKycHandler = (com.bralevex.davai.kyc.KycDocument) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(6);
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
            // Copying and then zeroing the flags in one locked step means a setVariable made
            // during this pass sets fresh bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String kycHandlerTitle = null;
        java.lang.String kycHandlerDocNumber = null;
        java.lang.String kycHandlerStatus = null;
        com.bralevex.davai.kyc.KycDocument kycHandler = this.mKycHandler;

        // Mask 0x3 covers both flags; for example, flags 0x2 with a null document leave all three
        // strings null, and null text clears each view.
        if ((dirtyFlags & 0x3L) != 0) {
                if (kycHandler != null) {
                    // read kycHandler.title
                    kycHandlerTitle = kycHandler.title;
                    // read kycHandler.docNumber
                    kycHandlerDocNumber = kycHandler.docNumber;
                    // read kycHandler.status
                    kycHandlerStatus = kycHandler.status;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title goes to secondaryText, the status to primaryText and the document number
            // to tertiaryText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, kycHandlerTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, kycHandlerStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, kycHandlerDocNumber);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): kycHandler
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
