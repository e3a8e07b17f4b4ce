/*
 * Binds one Address2 to an address row. The constructor maps the row's views into slots, clears
 * their tags and calls invalidateAll to schedule the first pass. setVariable stores the address
 * and sets dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings takes and clears the
 * flags under the lock and, when either bit is set, writes the background from the selected state,
 * the title through Helpers.setAddress and the subtitle as the name plus a marker.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.login.Address2;

public class AddressItemBinding extends UserNameBinding {

    /**
     * Maps view ids that have no binding expression to their slots in the array built by
     * mapBindings: the edit and delete views go to slots 3 and 4.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_edit_address, 3);
        VIEW_IDS.put(R.id.tv_delete_address, 4);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     * Bit 0x1 means the address changed and 0x2 means a full invalidate.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public AddressItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: 0 is the root layout, 1 and 2 are the tagged views that get bound
        // values, and 3 and 4 come from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private AddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go to the superclass by position in the order 2, 4, 3, 1. Its parameters are
        // all TextView, so a swapped position still compiles and binds text to the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings read to find the root and the bound views.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Registers this binding on the root view so the data binding library can find it from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 0x2 so the first pass runs even if no address is ever set. It then clears the
        // row's background and text for a null address.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them. Bit 0x2 is inside the 0x3 mask used
            // in executeBindings, so everything is rebound.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false without touching the flags.
        if (1 == variableId) {
            this.user = (Address2) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a setVariable that arrives during
        // this pass sets bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Address2 user = this.user;

        boolean integerSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {

            if (user != null) {
                // read user.selected
                integerSelected = user.selected;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null address leaves integerSelected false, so it gets the plain list background.
            if(integerSelected)
                this.rootLayout.setBackground(this.rootLayout.getContext().getDrawable(R.drawable.address_selected_bg));
            else  this.rootLayout.setBackground(this.rootLayout.getContext().getDrawable(R.drawable.address_list_bg));
            com.bralevex.davai.util.Helpers.setAddress(this.titleText, user);
            String subText="";
            if (user != null) {
                // Primary wins over default delivery. An address that is both shows
                // "Name(Primary)". A null default-delivery flag counts as false, giving just
                // "Name".
                if(user.getIsPrimary()) subText+="(Primary)"; else {
                    if(user.getIsDefaultDelivery()!=null && user.getIsDefaultDelivery()){
                        subText+="(Default delivery)";
                    }
                }

                // The subtitle is written only for a non-null address, so clearing the address
                // keeps the previous subtitle text. The title is still passed to
                // Helpers.setAddress with null.
                this.subtitleText.setText(user.getName()+subText);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
