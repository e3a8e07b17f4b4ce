/*
 * Concrete binding for a KycDocument. mapBindings gathers six views, and the private constructor
 * routes them to KycStatusBinding2 and queues a first pass. setVariable with ID 6 stores the
 * document, sets bit 1 in dirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears the flags and writes the document's title, status and docNumber into the heading, body
 * and footer texts. With a null document, all three texts are set to null.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.kyc.KycDocument;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class KycUploadBinding extends KycStatusBinding2 {

    /**
     * Slots 4 and 5 come from this table; slot 0 is the root and slots 1 to 3 are the text views
     * the constructor untags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.btn_view, 4);
        viewIds.put(R.id.btn_upload, 5);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;
    
    public KycUploadBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The size 6 covers indices 0 to 5, the highest index in viewIds plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    // The mapped views have to be resolved before the superclass constructor runs
    private KycUploadBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] viewBindings) {
        // The order follows the superclass parameters: slot 5 (btn_upload) as uploadButton, slot 4
        // (btn_view) as viewButton, then slots 3, 1 and 2 as heading, body and footer. Changing a
        // slot number means updating both viewIds and this call.
        super(bindingComponent, view, 0, (TextView) viewBindings[5], (TextView) viewBindings[4],
                (TextView) viewBindings[3], (TextView) viewBindings[1], (TextView) viewBindings[2]);
        headingText.setTag(null);
        bodyText.setTag(null);
        footerText.setTag(null);
        rootLayout = (ConstraintLayout) viewBindings[0];
        rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only ID 6 is handled. The document is stored before the flag so the next pass sees it,
        // and any other ID returns false.
        if (6 == variableId) {
            this.kycDetails = (KycDocument) variable;
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long bindingFlags;
        synchronized(this) {
                // The flags are zeroed under the same lock the setter uses, so a setVariable call
                // during this pass keeps its bit for the next pass.
                bindingFlags = this.dirtyFlags;
                this.dirtyFlags = 0L;
        }
        KycDocument kycDetails = this.kycDetails;
        java.lang.String kycDetailsNumber = null;
        java.lang.String kycDetailsName = null;
        java.lang.String kycDetailsTitle = null;
        long dirtyFlagAnd3 = (bindingFlags & 3L);
        if ((dirtyFlagAnd3 != 0L)) {
            // A null document leaves all three strings null, which empties the texts when they are
            // written below.
            if (kycDetails != null) {
                // read kycDetails.status
                kycDetailsName = kycDetails.status;
                // read kycDetails.docNumber
                kycDetailsNumber = kycDetails.docNumber;
                // read kycDetails.title
                kycDetailsTitle = kycDetails.title;
            }
        }
        if ((dirtyFlagAnd3 != 0L)) {
            TextViewBindingAdapter.setText(this.headingText, kycDetailsTitle);
            TextViewBindingAdapter.setText(this.bodyText, kycDetailsName);
            TextViewBindingAdapter.setText(this.footerText, kycDetailsNumber);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is never set by setVariable, so it marks a full rebind that rewrites all three
            // texts.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
