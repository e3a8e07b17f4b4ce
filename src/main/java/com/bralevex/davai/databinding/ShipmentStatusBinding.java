/*
 * Shows one shipment's status. setVariable with id 18 stores a ShipmentData, sets dirty bit 0x1
 * and requests a rebind; executeBindings then writes the shipment's name into statusText and its
 * label into dateText. invalidateAll sets 0x2, so the first pass runs even before a shipment is
 * set.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.orderDetails.ShipmentData;

public class ShipmentStatusBinding extends ShipmentInfoBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slot 3 is the status label, which is passed to the superclass as its unstored third text
        // view; the array size 4 must exceed it.
        VIEW_IDS.put(R.id.ship1_status_label, 3);
    }

    public final ConstraintLayout mboundView0;

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShipmentData shipment = mShipment;

        String shipmentName = null;
        long bindFlags = dirtyFlags & 0x3L;
        String shipmentLabel;

        // A dirty pass with no shipment still writes null to both views, clearing any text left
        // from an earlier shipment.
        if (bindFlags != 0 && shipment != null) {
            shipmentName = shipment.name;
            shipmentLabel = shipment.label;
        } else {
            shipmentLabel = null;
        }
        if (bindFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, shipmentName);
            // dateText shows the shipment's label field, not a date value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, shipmentLabel);
        }
    }

    public long mDirtyFlags = -1L;

    public ShipmentStatusBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, null, VIEW_IDS));
    }

    // the views are looked up once and handed to the superclass
    private ShipmentStatusBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 0, (TextView) views[1],

                (TextView) views[2], (TextView) views[3]);
        this.mboundView0 = (ConstraintLayout) views[0];
        this.mboundView0.setTag(null);
        this.statusText.setTag(null);
        this.dateText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // Only id 18 is accepted; a value that is not a ShipmentData throws on the cast, and
            // other ids return false.
            if (18 == variableId) {
                this.mShipment = (ShipmentData) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(18);
                requestRebind();
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
