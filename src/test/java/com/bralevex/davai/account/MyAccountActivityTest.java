/*
 * Checks that MyAccountActivity opens on the navigation destination named by its "page" intent
 * extra, and that the three pages sharing the help web view each load their own address. The
 * static helpers open and host are package-visible, and SavingsScreenTest reuses them.
 */
package com.bralevex.davai.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * setup() takes the activity through create, start and resume, so the nav graph has already
     * picked its start destination when this returns.
     */
    static MyAccountActivity open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class).putExtra("page", page);
        return Robolectric.buildActivity(MyAccountActivity.class, intent).setup().get();
    }

    /**
     * The cast expects a NavHostFragment in the container and throws ClassCastException if another
     * fragment sits there.
     */
    static NavHostFragment host(MyAccountActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    @Test
    public void pageExtraPicksTheSection() throws Exception {
        backend.signIn();
        // LinkedHashMap keeps the listed order, so pages open in it; three keys expect the same
        // helpWebview destination.
        Map<String, Integer> pages = new LinkedHashMap<>();
        pages.put("help_support", R.id.helpSupportScreen);
        pages.put("savings", R.id.savingsScreen);
        pages.put("terms_n_conditions", R.id.helpWebview);
        pages.put("return_policy", R.id.helpWebview);
        pages.put("about_us", R.id.helpWebview);
        pages.put("other", R.id.customerServiceScreen);
        pages.put("profile", R.id.profileScreenUpdated);
        pages.put("kyc_documents", R.id.submittedDocsScreen);
        pages.put("app_tour", R.id.appTourScreen);
        pages.put("notification_settings", R.id.notificationSettingsScreen);
        pages.put("notifications", R.id.notificationsScreen);
        pages.put("wishlist", R.id.wishlistScreen);
        for (Map.Entry<String, Integer> page : pages.entrySet()) {
            MyAccountActivity activity = open(page.getKey());
            // The page key is the assertion message, so a failure names the page that landed on
            // the wrong destination.
            assertEquals(page.getKey(), (int) page.getValue(), host(activity).getNavController().getCurrentDestination().getId());
        }

        // Three pages end on one destination, so the loaded address is what tells them apart; each
        // row pairs a page with its AppUtils URL.
        String[][] webPages = {{"terms_n_conditions", AppUtils.termsUrl}, {"return_policy", AppUtils.refundPolicyUrl}, {"about_us", AppUtils.websiteUrl}};
        for (String[] page : webPages) {
            WebView webView = open(page[0]).findViewById(R.id.webView);
            assertEquals(page[1], shadowOf(webView).getLastLoadedUrl());
        }
    }
}
