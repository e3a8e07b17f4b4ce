/*
 * Stops NotificationMarkReadService once the mark-read call returns or fails, sending no result
 * back to any caller.
 */
package com.bralevex.davai.services;

import com.bralevex.davai.api.models.notifications.NotificationStatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationMarkReadCallback implements Callback<NotificationStatusResponse> {

    public final NotificationMarkReadService service;

    public NotificationMarkReadCallback(NotificationMarkReadService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<NotificationStatusResponse> call, Response<NotificationStatusResponse> response) {
        if (response.isSuccessful()) {
            response.body().getSuccess().booleanValue();
        }
        // stopSelf() runs for both 2xx and error replies, so the service does not stay alive after
        // the request.
        service.stopSelf();
    }

    @Override
    public void onFailure(Call<NotificationStatusResponse> call, Throwable t) {
        service.stopSelf();
    }
}
