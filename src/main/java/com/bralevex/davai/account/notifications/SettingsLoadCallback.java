/*
 * Applies the stored notification preferences to NotificationSettingsScreen once they load, hiding
 * the screen's loading overlay on every outcome. Only a successful response whose success flag is
 * set updates the view model and binding; anything else leaves the switches as they were.
 */
package com.bralevex.davai.account.notifications;

import android.view.View;

import androidx.annotation.NonNull;

import com.bralevex.davai.api.models.notifications.NotificationPreferencesResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsLoadCallback implements Callback<NotificationPreferencesResponse> {

    public final NotificationSettingsScreen screen;

    public SettingsLoadCallback(NotificationSettingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(@NonNull Call<NotificationPreferencesResponse> call, @NonNull Response<NotificationPreferencesResponse> response) {

        screen.binding.ivArrow.clearAnimation();

        screen.binding.layoutContainer.setVisibility(View.GONE);

        if (response.isSuccessful()) {

            if (response.body().getSuccess()) {

                screen.viewModel.settings = response.body().getContent();

                // The binding gets the view model only after settings is filled, so the switches
                // read the new content.
                screen.binding.setSettings(screen.viewModel);

                // A non-blank WhatsApp info value on the first promotional entry disables the
                // alerts and reminders switches; an empty promotional list, a null value or only
                // whitespace enables them.
                if (!response.body().getContent().getPromotional().isEmpty() && response.body().getContent().getPromotional().get(0).getWhatsappInfo() != null && !response.body().getContent().getPromotional()
                        .get(0).getWhatsappInfo().trim().equalsIgnoreCase("")) {

                    screen.binding.switchAlerts.setEnabled(false);

                    screen.binding.switchReminders.setEnabled(false);
                } else {

                    screen.binding.switchAlerts.setEnabled(true);

                    screen.binding.switchReminders.setEnabled(true);
                }

            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<NotificationPreferencesResponse> call, @NonNull Throwable t) {

        screen.binding.ivArrow.clearAnimation();

        screen.binding.layoutContainer.setVisibility(View.GONE);

    }
}
