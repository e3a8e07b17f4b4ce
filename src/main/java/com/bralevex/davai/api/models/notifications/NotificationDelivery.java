/*
 * Delivery report for one notification, filled in through setters and written out by Gson under
 * the snake_case keys given in each SerializedName.
 */
package com.bralevex.davai.api.models.notifications;

import com.google.gson.annotations.SerializedName;

public class NotificationDelivery {

    @SerializedName("event")
    private String event;

    @SerializedName("delivery_id")
    private String deliveryId;

    @SerializedName("device_id")
    private String deviceId;

    /**
     * A primitive long, so it is always present in the written JSON and reads 0 until setTimestamp
     * is called.
     */
    @SerializedName("timestamp")
    private long timestamp;

    @SerializedName("class")
    private String className;

    // Setters
    public void setEvent(String event) {
        this.event = event;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
