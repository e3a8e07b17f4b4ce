/*
 * Opens the account activity on the notifications page. Before starting it, the listener registers
 * the screen's updateReceiver for local broadcasts with the action NotificationCountListener. This
 * lets the screen receive those broadcasts while the account activity is in front.
 */
package com.bralevex.davai.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralevex.davai.account.MyAccountActivity;

public final class NotificationsClickListener implements View.OnClickListener {
    public final HomeScreenUpdated screen;

    public NotificationsClickListener(HomeScreenUpdated screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        LocalBroadcastManager.getInstance(screen.getActivity())
                .registerReceiver(screen.updateReceiver, new IntentFilter("NotificationCountListener"));
        Intent intent = new Intent(screen.getActivity(), MyAccountActivity.class);
        intent.putExtra("page", "notifications");
        screen.startActivity(intent);
    }
}
