/*
 * Abstract base for shipment layouts that holds the status and date text views and the
 * ShipmentData being shown; the third text view argument is not stored.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.orderDetails.ShipmentData;

public abstract class ShipmentInfoBinding extends ViewDataBinding {

    public final TextView dateText;
    public final TextView statusText;
    /**
     * Set by a subclass's setVariable and read in its executeBindings.
     */
    public ShipmentData mShipment;

    public ShipmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView statusText, TextView dateText, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
        this.dateText = dateText;
    }

}
