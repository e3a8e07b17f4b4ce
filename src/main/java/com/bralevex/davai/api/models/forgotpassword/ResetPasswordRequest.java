/*
 * Collects the otp, token and new password through three setters, and any setter not called leaves
 * its field null. The setters may be called in any order, since each writes only its own field.
 */
package com.bralevex.davai.api.models.forgotpassword;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {

    @SerializedName("otp")
    private String otp;

    @SerializedName("token")
    private String token;

    @SerializedName("new_password")
    private String newPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
