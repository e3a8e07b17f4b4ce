/*
 * Holds a value read from the points key, kept as text.
 */
package com.bralevex.davai.api.models.cart;

import com.google.gson.annotations.SerializedName;

public class PointsResponse {
    @SerializedName("points")
    public String points;
}
