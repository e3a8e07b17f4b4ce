package com.bralevex.davai.api.models.orders;

import com.google.gson.annotations.SerializedName;

/**
 * This is a public field with no accessor, so callers assign reason directly.
 */
public class OrderReason {
    @SerializedName("reason")
    public String reason;
}
