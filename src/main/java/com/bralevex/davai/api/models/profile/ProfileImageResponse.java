/*
 * Maps a JSON reply with a success flag, a message, and a content object that holds an image URL.
 * Callers reach the URL through getContent().getImageUrl(). When the reply has no content,
 * getContent returns null.
 */
package com.bralevex.davai.api.models.profile;

import com.google.gson.annotations.SerializedName;

public class ProfileImageResponse {
    public ProfileImage getContent() {
        return content;
    }

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private ProfileImage content;

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Maps the nested content.image_url value.
     */
    public class ProfileImage {

        @SerializedName("image_url")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
