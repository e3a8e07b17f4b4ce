/*
 * Robolectric tests of the account tab in HomeActivity, run against the TestBackend server.
 * openAccountTab builds the activity, switches the bottom navigation and waits for the profile to
 * load. screen, menuRow and clickAndGetStarted then reach into the tab's fragment and its menu
 * rows. Each test calls signIn before openAccountTab, so the loaded profile belongs to the ready
 * account.
 */
package com.bralevex.davai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.login.LoginActivity;
import com.bralevex.davai.myorders.MyOrdersActivity;
import com.freshchat.consumer.sdk.Freshchat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Set by openAccountTab; the helpers below read it, so they work only after that call.
     */
    HomeActivity activity;

    /** The account tab of the home shell, once its profile has loaded. */
    HomeActivity openAccountTab() throws Exception {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.bottomNavigationView.setSelectedItemId(R.id.account_dest);
        // Waits until the menu list exists, the loader is hidden and the club points text is
        // filled. After ten seconds the test goes on regardless.
        TestBackend.idleUntil(() -> activity.findViewById(R.id.rv_menu) != null
                && activity.findViewById(R.id.rl_loader).getVisibility() == View.GONE
                && ((TextView) activity.findViewById(R.id.tv_club_points)).length() > 0);
        return activity;
    }

    AccountScreen screen() {
        // The tab's fragment is the nav host's primary navigation fragment; the cast fails if
        // another destination is current.
        return (AccountScreen) ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    View menuRow(String title) {
        RecyclerView menu = activity.findViewById(R.id.rv_menu);
        AccountMenuAdapter adapter = (AccountMenuAdapter) menu.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are matched by exact title. A row that is not laid out has no view holder, so
            // it fails with a null pointer rather than the AssertionError.
            if (adapter.items.get(i).title.equals(title)) return menu.findViewHolderForAdapterPosition(i).itemView;
        }
        throw new AssertionError(title);
    }

    Intent clickAndGetStarted(String title) {
        menuRow(title).performClick();
        // Consumes the next started intent recorded by Robolectric, or returns null when the click
        // started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void accountTabShowsProfileKycAndClubTier() throws Exception {
        backend.signIn();
        State.Account account;
        // The account is changed under the server state's lock and before openAccountTab, so the
        // loaded profile carries the submitted KYC status.
        synchronized (backend.server.state) {
            account = backend.server.state.byPhone(State.READY_PHONE);
            account.business.kycStatus = "submitted_for_approval";
        }
        openAccountTab();

        assertEquals("Ravi Sharma", screen().binding.messageText.getText().toString());
        assertEquals("75% completed", ((TextView) activity.findViewById(R.id.kyc_percentage)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kyc_section).getVisibility());
        assertEquals(account.points + " pts", ((TextView) activity.findViewById(R.id.tv_club_points)).getText().toString());
        assertEquals("4 more orders to reach Gold", ((TextView) activity.findViewById(R.id.next_tier_orders)).getText().toString());
    }

    @Test
    public void shareRowSharesTheInviteLinkMadeAtStart() throws Exception {
        backend.signIn();
        openAccountTab();
        String link = DavaiApplication.preferences.getString("share_url", "");
        assertEquals("https://dl.brand.example/ONELINK_TEMPLATE_ID?pid=af_app_invites&af_channel=ShopAppReferrer"
                + "&af_referrer_uid=9876543210&af_referrer_name=Ravi%20Sharma", link);

        // the first tap asks for storage access; once it is granted, a tap offers the share chooser
        menuRow("Share").performClick();
        // Without the storage grant, the click only requests the permission. Robolectric records
        // that request as a started intent with the request-permissions action.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // After the grant, the click starts a chooser, and the share intent itself is the
        // chooser's EXTRA_INTENT.
        Intent share = clickAndGetStarted("Share").getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));
    }

    @Test
    public void menuActionsOpenTheirScreensAndLogoutEndsTheSession() throws Exception {
        backend.signIn();
        openAccountTab();

        Intent orders = clickAndGetStarted("My orders");
        assertEquals(MyOrdersActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("myOrders", orders.getStringExtra("page"));
        // Each pair holds a row title and the page extra that MyAccountActivity should receive.
        // Each click is checked before the next one, because getNextStartedActivity consumes one
        // intent per call.
        String[][] sections = {{"Notification settings", "notification_settings"}, {"Terms and conditions", "terms_n_conditions"},
                {"Return Policy", "return_policy"}, {"About us", "about_us"}, {"Contact us", "other"}};
        for (String[] section : sections) {
            Intent intent = clickAndGetStarted(section[0]);
            assertEquals(MyAccountActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(section[1], intent.getStringExtra("page"));
        }

        menuRow("Manage address book").performClick();
        TestBackend.idleUntil(() -> screen().getChildFragmentManager().findFragmentByTag("AddressBottomSheet") != null);
        assertTrue(screen().getChildFragmentManager().findFragmentByTag("AddressBottomSheet") != null);

        Application app = RuntimeEnvironment.getApplication();
        Freshchat chat = Freshchat.getInstance(app);
        // Counting the shown chat screens first lets the test find the entry this click adds,
        // whatever earlier tests left in the shared Freshchat instance.
        int shown = chat.shown.size();
        menuRow("FAQs").performClick();
        TestBackend.idleUntil(() -> chat.shown.size() > shown);
        assertEquals("faqs", chat.shown.get(shown));
        assertEquals("ravi@sharmamedicals.example", chat.externalId);
        synchronized (backend.server.state) {
            assertEquals(backend.server.state.byPhone(State.READY_PHONE).restoreId, chat.restoreId);
        }

        menuRow("Logout").performClick();
        // Logout asks for confirmation first; only the dialog's confirm button starts the login
        // screen and clears the stored session.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("login", login.getStringExtra("destination"));
        assertNull(DavaiApplication.preferences.getString("profile", null));
        // The profile key is removed, while access_token is left as an empty string, so the two
        // checks differ.
        assertEquals("", DavaiApplication.preferences.getString("access_token", null));
    }

    @Test
    public void rateUsWithoutAStoreAppSaysSo() throws Exception {
        backend.signIn();
        openAccountTab();
        // With checkActivities(true), starting an intent that no activity handles throws, and the
        // screen then shows this toast.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);

        menuRow("Rate us").performClick();

        assertEquals("Unable to find this app", ShadowToast.getTextOfLatestToast());
    }
}
