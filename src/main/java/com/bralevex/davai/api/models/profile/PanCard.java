/*
 * Holds a pancard number under the JSON key pancard_number.
 */
package com.bralevex.davai.api.models.profile;

import com.google.gson.annotations.SerializedName;

public class PanCard {
    @SerializedName("pancard_number")
    public String panCardNumber;
}
