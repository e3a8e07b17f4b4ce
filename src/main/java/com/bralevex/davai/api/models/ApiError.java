/*
 * Gson model of an error body read from the "success", "message", "code" and "description" keys;
 * only code, message and description have getters, so the success flag is parsed but not exposed.
 */
package com.bralevex.davai.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * API error response model.
 */
public class ApiError {

    /**
     * Boxed Boolean, so a missing key leaves it null rather than false.
     */
    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }
}
