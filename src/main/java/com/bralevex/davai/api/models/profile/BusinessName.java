/*
 * Holds a single business name under the JSON key business_name.
 */
package com.bralevex.davai.api.models.profile;

import com.google.gson.annotations.SerializedName;

public class BusinessName {
    @SerializedName("business_name")
    public String businessName;
}
