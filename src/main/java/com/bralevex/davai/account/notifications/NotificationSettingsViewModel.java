/*
 * Holds the loaded preference content for the settings binding, shared by fragments of the same
 * activity.
 */
package com.bralevex.davai.account.notifications;

import androidx.lifecycle.ViewModel;

import com.bralevex.davai.api.models.notifications.NotificationPreferencesResponse;

public class NotificationSettingsViewModel extends ViewModel {

    public NotificationPreferencesResponse.NotificationPreferenceContent settings;
}
