/*
 * Links a shipment's item list back to its ShipmentListAdapter, so item listeners can reach the
 * hosting screen's callback.
 */
package com.bralevex.davai.myorders.returns;

public class ShipmentCallbackAdapter implements ReturnItemsAdapter2.ReturnItemsCallback {

    public final ShipmentListAdapter adapter;

    public ShipmentCallbackAdapter(ShipmentListAdapter shipmentListAdapter) {
        this.adapter = shipmentListAdapter;
    }
}
