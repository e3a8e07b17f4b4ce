/*
 * Holds one shipment's return request: its id, the return record, the items offered for return,
 * whether the request can still be edited, and a count. Instances carry data only and have no
 * behaviour.
 */
package com.bralevex.davai.myorders.returns;

import com.bralevex.davai.api.models.orders.OrderDetailResponse;

import java.util.List;

public class ReturnRequest {
    public int count;
    public String shipmentId;
    public OrderDetailResponse.OrderReturn shipment;
    public List<OrderDetailResponse.OrderItem> items;
    /**
     * Starts unselected, and the constructor leaves it unset.
     */
    public boolean selected = false;
    public boolean editable;

    public ReturnRequest(String shipmentId, OrderDetailResponse.OrderReturn shipment, List<OrderDetailResponse.OrderItem> shipmentData, boolean editable, int count) {
        this.shipmentId = shipmentId;
        this.shipment = shipment;
        this.items = shipmentData;
        this.editable = editable;
        this.count = count;
    }
}
