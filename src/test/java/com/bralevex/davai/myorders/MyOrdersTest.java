/*
 * Robolectric tests for the orders area, opened as MyOrdersActivity with a "page" extra that picks
 * the first screen, either the "myOrders" list or "orderDetails". Tests seed or read
 * backend.server.state under its lock, wait with TestBackend.idleUntil for asynchronous loads,
 * then assert directly on fragment fields such as adapter, totalCount, page and binding. They
 * cover tab counts and paging, reordering while the cart has items, and a tapped notification
 * whose mark-read IntentService the test runs by hand.
 */
package com.bralevex.davai.myorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.api.models.cart.CartItemRequest;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.orderDetails.OrderDetailsScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Linear scan for the ready account; it throws AssertionError if that account is absent. Every
     * caller here holds the state lock.
     */
    private State.Account account() {
        for (State.Account a : backend.server.state.accounts) if (a.phone.equals(State.READY_PHONE)) return a;
        throw new AssertionError();
    }

    private static Object screen(MyOrdersActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Takes the nav host's first child fragment, which is the start screen chosen by the
        // "page" extra.
        return host.getChildFragmentManager().getFragments().get(0);
    }

    private static MyOrdersActivity open(Intent intent) {
        return Robolectric.buildActivity(MyOrdersActivity.class, intent).setup().get();
    }

    @Test
    public void tabsListOrdersByStatusAndPageOnScroll() throws Exception {
        backend.signIn();
        synchronized (backend.server.state) {
            // Eleven processing orders with ids 500–510 and numbers LIVE0–LIVE10 are each inserted
            // at index 0, so LIVE10 ends up first. With the one order the account already has, All
            // totals 12, Live 11 and Delivered 1.
            for (int i = 0; i < 11; i++) {
                State.Order o = new State.Order();
                o.id = 500 + i;
                o.number = "LIVE" + i;
                o.account = account();
                o.status = "processing";
                o.date = State.now();
                o.grandTotal = 100 + i;
                backend.server.state.orders.add(0, o);
            }
        }
        MyOrdersActivity activity = open(new Intent().putExtra("page", "myOrders"));
        MyOrdersScreen screen = (MyOrdersScreen) screen(activity);
        OrderTabFragment all = (OrderTabFragment) screen.adapter.fragmentList.get(0);
        OrderTabFragment live = (OrderTabFragment) screen.adapter.fragmentList.get(1);
        OrderTabFragment delivered = (OrderTabFragment) screen.adapter.fragmentList.get(2);
        OrderTabFragment cancelled = (OrderTabFragment) screen.adapter.fragmentList.get(3);
        // All four tabs load independently. The cancelled tab is ready only once its total is zero
        // and its empty text is filled.
        TestBackend.idleUntil(() -> all.adapter != null && live.adapter != null && delivered.adapter != null && cancelled.totalCount == 0
                && cancelled.binding.tvEmptyCart.getText().length() > 0);
        assertEquals("All Live Delivered Cancelled", screen.adapter.getPageTitle(0) + " " + screen.adapter.getPageTitle(1)
                + " " + screen.adapter.getPageTitle(2) + " " + screen.adapter.getPageTitle(3));
        // The first page holds 10 rows: 10 of All's 12 and 10 of Live's 11.
        assertEquals(10, all.adapter.getItemCount());
        assertEquals(12, all.totalCount);
        assertEquals(11, live.totalCount);
        assertEquals(10, live.adapter.getItemCount());
        assertEquals(1, delivered.adapter.getItemCount());
        assertEquals("There are no cancelled orders yet", cancelled.binding.tvEmptyCart.getText().toString());

        // Scrolling to row 9, the last of page one, is expected to load page 2 and append the
        // remaining 2 rows, giving 12.
        all.binding.rvOrders.scrollToPosition(9);
        TestBackend.idleUntil(() -> all.adapter.getItemCount() == 12);
        assertEquals(12, all.adapter.getItemCount());
        assertEquals(2, all.page);
        // With all 12 rows loaded, reaching the end must not request a third page, so page stays
        // 2.
        all.binding.rvOrders.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, all.page);
        all.binding.rvOrders.scrollToPosition(0);
        TestBackend.idleUntil(() -> all.binding.rvOrders.findViewHolderForAdapterPosition(0) != null);
        OrdersAdapter.OrderViewHolder row = (OrdersAdapter.OrderViewHolder) all.binding.rvOrders.findViewHolderForAdapterPosition(0);
        // The first row's dateView is expected to hold the order number LIVE10, the newest seeded
        // order.
        assertEquals("LIVE10", row.binding.dateView.getText().toString());
    }

    @Test
    public void reorderWithItemsInCartAsksToClearThemFirst() throws Exception {
        backend.signIn();
        // Product 102 is put in the cart through the app's own API client before opening, so
        // "Order again" finds a non-empty cart.
        CartItemRequest line = new CartItemRequest();
        line.setProductId(102);
        line.setQty(5);
        com.bralevex.davai.util.Helpers.api(RuntimeEnvironment.getApplication()).addToCart(line).execute();

        MyOrdersActivity activity = open(new Intent().putExtra("page", "myOrders"));
        OrderTabFragment all = (OrderTabFragment) ((MyOrdersScreen) screen(activity)).adapter.fragmentList.get(0);
        TestBackend.idleUntil(() -> all.adapter != null && all.binding.rvOrders.findViewHolderForAdapterPosition(0) != null);
        OrdersAdapter.OrderViewHolder row = (OrdersAdapter.OrderViewHolder) all.binding.rvOrders.findViewHolderForAdapterPosition(0);
        assertEquals("Order again", row.binding.titleView.getText().toString());
        row.binding.titleView.performClick();
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You already have item(s) in your cart. Do you want to clear your cart and proceed?",
                ((TextView) dialog.findViewById(R.id.header)).getText().toString());
        // While the dialog is open the old cart is untouched.
        synchronized (backend.server.state) {
            assertTrue(account().cart.containsKey(102));
        }

        // Confirming is expected to replace the cart with the order's products 101 and 108 and to
        // open HomeActivity on its "cart" destination.
        dialog.findViewById(R.id.confirm).performClick();
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("cart", cart.getStringExtra("startDestination"));
        synchronized (backend.server.state) {
            assertEquals("[101, 108]", account().cart.keySet().toString());
        }
    }

    @Test
    public void tappedPushOpensTheOrderAndMarksTheNotificationRead() throws Exception {
        backend.signIn();
        State.Notice notice;
        String number;
        synchronized (backend.server.state) {
            // Uses the newest order and the account's first notice, which must still be unread.
            number = backend.server.state.orders.get(0).number;
            notice = account().notices.get(0);
            assertTrue(!notice.read);
        }
        // These extras mimic a tapped push notification that points at one order's details.
        MyOrdersActivity activity = open(new Intent().putExtra("click", true).putExtra("page", "orderDetails")
                .putExtra("orderNumber", number).putExtra("title", notice.title).putExtra("message", notice.message)
                .putExtra("noti_id", notice.id));
        OrderDetailsScreen details = (OrderDetailsScreen) screen(activity);
        TestBackend.idleUntil(() -> details.binding.getOrder() != null);
        // itemCountText is expected to show the order number once the order is bound.
        assertEquals(number, details.binding.itemCountText.getText().toString());

        // Robolectric records started services without running them, so the test takes the intent
        // and checks its class and that "ids" carries the notice id.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.bralevex.davai.services.NotificationMarkReadService", started.getComponent().getClassName());
        assertEquals(notice.id, (int) started.getIntegerArrayListExtra("ids").get(0));
        // The service is loaded by its recorded class name. getMethod finds only public methods,
        // so the service must declare onHandleIntent public for this call to work. It is created
        // and invoked directly on the recorded intent.
        Class<? extends IntentService> type = Class.forName(started.getComponent().getClassName()).asSubclass(IntentService.class);
        type.getMethod("onHandleIntent", Intent.class).invoke(Robolectric.buildIntentService(type, started).create().get(), started);
        // The server marks the notice read asynchronously, so the test polls it under the lock.
        TestBackend.idleUntil(() -> { synchronized (backend.server.state) { return notice.read; } });
        assertTrue(notice.read);
    }
}
