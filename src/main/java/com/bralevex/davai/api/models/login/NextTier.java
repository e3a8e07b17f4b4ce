/*
 * Describes the tier after the current one: its name, tier points and orders required, all
 * read-only through getters.
 */
package com.bralevex.davai.api.models.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NextTier implements Serializable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("tier_point")
    private Integer tierPoint;
    /**
     * Boxed Integer, so it is null if the key is absent.
     */
    @SerializedName("orders_required")
    private Integer ordersRequired;

    public String getName() {
        return name;
    }

    public Integer getTierPoint() {
        return tierPoint;
    }

    public Integer getOrdersRequired() {
        return ordersRequired;
    }
}
