/*
 * Collects a phone number, a password and an analytics string for a sign-in call through three
 * setters.
 */
package com.bralevex.davai.api.models.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    /**
     * Boxed Long, so it is left null if setPhone is never called, unlike the primitive phone in
     * ForgotPasswordRequest.
     */
    @SerializedName("phone")
    private Long phone;

    @SerializedName("password")
    private String password;

    @SerializedName("analytics_fields_data")
    private String analyticsFieldsData;

    public void setAnalyticsFieldsData(String analyticsFieldsData) {
        this.analyticsFieldsData = analyticsFieldsData;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(Long phone) {
        this.phone = phone;
    }
}
