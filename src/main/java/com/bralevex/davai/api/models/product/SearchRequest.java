/*
 * Builds a search body for Gson to serialize: the query text, the page number, the page size, a
 * sort key and key-to-values filters.
 */
package com.bralevex.davai.api.models.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchRequest {

    @SerializedName("query")
    public String query;

    /**
     * page and perPageItems are primitives, so they are always sent, as 0 when not set. Null
     * strings and lists are left out under Gson's default settings.
     */
    @SerializedName("page")
    public int page;

    @SerializedName("per_page_items")
    public int perPageItems;

    @SerializedName("sort_by")
    public String sortBy;

    @SerializedName("filters")
    public List<SearchFilter> filters;

    public static class SearchFilter {

        @SerializedName("key")
        public String key;

        @SerializedName("values")
        public List<String> values;

        public SearchFilter(String key, List<String> values) {
            this.key = key;
            this.values = values;
        }

    }

}
