/*
 * Gson model whose "content" holds one "count"; callers check getSuccess, then read
 * getContent().getCount(), and either value is null when its key is missing.
 */
package com.bralevex.davai.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Generic count response model.
 */
public class CountResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private CountData content;

    public Boolean getSuccess() { return success; }
    public CountData getContent() { return content; }

    public class CountData {
        @SerializedName("count")
        private Integer count;

        public Integer getCount() { return count; }
    }
}
