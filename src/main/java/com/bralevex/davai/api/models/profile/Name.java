/*
 * Holds a single name under the JSON key name.
 */
package com.bralevex.davai.api.models.profile;

import com.google.gson.annotations.SerializedName;

public class Name {
    @SerializedName("name")
    public String name;
}
