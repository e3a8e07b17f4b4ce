/*
 * Holds the old and new password strings, which Gson writes under the old_password and
 * new_password keys.
 */
package com.bralevex.davai.api.models.forgotpassword;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {
    @SerializedName("old_password")
    private String oldPassword;

    @SerializedName("new_password")
    private String newPassword;

}
