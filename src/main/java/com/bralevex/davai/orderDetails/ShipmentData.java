/*
 * Data for one shipment row. The first constructor holds a name and an order-number label. The
 * second holds a name with a shipment, its items and a delivered flag.
 */
package com.bralevex.davai.orderDetails;

import com.bralevex.davai.api.models.orders.OrderDetailResponse;

import java.util.List;

public class ShipmentData {

    public String name;
    /**
     * Left null when built with the name-and-label constructor.
     */
    public OrderDetailResponse.Shipment shipment = null;
    public List<OrderDetailResponse.OrderItem> products = null;
    public boolean delivered = false;
    /**
     * Left null when built with the shipment constructor.
     */
    public String label;

    public ShipmentData(String name, String orderNumber) {
        this.name = name;
        this.label = orderNumber;
    }

    public ShipmentData(String name, OrderDetailResponse.Shipment shipment, List<OrderDetailResponse.OrderItem> products, boolean delivered) {

        this.name = name;
        this.shipment = shipment;
        this.products = products;
        this.delivered = delivered;

    }

}
