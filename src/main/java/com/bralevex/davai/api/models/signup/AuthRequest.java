/*
 * Builds an auth request body from a token, phone, password and analytics data, each set through
 * its setter. Fields left unset stay null, and Gson omits null fields by default when serializing.
 */
package com.bralevex.davai.api.models.signup;

import com.google.gson.annotations.SerializedName;

public class AuthRequest {

    @SerializedName("token")
    private String token;
    @SerializedName("phone")
    private String phone;
    @SerializedName("password")
    private String password;
    /**
     * Sent as a JSON string, so JSON text set here is escaped rather than nested as an object.
     */
    @SerializedName("analytics_fields_data")
    private String analyticsFieldsData;

    public void setAnalyticsFieldsData(String analyticsFieldsData) {
        this.analyticsFieldsData = analyticsFieldsData;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
