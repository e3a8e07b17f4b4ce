/*
 * Starts a chain of three API calls, for stats, profile and notification count, whose callbacks
 * each report to the ResultReceiver passed in the intent.
 */
package com.bralevex.davai.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.ResultReceiver;

import com.bralevex.davai.util.Helpers;

public class DashboardStatsService extends IntentService {

    public static final int DEFAULT_STATUS = 0;

    /**
     * Every callback in the chain reads this field; it is set before the first call is queued.
     */
    public ResultReceiver statsReceiver;

    public DashboardStatsService() {
        super("DashboardStats");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) return;

        statsReceiver = intent.getParcelableExtra("statsReceiver");
        Helpers.api(this).dashboardStats().enqueue(new DashboardStatsCallback(this));
    }
}
