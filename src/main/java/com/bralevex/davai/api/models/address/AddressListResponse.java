/*
 * Gson model for a paged address list: "content" holds paging data and a nested "content" array of
 * the login package's Address2, which is the only part with a getter.
 */
package com.bralevex.davai.api.models.address;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response for fetching user addresses.
 */
public class AddressListResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private AddressListData content;

    public Boolean getSuccess() { return success; }
    public AddressListData getContent() { return content; }

    public class AddressListData {
        @SerializedName("count")
        private Integer count;

        /**
         * Typed as Object, so Gson stores whatever JSON appears here as null, a String, a Double
         * or a map; nothing reads it through a getter.
         */
        @SerializedName("next_page")
        private Object nextPage;

        @SerializedName("previous_page")
        private Object previousPage;

        @SerializedName("start_index")
        private Integer startIndex;

        @SerializedName("end_index")
        private Integer endIndex;

        @SerializedName("total_pages")
        private Integer totalPages;

        /**
         * Count, indexes and total pages are parsed, but only this list is exposed.
         */
        @SerializedName("content")
        private List<com.bralevex.davai.api.models.login.Address2> content;

        public List<com.bralevex.davai.api.models.login.Address2> getContent() { return content; }
    }
}
