/*
 * Gson target for the full details of one order. getContent returns the Order, which gathers the
 * ordered items (each with a ProductInfo and its Brand), shipments with their ShipmentItem rows,
 * returns with their OrderReturnItem rows, payment records, shipping, billing and customer fields,
 * amounts and an OrderFeedback. ShipmentItem and OrderReturnItem expose an order_item_id, while
 * product details sit on OrderItem. Every type here implements Serializable, so a whole response
 * tree can go through Java serialization, and OrderItem also carries a few client-side fields.
 */
package com.bralevex.davai.api.models.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderDetailResponse implements Serializable {

    /**
     * Boxed, so null when success is absent; unboxing a null here throws NullPointerException.
     */
    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    /**
     * Null when the reply has no content key, and getContent then returns null.
     */
    @SerializedName("content")
    private Order content;

    public Order getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Object read from the order's feedback key.
     */
    public class OrderFeedback implements Serializable {

        /**
         * Primitive float: a missing rating reads 0.0, which can't be told apart from an explicit
         * zero.
         */
        @SerializedName("rating")
        private float rating;

        @SerializedName("comment")
        private String comment;

        public String getComment() {
            return comment;
        }

        public float getRating() {
            return rating;
        }

        /**
         * The reason given with the rating, which is the comment sent with it.
         */
        public String getReason() {
            // Null whenever the comment key is absent or null.
            return comment;
        }
    }

    /**
     * Read from content. Each list in it is null when its key is absent and empty when the server
     * sends an empty array.
     */
    public class Order implements Serializable {

        @SerializedName("id")
        private Integer id;

        @SerializedName("order_number")
        private String orderNumber;

        /**
         * Object-typed, so Gson stores the raw JSON value: a String, a Double for any number, a
         * List, a map or null. Cast it only after an instanceof check.
         */
        @SerializedName("base_order_id")
        private Object baseOrderId;

        @SerializedName("status")
        private String status;

        /**
         * getItems and getOrderItems both return this same list, so a change made through either
         * is seen by both.
         */
        @SerializedName("items")
        private List<OrderItem> items;

        @SerializedName("shipments")
        private List<Shipment> shipments;

        @SerializedName("returns")
        private List<OrderReturn> returns;

        @SerializedName("payments")
        private List<PaymentInfo> payments;

        @SerializedName("business")
        private Integer business;

        @SerializedName("business_user")
        private Integer businessUser;

        /**
         * Dates stay as the server's strings; nothing here parses or reformats them.
         */
        @SerializedName("order_date")
        private String orderDate;

        @SerializedName("payment_success_date")
        private String paymentSuccessDate;

        /**
         * Kept as server text rather than a number; getRefundAmount and getOrderMessage both
         * return it.
         */
        @SerializedName("refund_amount")
        private String refundAmount;

        /**
         * Amounts are boxed Double: null when absent, and binary doubles when present, so summing
         * them, for example 0.1 + 0.2, yields 0.30000000000000004 rather than 0.3.
         */
        @SerializedName("sub_total")
        private Double subTotal;

        @SerializedName("tax")
        private Double tax;

        @SerializedName("discount")
        private Double discount;

        /**
         * Returned by both getShippingDelayInfo and getStatusMessage.
         */
        @SerializedName("shipping_delay_info")
        private String shippingDelayInfo;

        @SerializedName("saving_amount")
        private Double savingAmount;

        @SerializedName("grand_total")
        private Double grandTotal;

        @SerializedName("applied_point")
        private Double appliedPoint;

        @SerializedName("earning_point")
        private Double earningPoint;

        @SerializedName("shipping_name")
        private String shippingName;

        @SerializedName("shipping_phone")
        private String shippingPhone;

        /**
         * Shipping and billing addresses are separate sets of fields with their own getters;
         * neither is copied from the other here.
         */
        @SerializedName("shipping_address_line1")
        private String shippingAddressLine1;

        @SerializedName("shipping_address_line2")
        private String shippingAddressLine2;

        /**
         * Landmarks are Object-typed while the other address parts are String, so a landmark sent
         * as text arrives as a String and one sent as a number arrives as a Double.
         */
        @SerializedName("shipping_landmark")
        private Object shippingLandmark;

        @SerializedName("shipping_city")
        private String shippingCity;

        @SerializedName("shipping_state")
        private String shippingState;

        @SerializedName("shipping_pincode")
        private String shippingPincode;

        @SerializedName("billing_name")
        private String billingName;

        @SerializedName("billing_phone")
        private String billingPhone;

        @SerializedName("billing_address_line1")
        private String billingAddressLine1;

        @SerializedName("billing_address_line2")
        private String billingAddressLine2;

        @SerializedName("billing_landmark")
        private Object billingLandmark;

        @SerializedName("billing_city")
        private String billingCity;

        @SerializedName("billing_state")
        private String billingState;

        @SerializedName("billing_pincode")
        private String billingPincode;

        @SerializedName("customer_name")
        private String customerName;

        @SerializedName("customer_phone")
        private String customerPhone;

        @SerializedName("customer_email")
        private String customerEmail;

        @SerializedName("cancellation_reason")
        private Object cancellationReason;

        @SerializedName("cancelled_by")
        private Object cancelledBy;

        @SerializedName("is_replacement_order")
        private Boolean isReplacementOrder;

        @SerializedName("gstin")
        private Object gstin;

        /**
         * The shipping charge arrives as several separate amounts; none of them is computed from
         * the others here.
         */
        @SerializedName("shipping_excl_tax")
        private Double shippingExclTax;

        @SerializedName("shipping_discount")
        private Double shippingDiscount;

        @SerializedName("shipping_after_discount")
        private Double shippingAfterDiscount;

        @SerializedName("shipping_tax_amount")
        private Double shippingTaxAmount;

        @SerializedName("shipping_inc_tax")
        private Double shippingIncTax;

        @SerializedName("shipping_tax_rate")
        private Double shippingTaxRate;

        @SerializedName("drug_licence_number")
        private Object drugLicenceNumber;

        @SerializedName("pan_number")
        private String panNumber;

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("modified_at")
        private String modifiedAt;

        /**
         * Null when the order has no feedback object, so check it before calling getRating.
         */
        @SerializedName("feedback")
        private OrderFeedback feedback;

        public String getBillingAddressLine1() {
            return billingAddressLine1;
        }

        public String getBillingAddressLine2() {
            return billingAddressLine2;
        }

        public String getBillingCity() {
            return billingCity;
        }

        public Object getBillingLandmark() {
            return billingLandmark;
        }

        public String getBillingPincode() {
            return billingPincode;
        }

        public String getBillingState() {
            return billingState;
        }

        public Object getCancellationReason() {
            return cancellationReason;
        }

        public OrderFeedback getFeedback() {
            return feedback;
        }

        public Double getGrandTotal() {
            return grandTotal;
        }

        public List<OrderItem> getItems() {
            return items;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        /**
         * The id that order paths are built from, which is the order number.
         */
        public String getOrderId() {
            return orderNumber;
        }

        public List<OrderItem> getOrderItems() {
            return items;
        }

        /**
         * The amount refunded if this order is cancelled, as the server's text.
         */
        public String getOrderMessage() {
            // Null when refund_amount is absent; the text is returned without parsing.
            return refundAmount;
        }

        /**
         * The note shown beside the estimated delivery.
         */
        public String getStatusMessage() {
            return shippingDelayInfo;
        }

        public List<PaymentInfo> getPayments() {
            return payments;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public List<OrderReturn> getReturns() {
            return returns;
        }

        public List<Shipment> getShipments() {
            return shipments;
        }

        public String getShippingAddressLine1() {
            return shippingAddressLine1;
        }

        public String getShippingAddressLine2() {
            return shippingAddressLine2;
        }

        public String getShippingCity() {
            return shippingCity;
        }

        public String getShippingDelayInfo() {
            return shippingDelayInfo;
        }

        public Object getShippingLandmark() {
            return shippingLandmark;
        }

        public String getShippingPincode() {
            return shippingPincode;
        }

        public String getShippingState() {
            return shippingState;
        }

        /**
         * Raw status string from the server; nothing here maps it to a label.
         */
        public String getStatus() {
            return status;
        }
    }

    /**
     * One ordered line, with its prices, tax parts and a nested ProductInfo.
     */
    public class OrderItem implements Serializable {

        @SerializedName("id")
        private Integer id;

        @SerializedName("order")
        private Integer order;

        @SerializedName("product_id")
        private Integer productId;

        @SerializedName("sku")
        private String sku;

        @SerializedName("qty")
        private Integer qty;

        /**
         * mrp and selling_price are parsed separately, and discount_per also comes from the server
         * rather than being worked out here.
         */
        @SerializedName("mrp")
        private Double mrp;

        @SerializedName("selling_price")
        private Double sellingPrice;

        @SerializedName("discount_per")
        private Double discountPer;

        /**
         * The three tax figures are parsed as given; only igst has a getter.
         */
        @SerializedName("sgst")
        private Double sgst;

        @SerializedName("cgst")
        private Double cgst;

        @SerializedName("igst")
        private Double igst;

        @SerializedName("name")
        private String name;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("modified_at")
        private String modifiedAt;

        @SerializedName("product")
        private ProductInfo product;

        public Integer getId() {
            return id;
        }

        public Double getIgst() {
            return igst;
        }

        public Double getMrp() {
            return mrp;
        }

        public ProductInfo getProduct() {
            return product;
        }

        public Integer getQty() {
            return qty;
        }

        // Client-side state, not part of the JSON mapping
        public boolean selected;
        /**
         * Like selected, these are plain public fields that start at false or 0 and, since they
         * are not transient, travel with the item through Java serialization.
         */
        public boolean returnable;
        public int rank;
        public int sortOrder;
    }

    /**
     * One shipment of the order, holding its own status, a return_window string and the items it
     * contains.
     */
    public class Shipment implements Serializable {

        @SerializedName("id")
        private Integer id;

        @SerializedName("status")
        private String status;

        @SerializedName("status_label")
        private String statusLabel;

        @SerializedName("awb_no")
        private Object awbNo;

        /**
         * Kept as text; nothing here parses it into a date or compares it with the current time.
         */
        @SerializedName("return_window")
        private String returnWindow;

        @SerializedName("items")
        private List<ShipmentItem> items;

        @SerializedName("cancellation_reason")
        private Object cancellationReason;

        @SerializedName("cancelled_by")
        private Object cancelledBy;

        public Integer getId() {
            return id;
        }

        public List<ShipmentItem> getItems() {
            return items;
        }

        public String getReturnWindow() {
            return returnWindow;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusLabel() {
            return statusLabel;
        }
    }

    /**
     * Item line inside a shipment, read through its order_item_id.
     */
    public class ShipmentItem implements Serializable {

        @SerializedName("id")
        private Integer id;

        @SerializedName("order_item_id")
        private Integer orderItemId;

        @SerializedName("product_id")
        private Integer productId;

        @SerializedName("name")
        private String name;

        @SerializedName("sku")
        private String sku;

        @SerializedName("qty")
        private Integer qty;

        public Integer getOrderItemId() {
            return orderItemId;
        }
    }

    /**
     * Unlike the other nested types, Brand is static, so it holds no hidden reference to an
     * enclosing OrderDetailResponse.
     */
    public static class Brand implements Serializable {

        /**
         * Primitive int, so a missing id reads 0.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * One return raised on the order, with its status, resolution, refund text and the items and
     * quantities returned.
     */
    public class OrderReturn implements Serializable {

        @SerializedName("id")
        private Integer id;

        @SerializedName("reason")
        private String reason;

        @SerializedName("resolution")
        private String resolution;

        @SerializedName("refund_text")
        private String refundText;

        @SerializedName("created_date")
        private String createdDate;

        @SerializedName("status")
        private String status;

        @SerializedName("items")
        private List<OrderReturnItem> items;

        /**
         * Null unless the server sends a replacement order number.
         */
        @SerializedName("replacement_order_number")
        private String replacementOrderNumber;

        public Integer getId() {
            return id;
        }

        public List<OrderReturnItem> getItems() {
            return items;
        }

        public String getRefundText() {
            return refundText;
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

    /**
     * Quantity of one order item within a return, tied to that item by order_item_id.
     */
    public class OrderReturnItem implements Serializable {

        @SerializedName("id")
        private Integer id;

        @SerializedName("order_item_id")
        private Integer orderItemId;

        @SerializedName("qty")
        private Integer qty;

        public Integer getOrderItemId() {
            return orderItemId;
        }

        public Integer getQty() {
            return qty;
        }
    }

    /**
     * One payment record; only the label and the transaction id can be read through getters.
     */
    public class PaymentInfo implements Serializable {

        @SerializedName("id")
        private Integer id;

        @SerializedName("payment_method")
        private String paymentMethod;

        @SerializedName("payment_method_label")
        private String paymentMethodLabel;

        @SerializedName("transaction_id")
        private String transactionId;

        public String getTransactionId() {
            return transactionId;
        }

        public String getPaymentMethodLabel() {
            return paymentMethodLabel;
        }
    }

    /**
     * Catalogue details of the ordered product, nested under an item's product key.
     */
    public class ProductInfo implements Serializable {

        /**
         * Primitive int, so a missing id reads 0.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("generic_name")
        private String genericName;

        @SerializedName("short_description")
        private String shortDescription;

        /**
         * Image reference kept as received text; nothing here builds or checks the URL.
         */
        @SerializedName("main_image")
        private String mainImage;

        @SerializedName("formulation")
        private String formulation;

        @SerializedName("package_description")
        private String packageDescription;

        /**
         * Boxed Integer: null when absent, so unboxing it to int without a null check throws
         * NullPointerException.
         */
        @SerializedName("qty_increment")
        private Integer qtyIncrement;

        /**
         * Nested Brand object; null when the product has no brand key.
         */
        @SerializedName("brand")
        private Brand brand;

        public Brand getBrand() {
            return brand;
        }

        public String getFormulation() {
            return formulation;
        }

        public String getGenericName() {
            return genericName;
        }

        public String getMainImage() {
            return mainImage;
        }

        public String getName() {
            return name;
        }

        public String getPackageDescription() {
            return packageDescription;
        }

        public Integer getQtyIncrement() {
            return qtyIncrement;
        }

        public String getShortDescription() {
            return shortDescription;
        }
    }
}
