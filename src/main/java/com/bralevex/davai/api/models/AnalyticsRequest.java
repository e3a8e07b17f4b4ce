/*
 * Request body that Gson serializes into a single "analytics_fields_data" string, filled through
 * its one setter.
 */
package com.bralevex.davai.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Analytics event request model.
 */
public class AnalyticsRequest {

    @SerializedName("analytics_fields_data")
    private String analyticsFieldsData;

    public void setAnalyticsFieldsData(String analyticsFieldsData) {
        this.analyticsFieldsData = analyticsFieldsData;
    }
}
