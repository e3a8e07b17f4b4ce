/*
 * Robolectric tests that drive the search tabs screen inside HomeActivity against the TestBackend
 * rule, then check adapters, labels, the pager position and the server's stored state. Each test
 * goes through open, which signs in, builds the activity and waits for the first generic and brand
 * lists, then clicks tabs, sort popups and filter bottom sheets like a user would. The row and
 * pickSort helpers drain the main looper before they touch views, because rows, popups and sheets
 * only appear after posted work runs. Results that come from the backend are awaited with
 * TestBackend.idleUntil rather than read at once.
 */
package com.bralevex.davai.searchUpdated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.api.models.TrendingItem;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.genericFilters.FilterBottomSheetFragment;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.search.ProductBottomSheet;
import com.bralevex.davai.search.SearchSuggestionsDialog;
import com.bralevex.davai.searchFilter.FilterBottomSheet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class SearchTabsTest {

    /**
     * Each test gets its own backend; the tests read its server state only while holding that
     * state object's monitor.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /** The search tabs as the bottom-nav search start shows them, once both first lists are in. */
    private SearchTabsScreen open(Intent intent) throws Exception {
        // Signing in happens before the activity is built, so it starts as a logged-in user.
        backend.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The tabs screen is the nav host's primary navigation fragment, so this cast only holds
        // when the intent's start destination leads to search.
        SearchTabsScreen tabs = (SearchTabsScreen) home.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        // Only the generic tab's loader is checked; the brands tab counts as ready as soon as its
        // adapter exists.
        TestBackend.idleUntil(() -> tabs.brandsFragment.adapter != null && tabs.genericFragment.adapter != null
                && tabs.genericFragment.binding.loaderLayout.getVisibility() == View.GONE);
        return tabs;
    }

    /**
     * Idling, scrolling and idling again gives the RecyclerView time to bind the row; otherwise
     * findViewHolderForAdapterPosition returns null and the call fails. Scrolling to the last
     * loaded row is also what triggers the next brand page.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks inside whatever popup window was shown last, so the sort view must already have been
     * clicked.
     */
    private static void pickSort(int option) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    private static List<String> names(List<Product> products) {
        List<String> names = new ArrayList<>();
        for (Product p : products) names.add(p.getName());
        return names;
    }

    /**
     * Reads filteredItems, the list in its current sorted and filtered order, not the raw data.
     */
    private static String first(SuggestedProductsAdapter adapter) {
        return adapter.filteredItems.get(0).getGenericName();
    }

    @Test
    public void tabsShowTheCovidTabByFlagAndSearchShowsItsCountAndTheHeartTheBadge() throws Exception {
        // The flag is set before open so the screen builds a third tab, and the wishlist count is
        // reset so the badge starts hidden.
        DavaiApplication.preferences.edit().putBoolean("Covid_tab", true).apply();
        com.bralevex.davai.util.Helpers.wishlistCount = 0;
        SearchTabsScreen tabs = open(new Intent().putExtra("startDestination", "search"));
        assertEquals(3, tabs.binding.tabLayout.getTabCount());
        assertEquals("Generic Brands COVID-19", tabs.binding.tabLayout.getTabAt(0).getText() + " "
                + tabs.binding.tabLayout.getTabAt(1).getText() + " " + tabs.binding.tabLayout.getTabAt(2).getText());
        assertEquals(View.INVISIBLE, tabs.binding.wishlistBadge.getVisibility());

        // The search icon shows the suggestions dialog under the tag looked up here, and the Done
        // action on its text field submits the query.
        tabs.binding.ivSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchSuggestionsDialog dialog = (SearchSuggestionsDialog) tabs.getChildFragmentManager().findFragmentByTag("SearchSuggestionDialog");
        dialog.binding.etSearch.setText("pyrol");
        dialog.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
        SearchBrandsFragment brands = tabs.brandsFragment;
        // A submitted search switches the pager to the brands tab (index 1) and shows the result
        // count together with the query as label.
        TestBackend.idleUntil(() -> tabs.binding.countLayout.getVisibility() == View.VISIBLE);
        assertEquals(1, tabs.binding.pager.getCurrentItem());
        assertEquals("2 items", tabs.binding.countText.getText().toString());
        assertEquals("pyrol", tabs.binding.labelText.getText().toString());
        assertEquals(List.of("Pyrol 500", "Pyrol Kid Syrup"), names(brands.products));

        // Hearting row 1 (the second result) must update the badge to 1, flag the product in the
        // local list and add key 103 to the first account's wishlist on the server.
        row(brands.binding.rvProducts, 1).findViewById(R.id.iv_wish_list).performClick();
        TestBackend.idleUntil(() -> tabs.binding.wishlistBadge.getVisibility() == View.VISIBLE);
        assertEquals("1", tabs.binding.wishlistBadge.getText().toString());
        assertTrue(brands.products.get(1).getInWishlist());
        synchronized (backend.server.state) {
            assertTrue(backend.server.state.accounts.get(0).wishlist.containsKey(103));
        }
    }

    @Test
    public void brandResultsComeInPagesAndScrollingToTheEndLoadsTheNext() throws Exception {
        // With this preference set to 6, each brand page holds 6 items; the first response reports
        // 20 pages.
        DavaiApplication.preferences.edit().putInt("brands_count", 6).apply();
        SearchTabsScreen tabs = open(new Intent().putExtra("startDestination", "search"));
        SearchBrandsFragment brands = tabs.brandsFragment;
        assertEquals(6, brands.adapter.getItemCount());
        assertEquals(20, brands.totalPages);

        tabs.binding.tabLayout.getTabAt(1).select();
        // Scrolling to position 5, the last row of page 1, loads page 2: 6 + 6 = 12 items, and
        // index 6 is the first product of the new page.
        row(brands.binding.rvProducts, 5);
        TestBackend.idleUntil(() -> brands.products.size() == 12);
        assertEquals(2, brands.page);
        assertEquals(12, brands.adapter.getItemCount());
        assertEquals("Clavamox Dry Syrup", brands.products.get(6).getName());
    }

    @Test
    public void sortAndFiltersReloadTheBrandResultsAndTheLabelCountsTheFilters() throws Exception {
        SearchTabsScreen tabs = open(new Intent().putExtra("startDestination", "search"));
        SearchBrandsFragment brands = tabs.brandsFragment;
        tabs.binding.tabLayout.getTabAt(1).select();

        // Picking low-to-high price sets sortOrder and reloads the list, 20 items here, and shows
        // the sort-applied marker.
        brands.binding.sortView.performClick();
        pickSort(R.id.rb_mrp_low_high);
        TestBackend.idleUntil(() -> "price:low_to_high".equals(brands.sortOrder) && brands.products.size() == 20);
        assertEquals("Allerfree 10", brands.products.get(0).getName());
        assertEquals(View.VISIBLE, brands.binding.sortApplied.getVisibility());

        brands.binding.filtersView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilterBottomSheet sheet = (FilterBottomSheet) brands.getChildFragmentManager().findFragmentByTag("filtersBottomSheet");
        // Row 1 of the category list is Brand; ticking its second entry and pressing both apply
        // buttons, the inner one first, filters the results.
        row(sheet.filtersRecycler, 1).performClick();
        assertEquals("Brand", sheet.categoryText.getText().toString());
        ((CheckBox) row(sheet.filterListRecycler, 1).findViewById(R.id.cb_filter)).setChecked(true);
        sheet.applyLayout.performClick();
        sheet.applyFiltersLayout.performClick();
        TestBackend.idleUntil(() -> brands.products.size() == 5);

        // The label counts the one applied filter; after the looper drains, the sheet has been
        // dismissed.
        assertEquals("Filters (1)", brands.binding.tvFilters.getText().toString());
        assertEquals(List.of("Hydrosol ORS", "Febrinil 650", "Lipora 10", "Pantrix 40", "Clavamox 625"), names(brands.products));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }

    @Test
    public void applyButtonsStayInactiveUntilSomethingIsTicked() throws Exception {
        SearchTabsScreen tabs = open(new Intent().putExtra("startDestination", "search"));
        tabs.binding.tabLayout.getTabAt(1).select();
        tabs.brandsFragment.binding.filtersView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilterBottomSheet sheet = (FilterBottomSheet) tabs.brandsFragment.getChildFragmentManager().findFragmentByTag("filtersBottomSheet");
        // With nothing ticked, only the disabled forms of both apply buttons are shown.
        assertEquals(View.VISIBLE, sheet.applyDisabledLayout.getVisibility());
        assertEquals(View.GONE, sheet.applyFiltersLayout.getVisibility());

        // Inside a category, ticking a box swaps in the active inner apply button and unticking it
        // swaps it back; the indicator then returns to the category list, where the outer apply is
        // still disabled.
        row(sheet.filtersRecycler, 2).performClick();
        assertEquals(View.VISIBLE, sheet.applyFiltersDisabledLayout.getVisibility());
        assertEquals(View.GONE, sheet.applyLayout.getVisibility());
        CheckBox tablet = row(sheet.filterListRecycler, 0).findViewById(R.id.cb_filter);
        tablet.setChecked(true);
        assertEquals(View.VISIBLE, sheet.applyLayout.getVisibility());
        assertEquals(View.GONE, sheet.applyFiltersDisabledLayout.getVisibility());
        tablet.setChecked(false);
        assertEquals(View.GONE, sheet.applyLayout.getVisibility());
        assertEquals(View.VISIBLE, sheet.applyFiltersDisabledLayout.getVisibility());
        sheet.indicator.performClick();
        assertEquals(View.VISIBLE, sheet.applyDisabledLayout.getVisibility());
        assertEquals(View.GONE, sheet.applyFiltersLayout.getVisibility());
    }

    @Test
    public void genericsSortByNameAndTheirFiltersMoveTheSearchToTheBrandsTab() throws Exception {
        SearchTabsScreen tabs = open(new Intent().putExtra("startDestination", "search"));
        // Without the flag there are only two tabs, and the generic list holds 12 items.
        assertEquals(2, tabs.binding.tabLayout.getTabCount());
        GenericProductsFragment generics = tabs.genericFragment;
        assertEquals(12, generics.adapter.getItemCount());

        // Name sorting on generics is applied locally, so the first item is checked with no wait,
        // and the last choice is saved under the "Sort" preference.
        generics.binding.sortView.performClick();
        pickSort(R.id.rb_z_a);
        assertEquals("Zinc", first(generics.adapter));
        generics.binding.sortView.performClick();
        pickSort(R.id.rb_a_z);
        assertEquals("Amlodipine", first(generics.adapter));
        assertEquals("Sort a-z", DavaiApplication.preferences.getString("Sort", ""));

        generics.binding.filtersView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Generics use a different sheet class, whose category list is filterRecycler; applying
        // its filter runs the search on the brands tab.
        FilterBottomSheetFragment sheet = (FilterBottomSheetFragment) generics.getChildFragmentManager().findFragmentByTag("filtersBottomSheet");
        row(sheet.filterRecycler, 1).performClick();
        ((CheckBox) row(sheet.filterListRecycler, 0).findViewById(R.id.cb_filter)).setChecked(true);
        sheet.applyLayout.performClick();
        sheet.applyFiltersLayout.performClick();
        SearchBrandsFragment brands = tabs.brandsFragment;
        TestBackend.idleUntil(() -> brands.products.size() == 5);

        // The pager moves to brands, and the one-filter label shows on both tabs.
        assertEquals(1, tabs.binding.pager.getCurrentItem());
        assertEquals(List.of("Allerfree Syrup", "Azimed 500", "Glucora SR 1000", "Pyrol 500", "Zincora 50"), names(brands.products));
        assertEquals("Filters (1)", brands.binding.tvFilters.getText().toString());
        assertEquals("Filters (1)", generics.binding.tvFilters.getText().toString());
    }

    @Test
    public void aGenericOpensItsVariantSheetAlsoFromADeepLink() throws Exception {
        SearchTabsScreen tabs = open(new Intent().putExtra("startDestination", "search"));
        TrendingItem item = tabs.genericFragment.adapter.filteredItems.get(1);
        // Clicking the same row twice must still leave just one child fragment, the variant sheet,
        // which then loads the clicked generic's name.
        row(tabs.genericFragment.binding.productsList, 1).performClick();
        row(tabs.genericFragment.binding.productsList, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.genericFragment.getChildFragmentManager().getFragments().size());
        ProductBottomSheet sheet = (ProductBottomSheet) tabs.genericFragment.getChildFragmentManager().findFragmentByTag("ProductBottomSheet");
        TestBackend.idleUntil(() -> sheet.binding.tvGenericName.getText().length() > 0);
        assertEquals(item.getGenericName(), sheet.binding.tvGenericName.getText().toString());

        String link = "https://dl.brand.example/open?deep_link_value=home.Home&screen=search&genericProduct=Azithromycin";
        // A second activity is opened from a view intent whose link names the search screen and a
        // generic product; the variant sheet for that product opens without any click.
        SearchTabsScreen linked = open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("url", link));
        Fragment opened = linked.genericFragment.getChildFragmentManager().findFragmentByTag("ProductBottomSheet");
        TestBackend.idleUntil(() -> ((ProductBottomSheet) opened).binding.tvGenericName.getText().length() > 0);
        assertEquals("Azithromycin", ((ProductBottomSheet) opened).binding.tvGenericName.getText().toString());
    }

    @Test
    public void covidTabListsTheCovidGenerics() throws Exception {
        DavaiApplication.preferences.edit().putBoolean("Covid_tab", true).apply();
        SearchTabsScreen tabs = open(new Intent().putExtra("startDestination", "search"));
        // The COVID tab's fragment builds its list only after the tab is selected, so the test
        // waits for its adapter and for the loader to hide.
        tabs.binding.tabLayout.getTabAt(2).select();
        SearchFragment covid = tabs.covidFragment;
        TestBackend.idleUntil(() -> covid.suggestedAdapter != null && covid.binding.loaderLayout.getVisibility() == View.GONE);
        List<String> shown = new ArrayList<>();
        for (TrendingItem item : covid.suggestedAdapter.filteredItems) shown.add(item.getGenericName());
        assertEquals(List.of("Paracetamol", "Azithromycin", "Vitamin C", "Zinc", "Ivermectin"), shown);
        assertEquals(2, tabs.binding.pager.getCurrentItem());
    }
}
