/*
 * Maps a reply whose content array is parsed straight into UserDocument objects, the same type
 * CustomerDetails uses for its documents list.
 */
package com.bralevex.davai.api.models.kyc;

import com.google.gson.annotations.SerializedName;
import com.bralevex.davai.api.models.login.UserDocument;

import java.util.List;

public class KycDocumentListResponse {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private List<UserDocument> content;

    public List<UserDocument> getContent() {
        return content;
    }

    /**
     * Boxed, so it is null when success is absent.
     */
    public Boolean getSuccess() {
        return success;
    }
}
