/*
 * Robolectric tests of the wishlist screen against a TestBackend, checking both what the screen
 * shows and what the server state holds. Each test seeds the ready account's wishlist in the
 * server state, then opens the screen through open(), which also waits for the first row. It then
 * drives clicks and typing on rows and dialogs. Every read or write of backend.server.state holds
 * that object's lock.
 */
package com.bralevex.davai.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.account.MyAccountActivity;
import com.bralevex.davai.databinding.CartItemBindingBase;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.search.ProductBottomSheet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class WishlistTest {

    /**
     * A JUnit rule, so each test gets its own backend wrapped around it; its server state is what
     * the assertions read back.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Set only when open() goes through the home dashboard (fromSearch false), so a test that
     * reads the cart badge must open that way; otherwise it stays null.
     */
    private HomeActivity home;

    /**
     * Linear search of the server's accounts for the one whose phone is State.READY_PHONE. It
     * fails the test with an AssertionError if none matches. Callers hold the state's lock around
     * it.
     */
    private State.Account account() {
        for (State.Account a : backend.server.state.accounts) if (a.phone.equals(State.READY_PHONE)) return a;
        throw new AssertionError();
    }

    /** Saves the products, then opens the wishlist from the home dashboard's card or the search heart. */
    private WishlistScreen open(boolean fromSearch, int... products) throws Exception {
        // Signs in before seeding, so the account being filled is the one the app then shows.
        backend.signIn();
        synchronized (backend.server.state) {
            // The wishlist is keyed by product id with the save time as value, so a repeated id
            // leaves one entry, not two.
            for (int id : products) account().wishlist.put(id, State.now());
        }
        FragmentActivity activity;
        if (fromSearch) {
            // The search path opens MyAccountActivity straight on its "wishlist" page, skipping
            // the dashboard, so home is not set.
            activity = Robolectric.buildActivity(MyAccountActivity.class, new Intent().putExtra("page", "wishlist")).setup().visible().get();
        } else {
            activity = home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
            // The dashboard card exists only after the home screen has loaded, so the click waits
            // for it, and the lookup waits for navigation to reach the wishlist destination.
            TestBackend.idleUntil(() -> home.findViewById(R.id.card_wish_list) != null);
            home.findViewById(R.id.card_wish_list).performClick();
            TestBackend.idleUntil(() -> home.navController.getCurrentDestination().getId() == R.id.wishlistScreen);
        }
        // Both activities host the nav graph in R.id.nav_host_fragment, and the primary navigation
        // fragment of its child manager is the screen now shown.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        WishlistScreen screen = (WishlistScreen) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The wait is on adapter position 0, so it is met only once at least one saved product has
        // been bound as a row.
        TestBackend.idleUntil(() -> screen.binding.itemList.findViewHolderForAdapterPosition(0) != null);
        return screen;
    }

    /**
     * Returns the row view of a bound holder; a position not laid out gives a null holder and a
     * NullPointerException.
     */
    private static View row(WishlistScreen screen, int position) {
        return screen.binding.itemList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void listsTheSavedProductsAndARowOpensItsSheet() throws Exception {
        // Seeds products 119 and 102; row 0 is expected to show 119, the first id passed.
        WishlistScreen screen = open(false, 119, 102);
        // priceText carries the item count here, plural for two.
        assertEquals("2 items", text(screen.binding.priceText));
        assertEquals(View.VISIBLE, screen.binding.itemList.getVisibility());
        // A row's binding is a CartItemBindingBase, so the wishlist rows use the cart item's
        // layout fields.
        CartItemBindingBase first = (CartItemBindingBase) ((WishlistAdapter.WishlistViewHolder) screen.binding.itemList.findViewHolderForAdapterPosition(0)).binding;
        assertEquals("Oral Rehydration Salts", text(first.genericNameText));
        assertEquals("Curalis", text(first.brandText));

        row(screen, 0).performClick();
        // The product sheet is added to the screen's own child fragment manager under the tag
        // "ProductBottomSheet", and only after the main looper idles.
        TestBackend.idleUntil(() -> screen.getChildFragmentManager().findFragmentByTag("ProductBottomSheet") != null);
        ProductBottomSheet sheet = (ProductBottomSheet) screen.getChildFragmentManager().findFragmentByTag("ProductBottomSheet");
        assertEquals(119, sheet.getArguments().getInt("prod_id"));
        // The sheet is told the product id and that the wishlist screen called it, and the screen
        // records through sheetOpen that its sheet is up.
        assertEquals("WishlistScreen", sheet.getArguments().getString("callingFrom"));
        assertTrue(sheet.getDialog().isShowing() && screen.sheetOpen);
    }

    @Test
    public void removingAnItemAsksFirstAndTheCountFollows() throws Exception {
        WishlistScreen screen = open(false, 119, 102);
        // Deleting does not remove straight away: the first tap shows a confirm dialog, and
        // cancelling must leave both products on the server.
        row(screen, 0).findViewById(R.id.iv_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.cancel).performClick();
        assertFalse(ask.isShowing());
        synchronized (backend.server.state) {
            assertEquals(2, account().wishlist.size());
        }

        row(screen, 0).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Confirming removes 119 on the server, then shows a toast; the count text turns singular,
        // "1 item".
        TestBackend.idleUntil(() -> "Product removed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1 item", text(screen.binding.priceText));
        assertEquals(1, screen.binding.itemList.getAdapter().getItemCount());
        synchronized (backend.server.state) {
            assertFalse(account().wishlist.containsKey(119));
            assertTrue(account().wishlist.containsKey(102));
        }
    }

    @Test
    public void movingAnItemToTheCartInItsStepsLeavesTheWishlistAndBadgesTheCart() throws Exception {
        // Opened from the dashboard because the end of the test reads home's cart badge.
        WishlistScreen screen = open(false, 119);
        View row = row(screen, 0);
        // The first tap on "add to cart" only reveals the quantity panel, starting at 20, the
        // minimum.
        row.findViewById(R.id.tv_add_to_cart).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.main).getVisibility());
        assertEquals("20", text(row.findViewById(R.id.tv_qty)));
        row.findViewById(R.id.iv_minus).performClick();
        WishlistAdapter adapter = (WishlistAdapter) screen.binding.itemList.getAdapter();
        // Rebinds row 0 by hand to check that the quantity shown survives a redraw.
        adapter.onBindViewHolder((WishlistAdapter.WishlistViewHolder) screen.binding.itemList.findViewHolderForAdapterPosition(0), 0);
        assertEquals("minus at the minimum stays there when redrawn", "20", text(row.findViewById(R.id.tv_qty)));
        ((TextView) row.findViewById(R.id.tv_qty)).setText("25");
        row.findViewById(R.id.iv_minus).performClick();
        assertEquals("minus from between steps stops at the minimum", "20", text(row.findViewById(R.id.tv_qty)));
        // Plus steps from 20 to 30.
        row.findViewById(R.id.iv_plus).performClick();
        assertEquals("30", text(row.findViewById(R.id.tv_qty)));

        // The second tap submits the shown quantity. 119 must reach the cart with qty 30 and leave
        // the wishlist. The home cart badge shows the cart's size and the wishlist count reads "no
        // items".
        row.findViewById(R.id.tv_add_to_cart).performClick();
        TestBackend.idleUntil(() -> "Product added to cart.".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.idleUntil(() -> home.cartBadge.getVisibility() == View.VISIBLE);
        assertEquals("no items", text(screen.binding.priceText));
        assertEquals(View.VISIBLE, screen.binding.contentLayout.getVisibility());
        synchronized (backend.server.state) {
            assertEquals(30, account().cart.get(119).qty);
            assertTrue(account().wishlist.isEmpty());
            assertEquals(String.valueOf(account().cart.size()), home.cartBadgeText.getText().toString());
        }
    }

    @Test
    public void doneOnAnEmptyQuantityAsksForOne() throws Exception {
        // Opened through the search path, so this check does not rely on the dashboard.
        WishlistScreen screen = open(true, 119);
        View row = row(screen, 0);
        row.findViewById(R.id.tv_add_to_cart).performClick();
        TextView qty = row.findViewById(R.id.tv_qty);
        qty.setText("");
        // Simulates the keyboard's Done key on an empty quantity. It must only show a toast,
        // leaving the cart without 119 and the wishlist unchanged.
        qty.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please enter quantity", ShadowToast.getTextOfLatestToast());
        synchronized (backend.server.state) {
            assertTrue(account().cart.get(119) == null && account().wishlist.containsKey(119));
        }
    }
}
