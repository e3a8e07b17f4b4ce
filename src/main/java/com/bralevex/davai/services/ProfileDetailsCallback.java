/*
 * Middle step of the dashboard chain. On a successful profile reply it passes the profile to
 * AnalyticsTracker, stores the brand count in shared preferences and sends the business details to
 * the service's receiver. Whatever the outcome, it then queues the notification count request,
 * which DashboardNotificationCountCallback handles.
 */
package com.bralevex.davai.services;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.bralevex.davai.util.Helpers;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.api.models.profile.ProfileSummaryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileDetailsCallback implements Callback<ProfileSummaryResponse> {

    public final DashboardStatsService service;

    public ProfileDetailsCallback(DashboardStatsService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<ProfileSummaryResponse> call, Response<ProfileSummaryResponse> response) {
        if (response.isSuccessful() && response.body().getSuccess()) {
            // Analytics errors are caught and printed, so a failure there still lets the brand
            // count be saved and the business bundle be sent.
            try {
                AnalyticsTracker tracker = new AnalyticsTracker();
                tracker.saveProfile(response.body().getContent().getProfile());
            } catch (Exception e) {
                e.printStackTrace();
            }

            int brandsCount = response.body().getContent().getBrandsCount();
            SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
            // The brand count goes only to shared preferences; the bundle below carries just the
            // business object.
            editor.putInt("brands_count", brandsCount);
            editor.apply();

            Bundle bundle = new Bundle();
            bundle.putString("type", "business");
            bundle.putSerializable("business", response.body().getContent().getProfile().getBusiness());
            service.statsReceiver.send(1, bundle);
        }

        Helpers.api(service).notificationCount().enqueue(
                new DashboardNotificationCountCallback(service));
    }

    @Override
    public void onFailure(Call<ProfileSummaryResponse> call, Throwable t) {
        // A failed profile call still moves the chain on, so the notification count is still
        // fetched.
        Helpers.api(service).notificationCount().enqueue(
                new DashboardNotificationCountCallback(service));
    }
}
