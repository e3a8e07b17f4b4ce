package com.bralevex.davai.account.notifications;

import android.view.View;

import androidx.annotation.NonNull;

import com.bralevex.davai.api.models.CountResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the unread count that SettingsCallback asks for after a first page. It shows the count
 * and stops the loader that SettingsCallback left running.
 */
public class NotificationsResponseCallback implements Callback<CountResponse> {

    public final NotificationsScreen screen;

    public NotificationsResponseCallback(NotificationsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(@NonNull Call<CountResponse> call, @NonNull Response<CountResponse> response) {

        screen.binding.ivLoader.clearAnimation();

        screen.binding.loaderLayout.setVisibility(View.GONE);

        if (response.isSuccessful() && response.body().getSuccess()) {

            screen.unreadCount = response.body().getContent().getCount();

            NotificationsScreen.updateUnreadLabel(screen);
        }
    }

    @Override
    public void onFailure(@NonNull Call<CountResponse> call, @NonNull Throwable t) {

        screen.binding.ivLoader.clearAnimation();

        screen.binding.loaderLayout.setVisibility(View.GONE);
    }
}
