/*
 * Gson target for one page of orders. The envelope holds success, message and an OrderPage, which
 * carries paging counts, a total order_value and a list of OrderSummary rows. Each summary carries
 * only list-row fields such as the order number, status, status label, date, item count, total and
 * discount.
 */
package com.bralevex.davai.api.models.orders;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    /**
     * Set to null explicitly, which is also the default; it stays null when the reply has no
     * content key.
     */
    @SerializedName("content")
    private OrderPage content = null;

    public OrderPage getContent() {
        return content;
    }

    public Boolean getSuccess() {
        return success;
    }

    public class OrderSummary {

        @SerializedName("id")
        private Integer id;

        @SerializedName("order_number")
        private String orderNumber;

        @SerializedName("status")
        private String status;

        /**
         * Kept alongside status as its own string; neither is derived from the other here.
         */
        @SerializedName("status_label")
        private String statusLabel;

        @SerializedName("order_date")
        private String orderDate;

        @SerializedName("total_items")
        private Integer totalItems;

        /**
         * Money amounts are boxed Double, so a missing key gives null, and unboxing it for
         * arithmetic throws NullPointerException.
         */
        @SerializedName("grand_total")
        private Double grandTotal;

        @SerializedName("discount")
        private Double discount;

        public Double getDiscount() {
            return discount;
        }

        public Double getGrandTotal() {
            return grandTotal;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusLabel() {
            return statusLabel;
        }

        public Integer getTotalItems() {
            return totalItems;
        }
    }

    public class OrderPage {

        @SerializedName("count")
        private Integer count;

        @SerializedName("total_pages")
        private Integer totalPages;

        @SerializedName("start_index")
        private Integer startIndex;

        @SerializedName("end_index")
        private Integer endIndex;

        /**
         * Object-typed, so Gson stores whatever JSON value arrives, for example a String, a Double
         * or null; check the runtime type before using it.
         */
        @SerializedName("previous_page")
        private Object previousPage;

        @SerializedName("next_page")
        private Object nextPage;

        @SerializedName("orders")
        private List<OrderSummary> orders;

        @SerializedName("order_value")
        private Double orderValue;

        public Double getOrderValue() {
            return orderValue;
        }

        public Integer getCount() {
            return count;
        }

        public List<OrderSummary> getOrders() {
            return orders;
        }
    }
}
