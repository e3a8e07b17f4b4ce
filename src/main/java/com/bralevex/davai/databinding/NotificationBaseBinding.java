/*
 * Holds a notification item and the views of a notification row for data binding: a status icon, a
 * divider, and title, message, date and time texts. Each view is assigned once in the constructor,
 * after the ViewDataBinding constructor has run.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.notifications.NotificationListResponse;

public abstract class NotificationBaseBinding extends ViewDataBinding {

    /**
     * Public and mutable, unlike the final view fields; it holds the item being shown.
     */
    public NotificationListResponse.NotificationItem notification;
    public final ImageView statusIcon;
    public final View divider;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView dateText;
    public final TextView timeText;

    public NotificationBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView statusIcon
        , View divider
        , TextView titleText
        , TextView messageText
        , TextView dateText
        , TextView timeText
        , View image
        , View banner
        , View imageBorder
        , View bannerUserBorder
        ) {
        super(bindingComponent, root, localFieldCount);
        this.statusIcon = statusIcon;
        this.divider = divider;
        this.titleText = titleText;
        this.messageText = messageText;
        this.dateText = dateText;
        this.timeText = timeText;
    }
}
