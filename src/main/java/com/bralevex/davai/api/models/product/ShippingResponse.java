/*
 * Receives a reply whose content holds one shipping estimate as a display string. The success flag
 * and message are read into fields, but only content has a getter.
 */
package com.bralevex.davai.api.models.product;

import com.google.gson.annotations.SerializedName;

public class ShippingResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private ShippingContent content;

    public ShippingContent getContent() { return content; }

    public class ShippingContent {

        @SerializedName("shipping_estimate")
        private String shippingEstimate;

        public String getShippingEstimate() { return shippingEstimate; }

    }

}
