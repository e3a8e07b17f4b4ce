/*
 * Handles the dashboard stats reply, the first step of the chain begun by DashboardStatsService.
 * It sends the stats to the service's ResultReceiver with code 1, or a null stats entry with code
 * 0 when the server reports failure or the call fails. In every case it then requests profile
 * details, handled by ProfileDetailsCallback.
 */
package com.bralevex.davai.services;

import android.os.Bundle;

import com.bralevex.davai.util.Helpers;
import com.bralevex.davai.api.models.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardStatsCallback implements Callback<ApiResponse> {

    public final DashboardStatsService service;

    public DashboardStatsCallback(DashboardStatsService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        if (response.isSuccessful()) {
            if (response.body().getSuccess()) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "stat");
                bundle.putSerializable("stats", response.body().getContent());
                service.statsReceiver.send(1, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("stats", null);
                service.statsReceiver.send(0, bundle);
            }
        }

        // This is reached for HTTP errors too, which send nothing to the receiver, so the chain
        // moves on to profile details regardless.
        Helpers.api(service).getProfileDetails().enqueue(
                new ProfileDetailsCallback(service));
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "stat");
        bundle.putSerializable("stats", null);
        service.statsReceiver.send(0, bundle);

        Helpers.api(service).getProfileDetails().enqueue(
                new ProfileDetailsCallback(service));
    }
}
