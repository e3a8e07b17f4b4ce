/*
 * Fetches only the notification count, outside the dashboard chain, and reports it through the
 * ResultReceiver passed as the "statsReceiver" extra.
 */
package com.bralevex.davai.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.ResultReceiver;

import com.bralevex.davai.util.Helpers;

public class NotificationCountService extends IntentService {

    public ResultReceiver statsReceiver;

    public NotificationCountService() {
        super("NotificationCountService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent returns before the receiver is set or any call is queued.
        if (intent == null) return;
        statsReceiver = intent.getParcelableExtra("statsReceiver");
        Helpers.api(this).notificationCount().enqueue(new NotificationCountCallback(this));
    }
}
