/*
 * Drives CartScreen inside HomeActivity, opened on its cart destination, against the TestBackend
 * rule. open signs in, puts product/quantity pairs into the cart through the API before the
 * activity starts, and waits for the first load. outOfStockCart builds a cart whose product 105
 * then has zero stock, so the out-of-stock sheet appears. Tests click the screen's views, wait
 * through idleUntilLoaded after each change, and check lists and texts against the cart, wishlist,
 * stock and quote in backend.server.state, read under its lock. The quote test also advances the
 * main looper's clock so the quote timer runs out.
 */
package com.bralevex.davai.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.api.models.cart.CartItemRequest;
import com.bralevex.davai.cartReview.ReviewOrderActivity;
import com.bralevex.davai.databinding.CartItemBaseBinding2;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.search.ProductBottomSheet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class CartScreenTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /** Signs in, puts the given product/quantity pairs in the cart and opens the cart tab. */
    private CartScreen open(int... lines) throws Exception {
        // Arguments are read two at a time, so an odd count would index past the end of the array.
        backend.signIn();
        for (int i = 0; i < lines.length; i += 2) {
            CartItemRequest line = new CartItemRequest();
            line.setProductId(lines[i]);
            line.setQty(lines[i + 1]);
            com.bralevex.davai.util.Helpers.api(RuntimeEnvironment.getApplication()).addToCart(line).execute();
        }
        // The startDestination extra makes the home activity open on the cart, whose screen is
        // then the nav host's first child fragment.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("startDestination", "cart")).setup().get();
        CartScreen screen = (CartScreen) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments().get(0);
        idleUntilLoaded(screen);
        return screen;
    }

    private State.Account account() {
        return backend.server.state.byPhone(State.READY_PHONE);
    }

    private int serverQty(int product) {
        synchronized (backend.server.state) {
            State.Line line = account().cart.get(product);
            // A product with no cart line counts as quantity 0.
            return line == null ? 0 : line.qty;
        }
    }

    private static View row(CartScreen screen, int position) {
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, which is why
        // callers go through idleUntilLoaded first.
        return screen.binding.itemList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the screen's loader to go, then lets the lists lay their rows out. */
    private static void idleUntilLoaded(CartScreen screen) throws InterruptedException {
        TestBackend.idleUntil(() -> screen.binding.bottomPanel3.getVisibility() == View.GONE);
        // Advancing the main looper's clock by 100 ms also runs work posted with a short delay,
        // not just what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void cartShowsItsLinesCountAndRecommendations() throws Exception {
        CartScreen screen = open(101, 20, 108, 30);
        // Recommendations load apart from the cart, so their adapter is waited on separately.
        TestBackend.idleUntil(() -> screen.recommendedAdapter != null);

        assertEquals(2, screen.binding.itemList.getAdapter().getItemCount());
        assertEquals("20", ((CartItemBaseBinding2) ((CartItemsAdapter.CartItemViewHolder)
                screen.binding.itemList.findViewHolderForAdapterPosition(0)).binding).qtyView.getText().toString());
        // The count is of cart lines, not units: 20 + 30 units still reads as 2 items.
        assertEquals("2 items", screen.binding.brandText.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.summaryLayout.getVisibility());
        // Before any quote exists, the bottom button asks for one.
        assertEquals("Get Quote", screen.binding.couponText.getText().toString());
        assertEquals(6, screen.binding.suggestionList.getAdapter().getItemCount());
        // None of the 6 recommendations is a product already in the cart.
        assertFalse(screen.recommendedProducts.stream().anyMatch(p -> p.getId() == 101 || p.getId() == 108));
    }

    @Test
    public void quantityChangesGoInTheProductsSteps() throws Exception {
        CartScreen screen = open(101, 20);

        row(screen, 0).findViewById(R.id.iv_plus).performClick();
        idleUntilLoaded(screen);
        // One plus click moves 20 to 30, a step of 10. The total then works out as 30 × 18.50 =
        // 555.00, plus 12% = 621.60, with 60 shipping plus 18% = 70.80, giving 692.40.
        assertEquals(30, serverQty(101));
        // 30 x 18.50 + 12% GST, plus 60 shipping + 18% tax
        assertEquals(692.4, com.bralevex.davai.util.Helpers.api(screen.getActivity()).getCartDetails().execute()
                .body().getContent().getCart().getToBePaid(), 0.001);
        // After the reload, the row's quantity field shows the server's new quantity.
        assertEquals("30", ((TextView) ((CartItemBaseBinding2) ((CartItemsAdapter.CartItemViewHolder)
                screen.binding.itemList.findViewHolderForAdapterPosition(0)).binding).qtyView).getText().toString());

        row(screen, 0).findViewById(R.id.iv_minus).performClick();
        idleUntilLoaded(screen);
        row(screen, 0).findViewById(R.id.iv_minus).performClick();
        idleUntilLoaded(screen);
        // Two minus clicks go from 30 to 20 to 10.
        assertEquals(10, serverQty(101));

        // A typed 25 goes up to the next step of 10.
        CustomEditText typed = ((CartItemBaseBinding2) ((CartItemsAdapter.CartItemViewHolder)
                screen.binding.itemList.findViewHolderForAdapterPosition(0)).binding).qtyView;
        typed.setText("25");
        // Sending the Done action submits the typed value; the field is then rewritten with the
        // rounded quantity, which the server also holds.
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idleUntilLoaded(screen);
        assertEquals("30", typed.getText().toString());
        assertEquals(30, serverQty(101));
    }

    @Test
    public void linesAreRemovedOrMovedToTheWishlist() throws Exception {
        CartScreen screen = open(101, 20, 108, 30);

        row(screen, 0).findViewById(R.id.iv_delete).performClick();
        // Row 0 is product 101; waiting for the list to shrink makes sure the removal has come
        // back before the reload wait.
        TestBackend.idleUntil(() -> screen.cartItems.size() == 1);
        idleUntilLoaded(screen);
        assertEquals("Item removed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, serverQty(101));

        // After the removal, the remaining row 0 is product 108.
        row(screen, 0).findViewById(R.id.tv_wish_list).performClick();
        TestBackend.idleUntil(() -> screen.cartItems.isEmpty());
        assertEquals("Moved to wishlist", ShadowToast.getTextOfLatestToast());
        synchronized (backend.server.state) {
            assertTrue(account().cart.isEmpty());
            assertTrue(account().wishlist.containsKey(108));
            assertFalse(account().wishlist.containsKey(101));
        }
        // With nothing left, the empty-cart layout is shown.
        assertEquals(View.VISIBLE, screen.binding.badgeLayout.getVisibility());
    }

    @Test
    public void emptyingTheCartAsksFirst() throws Exception {
        CartScreen screen = open(101, 20, 108, 30);

        // The badge icon opens the confirmation; nothing is removed until confirm is pressed.
        screen.binding.badgeIcon.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.confirm).performClick();
        TestBackend.idleUntil(() -> screen.binding.badgeLayout.getVisibility() == View.VISIBLE);

        synchronized (backend.server.state) {
            assertTrue(account().cart.isEmpty());
        }
        assertFalse(ask.isShowing());
        // The empty layout replaces the cart's scroll view, and the dialog has closed.
        assertEquals(View.GONE, screen.binding.scrollView.getVisibility());
    }

    @Test
    public void unavailableLinesAreClearedFromTheOutOfStockSheet() throws Exception {
        CartScreen screen = outOfStockCart();
        OutOfStockBottomSheet sheet = (OutOfStockBottomSheet) screen.getChildFragmentManager().findFragmentByTag("items");
        // The sheet preselects the unavailable line, 105, and leaves 101 out.
        assertEquals(1, sheet.selectedItems.size());
        assertEquals(105, (int) sheet.selectedItems.get(0).getProduct().getId());

        // subtitleView removes the selected lines, while 101 keeps its 20 units.
        sheet.binding.subtitleView.performClick();
        TestBackend.idleUntil(() -> screen.cartItems.size() == 1 && screen.binding.bottomPanel3.getVisibility() == View.GONE);
        assertEquals(0, serverQty(105));
        assertEquals(20, serverQty(101));
    }

    /** A cart of Pyrol 500 and Zithrox 250, then Zithrox sold out: the sheet opens on its own. */
    private CartScreen outOfStockCart() throws Exception {
        backend.signIn();
        CartItemRequest line = new CartItemRequest();
        line.setProductId(105);
        line.setQty(10);
        // 105 is added while still in stock and its stock is set to 0 afterwards, so the cart
        // holds a line that can no longer be bought.
        com.bralevex.davai.util.Helpers.api(RuntimeEnvironment.getApplication()).addToCart(line).execute();
        synchronized (backend.server.state) {
            backend.server.state.stock.put(105, 0);
        }
        // open signs in again and adds 101 × 20, so the screen loads two lines, one of them
        // unavailable.
        CartScreen screen = open(101, 20);
        TestBackend.idleUntil(() -> screen.getChildFragmentManager().findFragmentByTag("items") != null);
        return screen;
    }

    @Test
    public void quoteRunsOutThenAnAcceptedQuoteGoesOnToCheckout() throws Exception {
        synchronized (backend.server.state) {
            // A 2-minute quote lifetime keeps the expiry reachable by advancing the looper clock.
            backend.server.state.app.addProperty("quote_minutes", 2);
        }
        CartScreen screen = open(101, 20);

        screen.binding.leftPanel.performClick();
        TestBackend.idleUntil(() -> screen.getChildFragmentManager().findFragmentByTag("QuoteBottomSheet") != null);
        QuoteBottomSheet first = (QuoteBottomSheet) screen.getChildFragmentManager().findFragmentByTag("QuoteBottomSheet");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds into a 2-minute quote, the timer reads between 01:50 and 01:59, for example
        // 01:58.
        assertTrue(first.binding.timerText.getText().toString().matches("01:5\\ds to complete"));

        // The quote runs out: the sheet closes, a popup says so and the button asks for a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNull(screen.getChildFragmentManager().findFragmentByTag("QuoteBottomSheet"));
        // iv_close tells the expiry popup apart from other dialogs; the test checks only that it
        // exists.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        assertEquals("Get new quote", screen.binding.couponText.getText().toString());

        screen.binding.leftPanel.performClick();
        TestBackend.idleUntil(() -> screen.getChildFragmentManager().findFragmentByTag("QuoteBottomSheet") != null);
        // Asking again after expiry opens another quote sheet instead of going to checkout.
        assertNull(shadowOf(screen.getActivity()).getNextStartedActivity());
        QuoteBottomSheet second = (QuoteBottomSheet) screen.getChildFragmentManager().findFragmentByTag("QuoteBottomSheet");
        // Accepting the quote updates the cart screen's button, item list and total.
        second.binding.acceptQuoteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After acceptance, 20 × 18.50 = 370.00, plus 12% = 414.40, less 1.5% = 408.184; with 60
        // shipping plus 18% = 70.80 the total is 478.984, shown as 478.98.
        assertEquals("Proceed to buy", screen.binding.couponText.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.itemsContainer.getVisibility());
        // 20 x 18.50 + 12% GST - 1.5% Silver quote discount, plus 60 shipping + 18% tax
        assertEquals("\u20b9 478.98", screen.binding.etaText.getText().toString());
        synchronized (backend.server.state) {
            assertNotNull(account().quote);
        }

        screen.binding.leftPanel.performClick();
        // With an accepted quote, the same panel starts ReviewOrderActivity and names CartScreen
        // as the caller.
        Intent checkout = shadowOf(screen.getActivity()).getNextStartedActivity();
        assertEquals(ReviewOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("CartScreen", checkout.getStringExtra("calledFrom"));
    }

    @Test
    public void askingForAQuoteWithAnUnavailableLineOpensTheOutOfStockSheet() throws Exception {
        CartScreen screen = outOfStockCart();
        ((OutOfStockBottomSheet) screen.getChildFragmentManager().findFragmentByTag("items")).binding.titleView.performClick();
        // titleView closes the sheet without removing anything, so the unavailable line stays in
        // the cart.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.getChildFragmentManager().findFragmentByTag("items"));

        // Asking for a quote while that line remains brings the out-of-stock sheet back and
        // creates no quote on the server.
        screen.binding.leftPanel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getChildFragmentManager().findFragmentByTag("items"));
        assertNull(screen.getChildFragmentManager().findFragmentByTag("QuoteBottomSheet"));
        synchronized (backend.server.state) {
            assertNull(account().quote);
        }
    }

    @Test
    public void recommendedProductOpensItsSheet() throws Exception {
        CartScreen screen = open(101, 20);
        TestBackend.idleUntil(() -> screen.recommendedAdapter != null);
        // The extra idle lays out the suggestion cards before the first one is read.
        shadowOf(Looper.getMainLooper()).idle();

        View card = screen.binding.suggestionList.findViewHolderForAdapterPosition(0).itemView;
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = screen.getChildFragmentManager().findFragmentByTag("ProductBottomSheet");
        assertTrue(sheet instanceof ProductBottomSheet);
        // The sheet receives the clicked product's id and names the recommendations list as its
        // caller.
        assertEquals(screen.recommendedProducts.get(0).getId(), sheet.getArguments().getInt("prod_id"));
        assertEquals("recommendedProducts", sheet.getArguments().getString("callingFrom"));
    }
}
