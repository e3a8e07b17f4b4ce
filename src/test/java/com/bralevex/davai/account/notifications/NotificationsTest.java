/*
 * Tests the notifications inbox and the notification settings screen inside MyAccountActivity.
 * open seeds fourteen notices on the signed-in account, read order notices first and then the
 * unread ones, and starts a visible activity on the requested page; inbox and scrollToEnd wait on
 * the loader and the adapter count. The inbox test goes through paging, the unread filter, row
 * taps that start other activities, running the queued mark-read services by hand and a broadcast
 * when the activity is destroyed. The settings test saves one switch, then sets a WhatsApp number
 * on the server and reopens the screen.
 */
package com.bralevex.davai.account.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.account.MyAccountActivity;
import com.bralevex.davai.services.NotificationMarkReadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Kept so a test can read the activities this one started and later drive it through pause,
     * stop and destroy.
     */
    private ActivityController<MyAccountActivity> controller;

    private State.Account account() {
        // Finds the account holding State.READY_PHONE and fails the test with an AssertionError if
        // none does.
        for (State.Account a : backend.server.state.accounts) if (a.phone.equals(State.READY_PHONE)) return a;
        throw new AssertionError();
    }

    /** Signs in, gives the account fourteen notices (the newest unread, of the given types, the rest read orders), opens the page. */
    private Fragment open(String page, String... newestTypes) throws Exception {
        backend.signIn();
        synchronized (backend.server.state) {
            account().notices.clear();
            // Adds 14 minus n read order notices; marking index 0 read after each notify relies on
            // notify putting the new notice first.
            for (int i = 0; i < 14 - newestTypes.length; i++) {
                backend.server.state.notify(account(), "order", "ORD" + i, "Order " + i, "Order update " + i);
                account().notices.get(0).read = true;
            }
            // Added in reverse so newestTypes[0] is the newest; inbox("kyc", ...) therefore shows
            // "New kyc" in row 0.
            for (int i = newestTypes.length - 1; i >= 0; i--)
                backend.server.state.notify(account(), newestTypes[i], "ORD-N" + i, "New " + newestTypes[i], "Unread " + i);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class).putExtra("page", page);
        // visible() attaches the window, so the RecyclerView lays out rows and
        // findViewHolderForAdapterPosition can return holders.
        controller = Robolectric.buildActivity(MyAccountActivity.class, intent).setup().visible();
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private NotificationsScreen inbox(String... newestTypes) throws Exception {
        NotificationsScreen screen = (NotificationsScreen) open("notifications", newestTypes);
        // Both the hidden loader and a set adapter are needed before the list can be read.
        TestBackend.idleUntil(() -> screen.binding.loaderLayout.getVisibility() == View.GONE && screen.adapter != null);
        return screen;
    }

    /** Scrolls the list to its end, as the user does to load more, and waits for the rows expected then. */
    private static void scrollToEnd(NotificationsScreen screen, int rows) throws Exception {
        // Bringing the last row on screen is what asks for the next page; the wait ends once the
        // adapter holds the expected count.
        screen.binding.rvNotif.scrollToPosition(screen.adapter.getItemCount() - 1);
        TestBackend.idleUntil(() -> screen.adapter.getItemCount() == rows);
    }

    private static String title(NotificationsScreen screen, int position) {
        return ((NotificationsAdapter.NotificationViewHolder) screen.binding.rvNotif.findViewHolderForAdapterPosition(position))
                .binding.titleText.getText().toString();
    }

    @Test
    public void inboxPagesFiltersUnreadAndATapOpensItsTargetAndMarksItRead() throws Exception {
        // Eleven unread types plus 14 − 11 = 3 read notices make fourteen; the first page shows 10
        // and the label counts all 11 unread.
        NotificationsScreen screen = inbox("kyc", "tier-upgrade", "refund", "order", "order", "order", "order", "order", "order", "order", "order");
        assertEquals(10, screen.adapter.getItemCount());
        assertEquals("Unread (11)", screen.binding.tvUnreadCount.getText().toString());
        assertEquals("New kyc", title(screen, 0));
        scrollToEnd(screen, 14);
        assertEquals(14, screen.adapter.getItemCount());

        // The unread filter reloads from page one: 10 rows, then 11 after scrolling, the three
        // read notices left out.
        screen.binding.tvUnreadAll.performClick();
        TestBackend.idleUntil(() -> screen.adapter.getItemCount() == 10 && screen.binding.loaderLayout.getVisibility() == View.GONE);
        scrollToEnd(screen, 11);
        assertEquals(11, screen.adapter.getItemCount());
        screen.binding.rvNotif.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        // Each entry is the started activity's short class name, its "page" extra and its
        // "orderNumber" extra, "null" where an extra is absent; the refund notice is index 2 of
        // the newest types, hence ORD-N2.
        String[] targets = {".account.MyAccountActivity kyc_documents null", ".account.MyAccountActivity club_ai null",
                ".myorders.MyOrdersActivity orderDetails ORD-N2"};
        for (int i = 0; i < 3; i++) {
            screen.binding.rvNotif.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(targets[i], next.getComponent().getShortClassName() + " " + next.getStringExtra("page") + " " + next.getStringExtra("orderNumber"));
        }
        // After three distinct taps the count is 11 − 3 = 8, and tapping row 0 again must not
        // lower it further.
        screen.binding.rvNotif.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Unread (8)", screen.binding.tvUnreadCount.getText().toString());

        Intent service;
        // Robolectric only records startService calls, so each queued intent is run here by
        // building the IntentService and calling onHandleIntent.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            NotificationMarkReadService marker = Robolectric.buildIntentService(NotificationMarkReadService.class, service).create().get();
            marker.onHandleIntent(service);
        }
        TestBackend.idleUntil(() -> {
            synchronized (backend.server.state) {
                return account().notices.stream().filter(n -> !n.read).count() == 8;
            }
        });
        synchronized (backend.server.state) {
            assertEquals(8, account().notices.stream().filter(n -> !n.read).count());
            // Newest first, indices 0 to 2 are the tapped kyc, tier-upgrade and refund notices,
            // and index 3 is the first unread order notice, never tapped.
            assertTrue(account().notices.get(0).read && account().notices.get(2).read && !account().notices.get(3).read);
        }

        // A one-element array lets the anonymous receiver write a result the test can read.
        boolean[] announced = {false};
        LocalBroadcastManager.getInstance(controller.get()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced[0] = intent.getBooleanExtra("isUpdated", false);
            }
        }, new IntentFilter("NotificationCountListener"));
        // Destroying the activity is expected to send the local "NotificationCountListener"
        // broadcast with isUpdated true.
        controller.pause().stop().destroy();
        TestBackend.idleUntil(() -> announced[0]);
        assertTrue(announced[0]);
    }

    @Test
    public void noFurtherPageIsAskedForOnceAllAreLoaded() throws Exception {
        // With no unread types all fourteen notices are read order notices.
        NotificationsScreen screen = inbox();
        scrollToEnd(screen, 14);
        // Fourteen rows take two pages, 10 and then 4.
        assertEquals(2, screen.page);
        assertEquals(14, screen.adapter.getItemCount());
        screen.binding.rvNotif.scrollToPosition(0);
        // A second scroll to the end must not ask for a third page: page stays 2 and the list
        // holds no duplicates.
        scrollToEnd(screen, 14);
        assertEquals(2, screen.page);
        assertEquals(14, screen.notifications.size());
    }

    @Test
    public void preferencesShowTheServerChannelsSaveAPressedSwitchAndAWhatsAppNumberLocksWhatsApp() throws Exception {
        NotificationSettingsScreen screen = (NotificationSettingsScreen) open("notification_settings");
        // Waits for the view model to hold the settings and for layoutContainer to be hidden
        // before reading the switches.
        TestBackend.idleUntil(() -> screen.viewModel != null && screen.viewModel.settings != null && screen.binding.layoutContainer.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        // transactional {fcm, email, sms, whatsapp} = {T, T, T, F}, promotional = {T, F, F, F}
        assertTrue(screen.binding.switchOrders.isChecked());
        assertFalse(screen.binding.switchAlerts.isChecked());
        assertTrue(screen.binding.switchOffers.isChecked());
        assertFalse(screen.binding.switchNewsletter.isChecked());
        assertTrue(screen.binding.switchAlerts.isEnabled());

        // The switch is marked pressed before the click; per the test's name, the save happens for
        // a pressed switch.
        screen.binding.switchNewsletter.setPressed(true);
        screen.binding.switchNewsletter.performClick();
        TestBackend.idleUntil(() -> screen.binding.layoutContainer.getVisibility() == View.GONE);
        synchronized (backend.server.state) {
            // Taking the channels in the order given above, promotional index 2 flips to true with
            // the newsletter switch and index 0 stays true.
            assertTrue(account().prefs.get("promotional")[2]);
            assertTrue(account().prefs.get("promotional")[0]);
            account().whatsappNumber = "9876543210";
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class).putExtra("page", "notification_settings");
        // A new activity reads the settings back from the server, now with the WhatsApp number
        // set.
        MyAccountActivity again = Robolectric.buildActivity(MyAccountActivity.class, intent).setup().visible().get();
        NotificationSettingsScreen reopened = (NotificationSettingsScreen) ((NavHostFragment) again.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        // With that number the alerts and reminders switches are disabled, the saved newsletter
        // choice stays checked and the title shows the number.
        TestBackend.idleUntil(() -> !reopened.binding.switchAlerts.isEnabled());
        assertFalse(reopened.binding.switchAlerts.isEnabled());
        assertFalse(reopened.binding.switchReminders.isEnabled());
        assertTrue(reopened.binding.switchNewsletter.isChecked());
        assertEquals("Updates go to WhatsApp number 9876543210", reopened.binding.tvTitle.getText().toString());
    }
}
