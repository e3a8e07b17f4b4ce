/*
 * Marks notifications as read. It takes the "ids" integer list from the intent, removes
 * duplicates, and sends them in one request whose callback stops the service.
 */
package com.bralevex.davai.services;

import android.app.IntentService;
import android.content.Intent;

import com.bralevex.davai.util.Helpers;
import com.bralevex.davai.api.models.notifications.NotificationIdsRequest;

import java.util.ArrayList;
import java.util.HashSet;

public class NotificationMarkReadService extends IntentService {

    public NotificationMarkReadService() {
        super("NotificationMarkReadService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent stops the service at once, since there is nothing to send.
        if (intent == null) {
            stopSelf();
            return;
        }

        ArrayList<Integer> ids = intent.getIntegerArrayListExtra("ids");
        // Drop duplicate ids before sending
        HashSet<Integer> hs = new HashSet<>(ids);
        // Copying out of the HashSet loses the incoming order: [5, 3, 5] becomes two ids in hash
        // order.
        ArrayList<Integer> uniqueIds = new ArrayList<>();
        uniqueIds.addAll(hs);

        NotificationIdsRequest request = new NotificationIdsRequest();
        request.setNotificationIds(uniqueIds);
        Helpers.api(this).notificationMarkRead(request).enqueue(new NotificationMarkReadCallback(this));
    }
}
