/*
 * Robolectric tests for cancelling an order. placeOrder creates a real order through the app's API
 * client, and openCancel opens MyOrdersActivity on that order's details and taps the status text
 * to reach CancelOrderScreen. pick then selects a reason row. The activity field is shared so
 * current() can resolve the nav host's primary fragment after each navigation. Assertions cover
 * the confirmation dialog text and the order's server-side status and cancelReason.
 */
package com.bralevex.davai.myorders.cancelOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.api.APIServices;
import com.bralevex.davai.api.models.cart.CartIdResponse;
import com.bralevex.davai.api.models.cart.CartItemRequest;
import com.bralevex.davai.databinding.OrderDetailBinding;
import com.bralevex.davai.myorders.MyOrdersActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Set by openCancel; current() dereferences it, so it must run after openCancel.
     */
    private MyOrdersActivity activity;

    /** Places an order from the cart as checkout does; a paid one is then confirmed by the seller. */
    private State.Order placeOrder(boolean paid) throws Exception {
        // Each request runs synchronously with execute(). The cart id is read from server state
        // under the lock, because the place-order body must carry it.
        backend.signIn();
        APIServices api = com.bralevex.davai.util.Helpers.api(RuntimeEnvironment.getApplication());
        CartItemRequest line = new CartItemRequest();
        line.setProductId(104);
        line.setQty(5);
        api.addToCart(line).execute();
        api.getQuote().execute();
        CartIdResponse cart = new CartIdResponse();
        synchronized (backend.server.state) {
            for (State.Account a : backend.server.state.accounts) if (a.phone.equals(State.READY_PHONE)) cart.cartId = a.cartId;
        }
        api.placeOrder(cart).execute();
        // The new order is expected at index 0 of the server's order list.
        State.Order o = backend.server.state.orders.get(0);
        if (paid) {
            // POSTs to the test server's stub route to set the status to "packed". A non-200 reply
            // fails the test before any screen is opened.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.server.url() + "stub/order?number=" + o.number + "&status=packed").openConnection();
            c.setRequestMethod("POST");
            assertEquals(200, c.getResponseCode());
        }
        return o;
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the order's details as the app does and taps "Cancel order". */
    private CancelOrderScreen openCancel(State.Order o) throws Exception {
        activity = Robolectric.buildActivity(MyOrdersActivity.class,
                new Intent().putExtra("page", "orderDetails").putExtra("orderNumber", o.number)).setup().get();
        // Waits for the details view and for its binding to hold the order, since the status text
        // acts on the loaded order.
        TestBackend.idleUntil(() -> current().getView() != null
                && ((OrderDetailBinding) DataBindingUtil.findBinding(current().getView())).getOrder() != null);
        ((OrderDetailBinding) DataBindingUtil.findBinding(current().getView())).statusText.performClick();
        // Rows must exist before pick can find a view holder.
        TestBackend.idleUntil(() -> current() instanceof CancelOrderScreen && ((CancelOrderScreen) current()).binding.rvReasons.getChildCount() > 0);
        return (CancelOrderScreen) current();
    }

    private static void pick(CancelOrderScreen screen, int row) throws Exception {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so only rows on
        // screen can be picked.
        screen.binding.rvReasons.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rb_reason).performClick();
        TestBackend.idleUntil(() -> true);
    }

    @Test
    public void cancelWithAReasonStatesTheRefundAndCancelsTheOrder() throws Exception {
        State.Order o = placeOrder(true);
        CancelOrderScreen screen = openCancel(o);
        // Row 0 is "Ordered by mistake". For a paid order the dialog names the refund; with a
        // grandTotal of 250 the text would end "₹250 upon cancellation."
        pick(screen, 0);
        screen.binding.btnNext.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to cancel this order because of Ordered by mistake? The amount paid will be refunded to"
                        + " your original payment method. \u20B9" + o.grandTotal + " upon cancellation.",
                ((TextView) dialog.findViewById(R.id.header)).getText().toString());

        dialog.findViewById(R.id.confirm).performClick();
        // Confirming is expected to open the progress screen with its content visible and the
        // order number as title, and to store status "cancelled" with the chosen reason on the
        // server.
        TestBackend.idleUntil(() -> current() instanceof CancelOrderProgressScreen);
        CancelOrderProgressScreen result = (CancelOrderProgressScreen) current();
        assertEquals(View.VISIBLE, result.binding.contentLayout.getVisibility());
        assertEquals(o.number, result.binding.titleView.getText().toString());
        synchronized (backend.server.state) {
            assertEquals("cancelled", o.status);
            assertEquals("Ordered by mistake", o.cancelReason);
        }
    }

    @Test
    public void nextNeedsAReasonAndOtherReasonsNeedsText() throws Exception {
        // Unpaid order, no stub call. Next with no reason chosen must show no dialog at all.
        State.Order o = placeOrder(false);
        CancelOrderScreen screen = openCancel(o);
        screen.binding.btnNext.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // Row 3 is the free-text reason; it still blocks Next until etReason has text.
        pick(screen, 3);
        screen.binding.btnNext.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // Once text is entered the dialog shows, and the typed text becomes the stored
        // cancelReason.
        screen.binding.etReason.setText("Need a different strength");
        screen.binding.btnNext.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm).performClick();
        TestBackend.idleUntil(() -> current() instanceof CancelOrderProgressScreen);
        synchronized (backend.server.state) {
            assertEquals("cancelled", o.status);
            assertEquals("Need a different strength", o.cancelReason);
        }
    }
}
