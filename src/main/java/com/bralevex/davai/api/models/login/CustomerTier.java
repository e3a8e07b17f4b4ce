/*
 * Holds a customer's current tier name, the join and reset date strings, and the next tier to
 * reach. Gson fills it, and callers use getters only.
 */
package com.bralevex.davai.api.models.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerTier implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("date_of_join")
    private String dateOfJoin;
    @SerializedName("date_of_reset")
    private String dateOfReset;
    /**
     * Null when the reply has no next_tier, so check before reading from it.
     */
    @SerializedName("next_tier")
    private NextTier nextTier;

    public String getDateOfJoin() {
        return dateOfJoin;
    }

    public String getDateOfReset() {
        return dateOfReset;
    }

    public String getName() {
        return name;
    }

    public NextTier getNextTier() {
        return nextTier;
    }
}
