/*
 * Holds a single business type under the JSON key business_type.
 */
package com.bralevex.davai.api.models.profile;

import com.google.gson.annotations.SerializedName;

public class BusinessType {

    @SerializedName("business_type")
    public String businessType;
}
