/*
 * Gson target for the details of one return. Its content is a ReturnDetail with the reason,
 * resolution, status, dates, refund amount and a list of ReturnItemEntry rows. Each row names the
 * returned product, its sku and quantity, and the order_item_id it came from. Both nested types
 * are Serializable inner classes, like the outer class.
 */
package com.bralevex.davai.api.models.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReturnResponse implements Serializable {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private ReturnDetail content;

    public ReturnDetail getContent() {
        return content;
    }

    public Boolean getSuccess() {
        return success;
    }

    public class ReturnDetail implements Serializable {

        @SerializedName("id")
        private Integer id;

        @SerializedName("reason")
        private String reason;

        @SerializedName("resolution")
        private String resolution;

        @SerializedName("created_date")
        private String createdDate;

        @SerializedName("status")
        private String status;

        @SerializedName("items")
        private List<ReturnItemEntry> items;

        @SerializedName("replacement_order_number")
        private String replacementOrderNumber;

        /**
         * A boxed Double here, while OrderDetailResponse keeps its refund_amount as a String, so
         * the two refund values need different handling.
         */
        @SerializedName("refund_amount")
        private Double refundAmount;

        /**
         * The JSON order_number lands in a field named orderId, so getOrderId returns the order
         * number string.
         */
        @SerializedName("order_number")
        private String orderId;

        @SerializedName("comments")
        private String comments;

        public String getComments() {
            return comments;
        }

        public String getOrderId() {
            return orderId;
        }

        /**
         * Exposes the JSON id under the name getReturnId; it is null if the id key is missing.
         */
        public Integer getReturnId() {
            return id;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public List<ReturnItemEntry> getItems() {
            return items;
        }

        public String getReason() {
            return reason;
        }

        public Double getRefundAmount() {
            return refundAmount;
        }

        public String getReplacementOrderNumber() {
            return replacementOrderNumber;
        }

        public String getResolution() {
            return resolution;
        }

        public String getStatus() {
            return status;
        }
    }

    public class ReturnItemEntry implements Serializable {

        @SerializedName("id")
        private Integer id;

        /**
         * Holds only the number under order_item_id, the same key that ShipmentItem and
         * OrderReturnItem in OrderDetailResponse use.
         */
        @SerializedName("order_item_id")
        private Integer orderItemId;

        /**
         * Boxed quantity: null if absent, so unboxing it for arithmetic needs a null check first.
         */
        @SerializedName("qty")
        private Integer qty;

        @SerializedName("sku")
        private String sku;

        @SerializedName("product_name")
        private String productName;

        public String getProductName() {
            return productName;
        }

        public String getSku() {
            return sku;
        }

        public Integer getId() {
            return id;
        }

        public Integer getOrderItemId() {
            return orderItemId;
        }

        public Integer getQty() {
            return qty;
        }
    }
}
