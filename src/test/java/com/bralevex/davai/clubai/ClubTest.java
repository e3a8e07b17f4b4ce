/*
 * Checks the club part of the account area under Robolectric: the hub that MyAccountActivity opens
 * for page=club_ai, its tier, transactions and FAQs tabs, the FAQs activity, and the tier-upgrade
 * popup opened from a notice. Every test except the FAQs one signs in first, opens a screen, waits
 * with TestBackend.idleUntil for asynchronous loads, and compares the views with the account in
 * backend.server.state, reading that state under its own lock. openHub() reaches the hub through
 * the activity's NavHostFragment. The tab screens are then taken straight from the hub's pager
 * adapter by index, with 0 for the tier profile and 1 for transactions, without waiting for the
 * user to pick a tab.
 */
package com.bralevex.davai.clubai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.AppUtils;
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

import java.time.OffsetDateTime;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class ClubTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /** The club hub as the account tab, the home club card and a tier-upgrade notice open it. */
    ClubAiTabsScreen openHub() {
        // The page extra picks the club_ai destination, and setup() runs the activity to the
        // resumed state so the nav host's primary fragment is already the hub.
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class).putExtra("page", "club_ai")).setup().get();
        return (ClubAiTabsScreen) ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    State.Account account() {
        return backend.server.state.byPhone(State.READY_PHONE);
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if no view has that id.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text a view shows, joined by "|". */
    static String texts(View v) {
        // Walks the tree depth-first. A TextView adds its text and a "|", a ViewGroup adds its
        // children's texts in order, and any other view adds nothing, so a row with a title, a
        // number and a points label gives "title|number|points|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder all = new StringBuilder();
        // The instanceof check sits in the loop condition, so for a view that is not a group the
        // loop never runs and the empty string is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    @Test
    public void clubHubHasProfileTransactionsAndFaqsTabs() throws Exception {
        backend.signIn();
        ClubAiTabsScreen hub = openHub();
        // The titles fix the pager order the radio buttons map onto: profile is 0, transactions 1
        // and FAQs 2.
        assertEquals("[Profile, Transactions, FAQs]", hub.pagerAdapter.titles.toString());
        assertTrue(hub.pagerAdapter.fragments.get(0) instanceof ClubAiTierScreen);
        // Checking a radio button moves the pager at once, so these assertions need no wait.
        hub.binding.radioGroup.check(R.id.transactions);
        assertEquals(1, hub.binding.viewPager.getCurrentItem());
        hub.binding.radioGroup.check(R.id.faqs);
        assertEquals(2, hub.binding.viewPager.getCurrentItem());
        hub.binding.radioGroup.check(R.id.profile_summary);
        assertEquals(0, hub.binding.viewPager.getCurrentItem());
    }

    @Test
    public void tierProfileOpensAtTheUsersTierWithPreviousAndNext() throws Exception {
        backend.signIn();
        // The tier tab's own inner pager gets its adapter only after the tier data has loaded,
        // hence the wait.
        ClubAiTierScreen tier = (ClubAiTierScreen) openHub().pagerAdapter.fragments.get(0);
        TestBackend.idleUntil(() -> tier.binding.viewPager.getAdapter() != null);
        int points;
        String validTill;
        synchronized (backend.server.state) {
            // The lifetime points and the paid date of orders.get(0) are read under the lock and
            // used to build the expected texts.
            points = account().lifetimePoints;
            // the tier holds for a year after the last paid order
            validTill = AppUtils.formatDateForDisplay(OffsetDateTime.parse(backend.server.state.orders.get(0).paidAt).plusYears(1).toString());
        }
        // The pager holds four tiers and opens at index 1, Silver, the seeded member's tier.
        assertEquals(4, tier.binding.viewPager.getAdapter().getItemCount());
        assertEquals(1, tier.binding.viewPager.getCurrentItem());
        assertEquals("Silver Tier Member", tier.binding.tvSearch.getText().toString());
        // The pager's first child is a RecyclerView, and a holder for a page exists only after
        // that page has been laid out.
        TestBackend.idleUntil(() -> ((RecyclerView) tier.binding.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(1) != null);
        View silver = ((RecyclerView) tier.binding.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        // Gold needs 500 points, so a member with 320 lifetime points would see 180 here.
        assertEquals(String.valueOf(500 - points), text(silver, R.id.tv_order_count));
        assertEquals("More orders\nfor Gold tier", text(silver, R.id.tv_more));
        assertEquals(validTill, text(silver, R.id.validity));

        // Next moves from 1 to 2, and the two Previous clicks that follow bring the pager back to
        // 0.
        tier.binding.ivNext.performClick();
        assertEquals(2, tier.binding.viewPager.getCurrentItem());
        tier.binding.ivPrevious.performClick();
        tier.binding.ivPrevious.performClick();
        assertEquals(0, tier.binding.viewPager.getCurrentItem());
        // Previous on the first page wraps round to the last page, index 3.
        tier.binding.ivPrevious.performClick();
        assertEquals(3, tier.binding.viewPager.getCurrentItem());
        // Platinum's bar counts the member's points out of Platinum's own need
        TestBackend.idleUntil(() -> ((RecyclerView) tier.binding.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(3) != null);
        ProgressBar platinumBar = ((RecyclerView) tier.binding.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.progress_club);
        // The bar's maximum is Platinum's need of 2000, and its progress is the member's lifetime
        // points as they are, not points counted from an earlier tier.
        assertEquals(2000, platinumBar.getMax());
        assertEquals(points, platinumBar.getProgress());
    }

    @Test
    public void offlineTierProfileShowsConnectionErrorAndRetryLoadsIt() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network is saved before it is cleared, so the retry later can put it back.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        backend.signIn();
        // The network is cleared after sign-in, so only the tier load sees no connection; the
        // screen then shows the error view and hides the loader.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ClubAiTierScreen tier = (ClubAiTierScreen) openHub().pagerAdapter.fragments.get(0);
        TestBackend.idleUntil(() -> tier.binding.connectivityView.getVisibility() == View.VISIBLE);
        assertEquals("Connection Error", tier.binding.tvError.getText().toString());
        assertEquals("Please check your internet connectivity and try again", tier.binding.tvMsg.getText().toString());
        assertEquals(View.GONE, tier.binding.rlLoader.getVisibility());

        // With the network back, the refresh button reloads the tiers and the pager returns to the
        // member's tier at index 1.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        tier.binding.btnRefresh.performClick();
        TestBackend.idleUntil(() -> tier.binding.viewPager.getAdapter() != null);
        assertEquals(View.GONE, tier.binding.connectivityView.getVisibility());
        assertEquals(1, tier.binding.viewPager.getCurrentItem());
    }

    @Test
    public void transactionsListThePointsOrTheEmptyState() throws Exception {
        backend.signIn();
        ClubAiTransactionsScreen screen = (ClubAiTransactionsScreen) openHub().pagerAdapter.fragments.get(1);
        TestBackend.idleUntil(() -> screen.binding.rvTransaction.getAdapter() != null);
        State.Txn first;
        int count;
        // The first transaction and the count are read under the lock and compared with what the
        // screen fetched.
        synchronized (backend.server.state) {
            first = account().txns.get(0);
            count = account().txns.size();
        }
        assertEquals(count, screen.binding.rvTransaction.getAdapter().getItemCount());
        TestBackend.idleUntil(() -> screen.binding.rvTransaction.findViewHolderForAdapterPosition(0) != null);
        View row = screen.binding.rvTransaction.findViewHolderForAdapterPosition(0).itemView;
        // The row's joined texts must hold the title, the order number and "+points club.ai pts"
        // in that order; those joined texts also serve as the failure message.
        assertTrue(texts(row), texts(row).contains(first.title + "|" + first.order + "|+" + first.points + " club.ai pts|"));

        synchronized (backend.server.state) {
            // Clearing txns and refreshing makes the screen show its empty state and hide the
            // list.
            account().txns.clear();
        }
        screen.binding.btnRefresh.performClick();
        TestBackend.idleUntil(() -> screen.binding.layoutEmptyList.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.binding.rvTransaction.getVisibility());
        assertEquals("We're sorry but,there are no transactions for now!", screen.binding.tvEmpty.getText().toString());
    }

    @Test
    public void faqsOpenAndCloseAnswersAndVisitHereOpensTheClubPage() throws Exception {
        ClubAiFaqsActivity faqs = Robolectric.buildActivity(ClubAiFaqsActivity.class).setup().get();
        assertEquals(4, faqs.faqList.getExpandableListAdapter().getGroupCount());
        // performItemClick on group 1 toggles that group, so the first click expands it and the
        // second collapses it.
        faqs.faqList.performItemClick(null, 1, 1);
        assertTrue(faqs.faqList.isGroupExpanded(1));
        faqs.faqList.performItemClick(null, 1, 1);
        assertTrue(!faqs.faqList.isGroupExpanded(1));

        // detailText holds a Spanned text, and calling onClick on its first ClickableSpan runs the
        // link's action without any touch event.
        Spanned link = (Spanned) faqs.detailText.getText();
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(faqs.detailText);
        Intent web = shadowOf(faqs).getNextStartedActivity();
        // The started intent is then used to launch ClubAiWebviewActivity, to check that it loads
        // AppUtils.clubAiUrl.
        assertEquals(ClubAiWebviewActivity.class.getName(), web.getComponent().getClassName());
        ClubAiWebviewActivity page = Robolectric.buildActivity(ClubAiWebviewActivity.class, web).setup().get();
        assertEquals(AppUtils.clubAiUrl, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void tierAdvancementShowsTheNewTiersBenefitsAndMarksThePushRead() throws Exception {
        backend.signIn();
        State.Notice notice;
        synchronized (backend.server.state) {
            // 600 lifetime points are more than Gold's 500. notify stores a tier-upgrade notice,
            // and notices.get(0) is read as that notice.
            account().lifetimePoints = 600;
            backend.server.state.notify(account(), "tier-upgrade", null, "Welcome to Gold", "You are now a Gold club member");
            notice = account().notices.get(0);
        }
        // The popup gets click, title, message and noti_id from the stored notice; noti_id is what
        // lets it mark that same notice read.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), TierAdvancementActivity.class).putExtra("click", true)
                .putExtra("title", notice.title).putExtra("message", notice.message).putExtra("noti_id", notice.id);
        TierAdvancementActivity popup = Robolectric.buildActivity(TierAdvancementActivity.class, push).setup().get();
        // The popup fills its reward rates list once its tier data has arrived.
        TestBackend.idleUntil(() -> popup.rewardRatesList.getAdapter() != null);

        assertEquals("You've advanced from\nSilver Tier to Gold Tier", popup.advancedText.getText().toString());
        assertEquals(3, popup.benefitsList.getAdapter().getItemCount());
        TestBackend.idleUntil(() -> popup.rewardRatesList.findViewHolderForAdapterPosition(3) != null);
        // texts() joins the first rate row into a percentage and a price name.
        assertEquals("2.0%|Super Saver Price|", texts(popup.rewardRatesList.findViewHolderForAdapterPosition(0).itemView));
        assertEquals(View.GONE, popup.loaderLayout.getVisibility());

        // Robolectric only records the services an app starts, so the test builds
        // NotificationMarkReadService itself and calls onHandleIntent with the recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationMarkReadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(NotificationMarkReadService.class, started).create().get().onHandleIntent(started);
        // The server's handling of the mark-read request changes notice.read, so the flag is read
        // under the state lock inside the wait.
        TestBackend.idleUntil(() -> { synchronized (backend.server.state) { return notice.read; } });
        assertTrue(notice.read);
    }
}
