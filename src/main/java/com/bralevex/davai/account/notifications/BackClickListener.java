/*
 * Sends the back press to the host activity when the fragment's back icon is tapped, so it behaves
 * like the system back button.
 */
package com.bralevex.davai.account.notifications;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final NotificationSettingsScreen screen;

    public BackClickListener(NotificationSettingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View it) {
        screen.requireActivity().onBackPressed();
    }
}
