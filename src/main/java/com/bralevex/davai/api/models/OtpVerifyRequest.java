/*
 * Request body pairing an "otp" code with a "token" string, both set through setters before Gson
 * serializes it.
 */
package com.bralevex.davai.api.models;

import com.google.gson.annotations.SerializedName;

public class OtpVerifyRequest {
    @SerializedName("otp")
    private String otp;

    @SerializedName("token")
    private String token;

    public void setOtp(String otp) { this.otp = otp; }
    public void setToken(String token) { this.token = token; }
}
