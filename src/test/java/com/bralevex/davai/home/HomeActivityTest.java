/*
 * Covers HomeActivity start-up under Robolectric against TestBackend. It checks the redirect to
 * login when no profile is saved, the bottom tabs and greeting, and the cart badge with the
 * confirm dialog shown on leaving an edited cart. It also checks deep-link routing from the "uri"
 * or "url" extras, the install-attribution report and the update prompt. Tests call backend.signIn
 * before building the activity so that a profile exists, and run queued IntentServices with
 * StartedServices.run where a screen needs them. backend.server.state is read or changed only
 * inside a block synchronized on it, because the server updates it from another thread.
 */
package com.bralevex.davai.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.api.models.cart.CartItemRequest;
import com.bralevex.davai.cart.CartScreen;
import com.bralevex.davai.login.LoginActivity;
import com.bralevex.davai.search.ProductInfoActivity;
import com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Finds the ready account by phone in the backend state; callers hold the state's lock around
     * it, and a missing account fails the test with AssertionError.
     */
    private State.Account account() {
        for (State.Account a : backend.server.state.accounts) if (a.phone.equals(State.READY_PHONE)) return a;
        throw new AssertionError();
    }

    @Test
    public void startWithoutProfileOpensLoginAndWithProfileShowsTabs() throws Exception {
        // Built before signIn, so no profile exists: the activity starts LoginActivity with
        // destination "login" and finishes itself.
        HomeActivity fresh = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent login = shadowOf(fresh).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("login", login.getStringExtra("destination"));
        assertTrue(fresh.isFinishing());

        backend.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu tabs = home.bottomNavigationView.getMenu();
        assertEquals("Home Search Cart Account", tabs.getItem(0).getTitle() + " " + tabs.getItem(1).getTitle() + " "
                + tabs.getItem(2).getTitle() + " " + tabs.getItem(3).getTitle());
        assertEquals(R.id.homeScreen, home.navController.getCurrentDestination().getId());
        assertTrue(((android.widget.TextView) home.findViewById(R.id.tv_name)).getText().toString().endsWith(", Ravi Sharma"));
        assertFalse(home.isFinishing());
        // The app version reaches the backend asynchronously after start, so the test polls under
        // the state lock until the account's appVersion reads 1.1.1.
        TestBackend.idleUntil(() -> { synchronized (backend.server.state) { return "1.1.1".equals(account().appVersion); } });
        synchronized (backend.server.state) {
            assertEquals("1.1.1", account().appVersion);
        }
    }

    @Test
    public void cartBadgeCountsTheCartAndLeavingAChangedCartAsks() throws Exception {
        backend.signIn();
        // Two distinct products are added with quantity 10 each, through the app's own API client;
        // the badge then reads 2, so it counts lines, not units (which would give 20).
        for (int product : new int[]{101, 102}) {
            CartItemRequest line = new CartItemRequest();
            line.setProductId(product);
            line.setQty(10);
            com.bralevex.davai.util.Helpers.api(RuntimeEnvironment.getApplication()).addToCart(line).execute();
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Robolectric does not run started services by itself, so the ones HomeActivity queued at
        // start are run here before waiting for the badge.
        StartedServices.run();
        TestBackend.idleUntil(() -> home.cartBadge.getVisibility() == View.VISIBLE);
        assertEquals("2", home.cartBadgeText.getText().toString());

        home.bottomNavigationView.setSelectedItemId(R.id.cart_dest);
        TestBackend.idleUntil(() -> home.navController.getCurrentDestination().getId() == R.id.cartScreen);
        CartScreen cart = (CartScreen) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Waits until the cart screen has bound its views and bottomPanel3 is gone before tapping
        // leftPanel, after which home.cartChangePending must become true.
        TestBackend.idleUntil(() -> cart.binding != null && cart.binding.bottomPanel3.getVisibility() == View.GONE);
        cart.binding.leftPanel.performClick();
        TestBackend.idleUntil(() -> home.cartChangePending);
        // With a change pending, selecting another tab shows a dialog instead of navigating; only
        // confirming it completes the move to the home screen.
        home.bottomNavigationView.setSelectedItemId(R.id.home_dest);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.confirm).performClick();
        TestBackend.idleUntil(() -> home.navController.getCurrentDestination().getId() == R.id.homeScreen);
        assertFalse(ask.isShowing());
        assertEquals(R.id.homeScreen, home.navController.getCurrentDestination().getId());
    }

    @Test
    public void deepLinksOpenAProductOrTheCartTab() throws Exception {
        backend.signIn();
        // A product link passed in the "uri" extra starts ProductInfoActivity, with the productId
        // query value carried as a string extra, "101".
        String product = "https://dl.brand.example/open?deep_link_value=search.ProductInfo&screen=ProductInfo&productId=101";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("uri", product)).setup().get();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("productId"));

        String cart = "https://dl.brand.example/open?deep_link_value=home.Home&screen=cart";
        // The cart and search links arrive as ACTION_VIEW, with the same link also in the "url"
        // extra; screen=cart selects the cart tab.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(cart)).putExtra("url", cart);
        HomeActivity linked = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        assertEquals(R.id.cartScreen, linked.navController.getCurrentDestination().getId());

        String search = "https://dl.brand.example/open?deep_link_value=home.Home&screen=search&genericProduct=para-cetamol";
        HomeActivity searched = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(search)).putExtra("url", search)).setup().get();
        assertEquals(R.id.searchTabsScreen, searched.navController.getCurrentDestination().getId());
        // The genericProduct value para-cetamol reaches the search screen's arguments as
        // para+cetamol, so the dash in the query value becomes a plus.
        assertEquals("para+cetamol", searched.navController.getCurrentBackStackEntry().getArguments().getString("genericProduct"));
    }

    @Test
    public void installCreditIsSentOnce() throws Exception {
        backend.signIn();
        // A stored utm_source JSON is combined with the conversion data; the referral sent is
        // expected to hold both "play" and the first campaign.
        DavaiApplication.preferences.edit().putString("utm_source", "{\"utm_source\":\"play\"}").apply();
        Robolectric.buildActivity(HomeActivity.class).setup();

        // The conversion listener fires twice with different campaigns; only invite-1 reaches the
        // account, so the second callback sends nothing new.
        AppsflyerIntegration.conversionListener.onConversionDataSuccess(Map.of("campaign", "invite-1"));
        AppsflyerIntegration.conversionListener.onConversionDataSuccess(Map.of("campaign", "invite-2"));
        TestBackend.idleUntil(() -> { synchronized (backend.server.state) { return account().referral != null; } });
        synchronized (backend.server.state) {
            assertTrue(account().referral, account().referral.contains("invite-1") && account().referral.contains("play"));
            assertFalse(account().referral.contains("invite-2"));
        }
    }

    @Test
    public void updateCheckOffersANewerVersion() throws Exception {
        backend.signIn();
        synchronized (backend.server.state) {
            // Setting the server's latest version above the 1.1.1 the app reports makes the
            // start-up check show a dialog that contains update_image.
            backend.server.state.latestVersion = "1.2.0";
        }
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.update_image) != null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.update_image));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
