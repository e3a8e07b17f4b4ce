package com.bralevex.davai.account.notifications;

import android.view.View;

import androidx.annotation.NonNull;

import com.bralevex.davai.api.models.notifications.NotificationPreferencesResponse;

import retrofit2.d;
import retrofit2.f;
import retrofit2.z;

public class SettingsLoadCallback implements f<NotificationPreferencesResponse> {

    public final NotificationSettingsScreen screen;

    public SettingsLoadCallback(NotificationSettingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(@NonNull d<NotificationPreferencesResponse> call, @NonNull z<NotificationPreferencesResponse> response) {

        // The loader is hidden on every response before the result is checked.
        screen.binding.ivArrow.clearAnimation();

        screen.binding.layoutContainer.setVisibility(View.GONE);

        if (response.a()) {

            if (response.b.getSuccess()) {

                // Stored before binding so the layout reads the new preferences.
                screen.viewModel.settings = response.b.getContent();

                screen.binding.setSettings(screen.viewModel);

                // Only the first promotional entry is read, so that list must not be empty. A
                // non-blank whatsappInfo there disables two switches.
                if (response.b.getContent().getPromotional().get(0).getWhatsappInfo() != null && !response.b.getContent().getPromotional()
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
    public void b(@NonNull d<NotificationPreferencesResponse> call, @NonNull Throwable t) {

        screen.binding.ivArrow.clearAnimation();

        screen.binding.layoutContainer.setVisibility(View.GONE);

    }
}
