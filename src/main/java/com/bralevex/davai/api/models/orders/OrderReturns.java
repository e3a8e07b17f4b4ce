/*
 * Holds a returns request that the client builds and Gson turns into JSON. It holds a list of
 * ReturnDetail entries, each naming a shipment, a resolution, a reason and the ReturnItem lines
 * with their quantities and image URLs. Every class here has setters and no getters, so data only
 * flows from the caller into serialization. The @SerializedName keys give the JSON field names.
 */
package com.bralevex.davai.api.models.orders;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderReturns {

    /**
     * Starts null. With Gson's default settings a null field is left out of the output, so an
     * unset list sends no "returns" key at all.
     */
    @SerializedName("returns")
    private List<ReturnDetail> returns = null;

    public void setReturns(List<ReturnDetail> returns) {
        this.returns = returns;
    }

    public static class ReturnDetail {

        @SerializedName("shipment_id")
        private Integer shipmentId;

        @SerializedName("resolution")
        private String resolution;

        @SerializedName("reason")
        private String reason;

        @SerializedName("order_items")
        private List<ReturnItem> orderItems = null;

        public void setOrderItems(List<ReturnItem> orderItems) {
            this.orderItems = orderItems;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setShipmentId(Integer shipmentId) {
            this.shipmentId = shipmentId;
        }
    }

    public static class ReturnItem {

        @SerializedName("order_item_id")
        private Integer orderItemId;

        @SerializedName("qty")
        private Integer qty;

        @SerializedName("image_urls")
        private List<String> imageUrls = null;

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public void setOrderItemId(Integer orderItemId) {
            this.orderItemId = orderItemId;
        }

        public void setQty(Integer qty) {
            this.qty = qty;
        }
    }
}
