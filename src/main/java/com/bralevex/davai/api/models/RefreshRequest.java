/*
 * Request body with a single "refresh" string, set through setRefresh before serialization.
 */
package com.bralevex.davai.api.models;

import com.google.gson.annotations.SerializedName;

public class RefreshRequest {
    @SerializedName("refresh")
    private String refresh;

    public void setRefresh(String refresh) { this.refresh = refresh; }
}
