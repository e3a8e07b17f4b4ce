/*
 * Sends the notification count to NotificationCountService's receiver, with code 1 and type
 * "notification", only when the call succeeds and the server reports success; the service is
 * stopped after any outcome.
 */
package com.bralevex.davai.services;

import android.os.Bundle;

import com.bralevex.davai.api.models.CountResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationCountCallback implements Callback<CountResponse> {

    public final NotificationCountService service;

    public NotificationCountCallback(NotificationCountService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<CountResponse> call, Response<CountResponse> response) {
        // The && short-circuit keeps body() from being read on a non-2xx reply.
        if (response.isSuccessful() && response.body().getSuccess()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "notification");
            bundle.putInt("notif_count", response.body().getContent().getCount());
            service.statsReceiver.send(1, bundle);
        }
        service.stopSelf();
    }

    @Override
    public void onFailure(Call<CountResponse> call, Throwable t) {
        service.stopSelf();
    }
}
