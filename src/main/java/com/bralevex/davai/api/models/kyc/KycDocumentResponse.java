/*
 * Maps a reply whose content is a single document object, read through four getters on the inner
 * KycDocument type. Unlike UserDocument in the list reply, this type has no status or title, and
 * it keeps verified_by as an untyped Object.
 */
package com.bralevex.davai.api.models.kyc;

import com.google.gson.annotations.SerializedName;

public class KycDocumentResponse {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("content")
    private KycDocument content;


    public KycDocument getContent() {
        return content;
    }

    public Boolean getSuccess() {
        return success;
    }

    public class KycDocument {

        @SerializedName("id")
        private Integer id;
        @SerializedName("url")
        private String url;
        @SerializedName("file_name")
        private String fileName;
        @SerializedName("size")
        private Integer size;
        @SerializedName("type")
        private String type;
        @SerializedName("number")
        private String number;
        @SerializedName("verified")
        private Boolean verified;
        @SerializedName("is_expired")
        private Boolean isExpired;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("modified_at")
        private String modifiedAt;
        @SerializedName("business")
        private Integer business;
        @SerializedName("business_user")
        private Integer businessUser;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value: a number becomes a
         * Double, text becomes a String, and an object becomes a map.
         */
        @SerializedName("verified_by")
        private Object verifiedBy;

        public String getNumber() {
            return number;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Boxed Integer, so it is null if the reply had no id.
         */
        public Integer getId() {
            return id;
        }
    }
}
