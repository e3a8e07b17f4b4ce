/*
 * Gson target for the reply that starts a payment. The content holds the gateway, a payment_url, a
 * hash_key and a PaymentPayload of posted values. The payload keeps values under keys such as key,
 * txnid, amount, surl, furl and udf1, plus several hash strings, and each one is read through a
 * getter. A short summary of the order is parsed alongside them.
 */
package com.bralevex.davai.api.models.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private PaymentGatewayInfo content;

    /**
     * Null when the reply has no content key, so check it before reading the gateway or the
     * payload.
     */
    public PaymentGatewayInfo getContent() {
        return content;
    }

    public class PaymentGatewayInfo {

        @SerializedName("order")
        private PaymentOrderSummary order;

        @SerializedName("gateway")
        private String gateway;

        /**
         * The payment_url is kept as a plain string; nothing here checks or builds it.
         */
        @SerializedName("payment_url")
        private String paymentUrl;

        /**
         * The object under the posted key; each of its values is a string held exactly as
         * received.
         */
        @SerializedName("posted")
        private PaymentPayload posted;

        /**
         * hash_key sits on the gateway info, outside the posted payload, and is read through
         * getHashKey.
         */
        @SerializedName("hash_key")
        private String hashKey;

        public String getGateway() {
            return gateway;
        }

        /**
         * How the payment is taken: "SDK" for the PayU checkout, otherwise the web page at
         * paymentUrl. It is the gateway value.
         */
        public String getPaymentMode() {
            return gateway;
        }

        public String getHashKey() {
            return hashKey;
        }

        public String getPaymentUrl() {
            return paymentUrl;
        }

        public PaymentPayload getPosted() {
            return posted;
        }
    }

    public class PaymentOrderSummary {

        @SerializedName("id")
        private Integer id;

        @SerializedName("order_number")
        private String orderNumber;

        @SerializedName("status")
        private String status;

        @SerializedName("order_date")
        private String orderDate;

        @SerializedName("total_items")
        private Integer totalItems;

        @SerializedName("grand_total")
        private Double grandTotal;

        @SerializedName("discount")
        private Double discount;
    }

    public class PaymentPayload implements Serializable {

        @SerializedName("key")
        private String key;

        /**
         * Transaction id text, read through getTxnid; no other field here is derived from it.
         */
        @SerializedName("txnid")
        private String txnid;

        /**
         * Kept as text rather than a number, so its formatting reaches callers unchanged; parsed
         * as a Double, "100.00" would print back as 100.0.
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

        /**
         * Hash strings arrive ready-made from the server; nothing in this class derives or checks
         * them.
         */
        @SerializedName("hash_string")
        private String hashString;

        @SerializedName("salt")
        private String salt;

        @SerializedName("vas_for_mobile_sdk_hash")
        private String vasForMobileSdkHash;

        @SerializedName("payment_related_details_for_mobile_sdk_hash")
        private String paymentRelatedDetailsForMobileSdkHash;

        @SerializedName("get_merchant_ibibo_codes_hash")
        private String merchantIbiboCodesHash;

        @SerializedName("udf1")
        private String udf1;

        public String getAmount() {
            return amount;
        }

        public String getEmail() {
            return email;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getFurl() {
            return furl;
        }

        public String getKey() {
            return key;
        }

        public String getPaymentRelatedDetailsForMobileSdkHash() {
            return paymentRelatedDetailsForMobileSdkHash;
        }

        public String getPhone() {
            return phone;
        }

        public String getProductInfo() {
            return productInfo;
        }

        public String getSalt() {
            return salt;
        }

        public String getSurl() {
            return surl;
        }

        public String getTxnid() {
            return txnid;
        }

        public String getUdf1() {
            return udf1;
        }

        public String getVasForMobileSdkHash() {
            return vasForMobileSdkHash;
        }
    }
}
