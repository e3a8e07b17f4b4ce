/*
 * Gson model for a payment reply: a success flag and message wrap PaymentInfo, which names the
 * gateway, the placed order, a payment page URL, a hash key and the parameters to post. getOrderId
 * reaches through the nested Order for its number and returns null when no order was sent. Every
 * class here implements Serializable, so a parsed reply can pass through Java serialization as a
 * whole.
 */
package com.bralevex.davai.api.models.cart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PaymentResponse implements Serializable {

    /**
     * Null rather than false when absent.
     */
    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    /**
     * Null when the reply carries no content.
     */
    @SerializedName("content")
    private PaymentInfo content;

    public Boolean getSuccess() { return success; }
    public PaymentInfo getContent() { return content; }

    // ---------- Content ----------
    public class PaymentInfo implements Serializable {

        /**
         * getGateway and getPaymentMode both return this field, so they always agree.
         */
        @SerializedName("gateway")
        private String gateway;

        /**
         * Boxed, so null when the key is absent; unbox only after a check.
         */
        @SerializedName("payment_required")
        private Boolean paymentRequired;

        /**
         * getOrderId reads the order number through this and returns null when it is missing.
         */
        @SerializedName("order")
        private Order order;

        @SerializedName("payment_url")
        private String paymentUrl;

        @SerializedName("hash_key")
        private String hashKey;

        /**
         * Null when the key is absent; its fields are read one by one through the PaymentParams
         * getters.
         */
        @SerializedName("posted")
        private PaymentParams posted;

        public String getGateway() { return gateway; }

        /**
         * How the payment is taken: "SDK" for the PayU checkout, otherwise the web page at
         * paymentUrl. It is the gateway value.
         */
        public String getPaymentMode() { return gateway; }

        /** The placed order's number, by which the app reaches the order later. */
        public String getOrderId() { return order == null ? null : order.getOrderNumber(); }

        public String getHashKey() { return hashKey; }

        public Order getOrder() { return order; }
        public String getPaymentUrl() { return paymentUrl; }
        public PaymentParams getPosted() { return posted; }
    }

    /**
     * Form fields posted to the payment gateway.
     */
    public class PaymentParams implements Serializable {

        @SerializedName("key")
        private String key;

        @SerializedName("txnid")
        private String txnid;

        /**
         * Kept as a String; Gson stores a JSON number's text as sent, so no double rounding or
         * reformatting occurs.
         */
        @SerializedName("amount")
        private String amount;

        @SerializedName("productinfo")
        private String productInfo;

        @SerializedName("firstname")
        private String firstname;

        @SerializedName("email")
        private String email;

        @SerializedName("phone")
        private String phone;

        @SerializedName("surl")
        private String surl;

        @SerializedName("furl")
        private String furl;

        @SerializedName("hash_string")
        private String hashString;

        @SerializedName("salt")
        private String salt;

        @SerializedName("vas_for_mobile_sdk_hash")
        private String vasForMobileSdkHash;

        @SerializedName("payment_related_details_for_mobile_sdk_hash")
        private String paymentRelatedDetailsForMobileSdkHash;

        @SerializedName("get_merchant_ibibo_codes_hash")
        private String getMerchantIbiboCodesHash;

        @SerializedName("udf1")
        private String udf1;

        // ---------- Getters ----------
        public String getKey() { return key; }

        public String getTxnid() { return txnid; }

        public String getAmount() { return amount; }

        public String getProductInfo() { return productInfo; }

        public String getFirstname() { return firstname; }

        public String getEmail() { return email; }

        public String getPhone() { return phone; }

        public String getSurl() { return surl; }

        public String getFurl() { return furl; }
        public String getSalt() {return salt;}
        public String getVasForMobileSdkHash() {return vasForMobileSdkHash;}

        public String getPaymentRelatedDetailsForMobileSdkHash() {
            return paymentRelatedDetailsForMobileSdkHash;
        }

        public String getUdf1() { return udf1; }
    }

    /**
     * Like PaymentInfo and PaymentParams, an inner class: serializing it also writes its enclosing
     * PaymentResponse through the implicit outer reference, which is Serializable too.
     */
    public class Order implements Serializable {

        @SerializedName("id")
        private Integer id;

        @SerializedName("status")
        private String status;

        @SerializedName("order_number")
        private String orderNumber;

        @SerializedName("grand_total")
        private Double grandTotal;

        @SerializedName("discount")
        private Double discount;

        @SerializedName("total_items")
        private Integer totalItems;

        /**
         * Read by PaymentInfo.getOrderId; null when the key is absent.
         */
        public String getOrderNumber() { return orderNumber; }

    }




}
