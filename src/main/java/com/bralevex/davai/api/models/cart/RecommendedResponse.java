/*
 * Gson model for recommended products: success and message wrap content, whose list reuses the
 * product package's Product model rather than the cart's Product.
 */
package com.bralevex.davai.api.models.cart;

import com.google.gson.annotations.SerializedName;
import com.bralevex.davai.api.models.product.Product;
import java.util.List;

public class RecommendedResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private RecommendedContent content;

    public Boolean getSuccess() {
        return success;
    }



    public RecommendedContent getContent() {
        return content;
    }

    // ---------- Content ----------
    public class RecommendedContent {

        /**
         * Null when the key is absent, so check before iterating.
         */
        @SerializedName("recommended_products")
        private List<Product> recommendedProducts;

        public List<Product> getRecommendedProducts() {
            return recommendedProducts;
        }
    }


}
