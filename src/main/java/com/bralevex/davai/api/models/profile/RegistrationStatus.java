/*
 * Holds the is_registered flag as a primitive boolean, so a missing key reads as false.
 */
package com.bralevex.davai.api.models.profile;

import com.google.gson.annotations.SerializedName;

public class RegistrationStatus {
    @SerializedName("is_registered")
    public boolean registered;
}
