/*
 * Receives a search reply. Its content nests a count, a price range, filter options as
 * ProductOption lists, and the page's Product list. Callers go through getContent() and then the
 * SearchContent getters, and either level can be null when the server leaves keys out.
 */
package com.bralevex.davai.api.models.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private SearchContent content;

    public SearchContent getContent() { return content; }

    public Boolean getSuccess() { return success; }

    public class SearchContent {

        @SerializedName("count")
        private Integer count;

        @SerializedName("price_range")
        private PriceRange priceRange;

        @SerializedName("filters")
        private List<ProductOption> filters;

        /**
         * The inner "content" key repeats the outer name one level down; getContent() here returns
         * the product list, not a SearchContent.
         */
        @SerializedName("content")
        private List<Product> content;

        public Integer getCount() { return count; }

        public List<ProductOption> getFilters() { return filters; }

        public List<Product> getContent() { return content; }

    }

    public class PriceRange {

        @SerializedName("min")
        private Double min;

        @SerializedName("max")
        private Double max;

    }

}
