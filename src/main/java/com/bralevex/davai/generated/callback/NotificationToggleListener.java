/*
 * Receives check changes from several toggles and forwards them to the notification settings
 * screen held by a data binding. Each listener instance is created with a host and a source id,
 * and both stay fixed. On every change the host is cast to the binding implementation. Ids 1
 * through 8 all reach the same handler on the binding's screen, while any other id is ignored.
 */
package com.bralevex.davai.generated.callback;

import com.bralevex.davai.account.notifications.NotificationSettingsScreen;
import com.bralevex.davai.databinding.NotificationSettingsBinding;
import com.bralevex.davai.databinding.NotificationSettingsBindingImpl;

import java.util.Objects;

public final class NotificationToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    public interface ToggleSettingsHost {
    }

    public final NotificationToggleListener.ToggleSettingsHost mListenerHost;
    public final int mSourceId;
    public NotificationToggleListener(NotificationToggleListener.ToggleSettingsHost listenerHost,
                                      int sourceId) {
        this.mListenerHost = listenerHost;
        this.mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // The host must be the binding implementation, or this cast throws ClassCastException; a
        // null host passes the cast and then fails the null check that follows.
        NotificationSettingsBinding binding = (NotificationSettingsBindingImpl) this.mListenerHost;
        Objects.requireNonNull(binding);
        switch (this.mSourceId) {
            // every toggle of the screen is forwarded to the same handler
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8: {
                NotificationSettingsScreen screen = binding.screen;
                // A binding whose screen is not yet set drops the event instead of throwing.
                if (screen != null) {
                    screen.onCheckedChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            default:
                break;
        }
    }
}
