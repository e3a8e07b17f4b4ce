package com.bralevex.davai.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request model for sending device information (FCM token, app version).
 */
public class DeviceInfoRequest {

    /**
     * Public fields, no setters; a null field is omitted under Gson's default settings.
     */
    @SerializedName("fcm_token")
    public String fcmToken;

    @SerializedName("app_version")
    public String appVersion;
}
