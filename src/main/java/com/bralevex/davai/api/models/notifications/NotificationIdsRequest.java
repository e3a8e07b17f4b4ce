/*
 * Request body listing the numeric ids of notifications, sent as the JSON array notification_ids.
 */
package com.bralevex.davai.api.models.notifications;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationIdsRequest {

    @SerializedName("notification_ids")
    private List<Integer> notificationIds = null;

    // Setters
    public void setNotificationIds(List<Integer> notificationIds) { this.notificationIds = notificationIds; }
}
