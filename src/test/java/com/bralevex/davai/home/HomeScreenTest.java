/*
 * Exercises the home dashboard shown by HomeActivity. It covers the counts, tier text and
 * notification badge loaded from the test backend, and the cards that start other activities with
 * "page" and "defaultPage" extras. It also covers the rating prompt for the account's order and
 * the first-run coach marks followed by the tour dialog. openHome sets whether that order still
 * awaits feedback, builds and shows the activity, then runs the IntentServices it queued.
 * HomeScreenUpdated.feedbackDialog is static: it is cleared before every test, and tests poll it
 * to learn when the prompt is open.
 */
package com.bralevex.davai.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.spotlight.SpotlightView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Before
    public void noPromptOpen() {
        HomeScreenUpdated.feedbackDialog = null;
    }

    private State.Account account() {
        for (State.Account a : backend.server.state.accounts) if (a.phone.equals(State.READY_PHONE)) return a;
        throw new AssertionError();
    }

    /**
     * The account's first order in the backend, taken as the delivered order the prompt asks
     * about; accounts are compared by reference, not by phone.
     */
    private State.Order delivered() {
        for (State.Order o : backend.server.state.orders) if (o.account == account()) return o;
        throw new AssertionError();
    }

    private HomeActivity openHome(boolean feedbackPending) throws Exception {
        synchronized (backend.server.state) {
            // feedbackLater true means feedback was deferred, so it is set to the opposite of
            // feedbackPending: false lets the prompt appear, and true keeps it away.
            delivered().feedbackLater = !feedbackPending;
        }
        // visible() attaches the window, so later getDecorView lookups and the coach-mark overlay
        // have a live view hierarchy.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartedServices.run();
        return home;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(HomeActivity home, int id) {
        return text(home.getWindow().getDecorView(), id);
    }

    /**
     * Sums up the next started activity as its short class name, the page extra and, when present,
     * defaultPage, for example ".myorders.MyOrdersActivity myOrders live".
     */
    private String nextPage(HomeActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        return next.getComponent().getShortClassName() + " " + next.getStringExtra("page")
                + (next.hasExtra("defaultPage") ? " " + next.getStringExtra("defaultPage") : "");
    }

    @Test
    public void dashboardShowsStatsTierAndNotificationCountAndItsCardsOpenTheirScreens() throws Exception {
        backend.signIn();
        HomeActivity home = openHome(false);
        // Waits for the tier text and the order count to be filled before any dashboard value is
        // asserted.
        TestBackend.idleUntil(() -> !text(home, R.id.text2).isEmpty() && !text(home, R.id.tv_order_history).isEmpty());
        int unread;
        synchronized (backend.server.state) {
            // Unread is counted from the seeded notices, so the expected badge follows whatever
            // the seed data holds.
            unread = (int) account().notices.stream().filter(n -> !n.read).count();
            assertEquals(account().wishlist.size() + " Items", text(home, R.id.tv_wishlist));
        }
        assertEquals("0 Live orders", text(home, R.id.tv_live_orders));
        assertEquals("1 Order", text(home, R.id.tv_order_history));
        assertEquals("Silver tier", text(home, R.id.text1));
        assertEquals("4 more orders to reach Gold", text(home, R.id.text2));
        TestBackend.idleUntil(() -> unread == 0 || home.findViewById(R.id.notif_badge).getVisibility() == View.VISIBLE);
        // When unread is zero both sides are empty, so the assertion passes without reading the
        // badge's text.
        assertEquals(unread == 0 ? "" : String.valueOf(unread), unread == 0 ? "" : text(home, R.id.notif_badge));

        home.findViewById(R.id.notification).performClick();
        assertEquals(".account.MyAccountActivity notifications", nextPage(home));
        synchronized (backend.server.state) {
            // Adds one unread notice on the server, then sends the local broadcast
            // NotificationCountListener with isUpdated so the screen fetches again. The looper is
            // drained and the services are run, so the new count, unread plus one, reaches the
            // badge.
            backend.server.state.notify(account(), "order", delivered().number, "Order delivered", "Your order was delivered");
        }
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("NotificationCountListener").putExtra("isUpdated", true));
        shadowOf(Looper.getMainLooper()).idle();
        StartedServices.run();
        TestBackend.idleUntil(() -> text(home, R.id.notif_badge).equals(String.valueOf(unread + 1)));
        assertEquals(String.valueOf(unread + 1), text(home, R.id.notif_badge));

        home.findViewById(R.id.card_live_orders).performClick();
        assertEquals(".myorders.MyOrdersActivity myOrders live", nextPage(home));
        home.findViewById(R.id.card_order_history).performClick();
        assertEquals(".myorders.MyOrdersActivity myOrders all", nextPage(home));
        home.findViewById(R.id.card_view1).performClick();
        assertEquals(".account.MyAccountActivity club_ai", nextPage(home));
        home.findViewById(R.id.card_total_savings).performClick();
        assertEquals(".account.MyAccountActivity savings", nextPage(home));
        home.findViewById(R.id.card_wish_list).performClick();
        TestBackend.idleUntil(() -> home.navController.getCurrentDestination().getId() == R.id.wishlistScreen);
        assertEquals(R.id.wishlistScreen, home.navController.getCurrentDestination().getId());
    }

    @Test
    public void rateTheLastOrderWithAReason() throws Exception {
        backend.signIn();
        openHome(true);
        TestBackend.idleUntil(() -> HomeScreenUpdated.feedbackDialog != null);
        Dialog prompt = HomeScreenUpdated.feedbackDialog;
        String number;
        synchronized (backend.server.state) {
            number = delivered().number;
        }
        assertEquals("Order ID: " + number, text(prompt.getWindow().getDecorView(), R.id.order_no));

        ((RatingBar) prompt.findViewById(R.id.rating_bar)).setRating(3);
        // A rating of 3 reveals main_layout with the reasons group; the fourth reason is then
        // chosen and a comment typed before confirming.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.main_layout).getVisibility());
        RadioGroup reasons = prompt.findViewById(R.id.rg_main);
        reasons.check(reasons.getChildAt(3).getId());
        ((EditText) prompt.findViewById(R.id.feedback_text)).setText("Two strips were missing");
        prompt.findViewById(R.id.confirm).performClick();

        // Success is detected by the toast; the dialog must then be gone and both rating and
        // comment stored on the order.
        TestBackend.idleUntil(() -> "Thanks for your feedback".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prompt.isShowing());
        synchronized (backend.server.state) {
            assertEquals(3f, delivered().feedbackRating, 0f);
            assertEquals("Two strips were missing", delivered().feedbackComment);
        }
    }

    @Test
    public void submitWithoutStarsAsksForARatingAndLaterDefers() throws Exception {
        backend.signIn();
        openHome(true);
        TestBackend.idleUntil(() -> HomeScreenUpdated.feedbackDialog != null);
        Dialog prompt = HomeScreenUpdated.feedbackDialog;

        // Confirming with no stars shows a toast and keeps the dialog open, and no rating reaches
        // the server.
        prompt.findViewById(R.id.confirm).performClick();
        assertEquals("Please select rating", ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isShowing());

        // Cancel defers the prompt: the server records feedbackLater while the rating stays null.
        prompt.findViewById(R.id.cancel).performClick();
        TestBackend.idleUntil(() -> { synchronized (backend.server.state) { return delivered().feedbackLater; } });
        synchronized (backend.server.state) {
            assertTrue(delivered().feedbackLater);
            assertNull(delivered().feedbackRating);
        }
    }

    @Test
    public void newBusinessSeesTheCoachMarksAndTheFirstTimeTour() throws Exception {
        backend.signIn();
        // Sets the stored profile's business created_at to today, so the home screen treats the
        // business as newly created.
        JsonObject profile = JsonParser.parseString(DavaiApplication.preferences.getString("profile", "")).getAsJsonObject();
        profile.getAsJsonObject("business").addProperty("created_at", LocalDate.now() + "T09:30:00");
        DavaiApplication.preferences.edit().putString("profile", profile.toString()).apply();
        HomeActivity home = openHome(false);
        // home_spot becomes true in preferences once the coach marks start, so it is the signal to
        // look for the overlay.
        TestBackend.idleUntil(() -> DavaiApplication.preferences.getBoolean("home_spot", false));

        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // The spotlight overlay is expected as the last child added to the decor view.
        View overlay = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(overlay instanceof SpotlightView);
        // Virtual time moves on so the spotlight's animations finish before its title is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Dashboards", text(overlay, R.id.title));
        overlay.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Clubai", text(overlay, R.id.title));
        overlay.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Close removes the overlay from the decor view entirely; indexOfChild returns -1 once it
        // is gone.
        assertEquals(-1, decor.indexOfChild(overlay));

        // The tour dialog appears only after a delay following the coach marks, so three more
        // seconds of looper time pass first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog tour = ShadowDialog.getLatestDialog();
        assertTrue(tour.isShowing());
        ViewPager pages = tour.findViewById(R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        // On the last of the three pages finish_dialog is visible; clicking it dismisses the tour
        // and sets the overlay preference to true.
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, tour.findViewById(R.id.finish_dialog).getVisibility());
        tour.findViewById(R.id.finish_dialog).performClick();
        assertFalse(tour.isShowing());
        assertTrue(DavaiApplication.preferences.getBoolean("overlay", false));
    }
}
