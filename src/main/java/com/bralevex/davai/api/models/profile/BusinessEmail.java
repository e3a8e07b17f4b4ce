/*
 * Holds a single business email under the JSON key business_email.
 */
package com.bralevex.davai.api.models.profile;

import com.google.gson.annotations.SerializedName;

public class BusinessEmail {
    @SerializedName("business_email")
    public String businessEmail;

}
