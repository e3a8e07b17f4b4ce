/*
 * Hosts a tabbed product search screen. A pager holds a generic products tab, a brands tab and,
 * when the "Covid_tab" preference is true, a COVID-19 tab, and swiping between them is locked.
 * Search terms arrive from a suggestions dialog through onSearch, which moves the pager to the
 * brands tab and passes the term to the brands fragment's relevance search; the back button runs
 * that search again with an empty term. The count label and filter groups live in activity-scoped
 * view models, so they are observed in onViewCreated and cleaned up in onDestroyView. A local
 * broadcast keeps the wishlist badge current, and a static spotlight tour points out the search
 * icon and the tab strip.
 */
package com.bralevex.davai.searchUpdated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.account.MyAccountActivity;
import com.bralevex.davai.databinding.SearchTabsScreenBinding;
import com.bralevex.davai.genericFilters.FilterGroupsViewModel;
import com.bralevex.davai.myorders.OrderTabsAdapter;
import com.bralevex.davai.search.SearchSuggestionsDialog;
import com.bralevex.davai.spotlight.Spotlight;
import com.bralevex.davai.spotlight.shape.CircleShape;
import com.bralevex.davai.spotlight.shape.RoundRectShape;
import com.bralevex.davai.spotlight.target.Target;

import java.util.ArrayList;
import java.util.List;

public class SearchTabsScreen extends BaseFragment implements SearchSuggestionsDialog.SearchListener{

    /**
     * Activity-scoped, so the count label is shared with other fragments of the same activity and
     * outlives this view, which is why onDestroyView writes an empty label into it.
     */
    public CountLabelViewModel productViewModel;
    public FilterGroupsViewModel filtersViewModel;
    public SearchTabsScreenBinding binding;
    public OrderTabsAdapter pagerAdapter;
    public SearchBrandsFragment brandsFragment;
    public SearchFragment covidFragment;
    public GenericProductsFragment genericFragment;

    /**
     * Set just before onSearch moves the pager in code, so the tab selection that follows skips
     * its analytics event; the tab listener clears it after every selection.
     */
    public boolean suppressTabEvent = false;
    /**
     * Only its screenName is read, when a tab is selected; that value is stored as the "screens"
     * preference, which the next selection reports as last_screen.
     */
    public AnalyticsTracker userPreferences;

    @Override
    public String getScreenName() {
        return "";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because the click handlers, the badge refresh, the empty state and the
        // static spotlight tour all reach views through it.
        binding = SearchTabsScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from these steps is printed and swallowed, so view destruction still
        // completes; a step that throws skips the steps after it.
        try{
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(wishListReceiver);
        showEmptyState();
        // reset the shared count label before leaving the screen
        productViewModel.countLabel.setValue(new CountLabel(0, ""));
        // removeObservers with the activity as owner removes every filterGroups observer tied to
        // the activity, not only the one this screen added.
        filtersViewModel.filterGroups.removeObservers(this.requireActivity());
        productViewModel.countLabel.removeObservers(this.requireActivity());}
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userPreferences = new AnalyticsTracker();
        // Both view models come from the activity's store, so they are shared with other fragments
        // of that activity rather than created for each view.
        productViewModel = new ViewModelProvider(requireActivity()).get(CountLabelViewModel.class);
        filtersViewModel = new ViewModelProvider(requireActivity()).get(FilterGroupsViewModel.class);
        // Tabs take positions in the order they are added: 0 Generic, 1 Brands, 2 COVID-19 when
        // enabled. onSearch and the tab listener rely on Brands being at position 1.
        pagerAdapter = new OrderTabsAdapter(getChildFragmentManager(), 1);
        brandsFragment = new SearchBrandsFragment();
        genericFragment = new GenericProductsFragment();
        covidFragment = new SearchFragment();

        pagerAdapter.addFragment(genericFragment, "Generic");
        // Only the generic tab receives this fragment's arguments; the brands and COVID-19
        // fragments get none.
        genericFragment.setArguments(getArguments());

        pagerAdapter.addFragment(brandsFragment, "Brands");

        if (DavaiApplication.preferences.getBoolean("Covid_tab", false)) {
            pagerAdapter.addFragment(covidFragment, "COVID-19");
        }

        binding.pager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.pager);
        binding.pager.setSwipeLocked(true);
        // Observed with the activity as owner rather than the view, which is why onDestroyView
        // removes it explicitly.
        filtersViewModel.filterGroups.observe(requireActivity(), new GenericFiltersObserver(this));
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchSuggestionsDialog dialog = new SearchSuggestionsDialog();
                dialog.show(getChildFragmentManager(), "SearchSuggestionDialog");
                // The dialog gets this screen as its SearchListener, whose onSearch is defined
                // below.
                dialog.listener = SearchTabsScreen.this;
            }
        });

        binding.ivWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), MyAccountActivity.class);
                intent.putExtra("page", "wishlist");
                startActivity(intent);

            }
        });



        // Tied to the view lifecycle owner, unlike the filter observer, so LiveData drops it when
        // the view is destroyed.
        productViewModel.countLabel.observe(getViewLifecycleOwner(), new CountLabelObserver(this));
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back hides the search header, shows the "our products" view again and runs the
                // brands search with an empty term.
                showEmptyState();
                brandsFragment.searchWithRelevance("");
            }
        });

        // reports a product list view to analytics whenever a tab gets selected
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The sort starts from the stored "Sort" preference, or "" if unset. It is
                // replaced by "Sort a-z" when tab.getPosition() is 1.
                String sortBy = DavaiApplication.preferences.getString("Sort", "");
                String sort = sortBy;
                Log.d("d", "" + tab.getPosition());
                if (tab.getPosition() == 1) {
                    sort = "Sort a-z";
                }
                // Example: after onSearch moves from tab 0 to tab 1 with the flag set, no "Product
                // List Viewed" event is sent, but the screens preference is still written and the
                // flag is reset.
                if (!suppressTabEvent) {
                    Options options = new Options();
                    // Enables the Firebase integration in the Segment options for this event.
                    options.setIntegration("Firebase", Boolean.TRUE);
                    String lastScreen = DavaiApplication.preferences.getString("screens", "");
                    Properties properties = new Properties();
                    // Only tab.getPosition() equal to 1 reports "Brands". Every other value, including the
                    // COVID-19 tab, reports "Generic".
                    String innerScreen = tab.getPosition() == 1 ? "Brands" : "Generic";
                    properties.put("sort", sort);
                    properties.put("last_screen", lastScreen);
                    properties.put("inner_screen", innerScreen);
                    DavaiApplication.analytics.track("Product List Viewed", properties, options);
                }
                // Written with commit(), which saves synchronously, whether or not an event was
                // sent, so the next tab selection can report it as last_screen.
                String screen = userPreferences.screenName;
                getActivity();
                DavaiApplication.preferences.edit().putString("screens", screen).commit();
                // Reset on every selection, so only the single change made in code by onSearch is
                // silent.
                suppressTabEvent = false;
            }
        };
        binding.tabLayout.addOnTabSelectedListener(listener);
        // Shows the current count right away, since the receiver only reacts to later broadcasts.
        refreshWishlistBadge();
        // Registered here and unregistered in onDestroyView, so the badge follows broadcasts only
        // while the view exists.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(wishListReceiver,
                new IntentFilter("WishListCountReceiver"));
    }


    /**
     * Reacts to local broadcasts with the action "WishListCountReceiver"; the intent's contents
     * are ignored and the count is read again from Helpers.wishlistCount.
     */
    public BroadcastReceiver wishListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            refreshWishlistBadge();
        }
    };

    /**
     * Reads the static count in Helpers: zero hides the badge with INVISIBLE, which keeps its
     * space in the layout, and any other value, for example 3, shows "3". Each call also adds
     * another ProfileTabLayoutListener to the search icon's tree observer.
     */
    public final void refreshWishlistBadge(){

        int count = com.bralevex.davai.util.Helpers.wishlistCount;
        if (count == 0) {
            binding.wishlistBadge.setVisibility(View.INVISIBLE);
        } else {
            binding.wishlistBadge.setText(String.valueOf(count));
            binding.wishlistBadge.setVisibility(View.VISIBLE);
        }

        ViewTreeObserver vto = binding.ivSearch.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ProfileTabLayoutListener(this));

    }

    /**
     * From tab 0 or tab 2 the pager jumps to Brands at position 1 with the analytics event
     * suppressed; on tab 1 nothing moves. Then the term is put into searchKey and passed to
     * brandsFragment.searchWithRelevance. The visibility of searchKey is not changed here.
     */
    @Override
    public void onSearch(String search, androidx.fragment.app.DialogFragment dialog) {
        if (binding.pager.getCurrentItem() == 0) {
            suppressTabEvent = true;
            binding.pager.setCurrentItem(1);
        } else if (binding.pager.getCurrentItem() == 2) {
            suppressTabEvent = true;
            binding.pager.setCurrentItem(1);
        }
        binding.searchKey.setText(search);

        brandsFragment.searchWithRelevance(search);
    }

    /**
     * Holds the tour built by the latest showSpotlightTour call; being static, it outlives the
     * screen instance that created it.
     */
    public static Spotlight spotlightTour;

    /**
     * Builds two targets in order. The first is a CircleShape(60f) on the search icon with the
     * first overlay. The second is a rounded rectangle over the tab strip, whose overlay describes
     * the Generic, Brands and COVID-19 tabs.
     */
    public static void showSpotlightTour(SearchTabsScreen screen) {

        final List<Target> targets = new ArrayList<>();
        LayoutInflater inflaterLayout = LayoutInflater.from(screen.getActivity());

        TextView title, description;

        View titleSpot = inflaterLayout.inflate(R.layout.layout_spotlight, null);
        ((TextView)titleSpot.findViewById(R.id.title)).setText(screen.getContext().getResources().getString(R.string.search_title_spotlight1));
        ((TextView)titleSpot.findViewById(R.id.description)).setText(screen.getContext().getResources().getString(R.string.search_description_spotlight1));

        Target title1 = new Target.Builder(screen.getActivity())
                .centerOn(screen.binding.ivSearch)
               .setShape(new CircleShape(60f))
                .setOverlay(titleSpot)
                .build();



        targets.add(title1);

        LayoutInflater inflater = LayoutInflater.from(screen.getActivity());
        View brands = inflater.inflate(R.layout.layout_home_spotlight, null);

        // The layout's general title and its fourth title and description pair are hidden; pairs
        // one to three are filled, and the third always gets the COVID-19 text, whatever the
        // Covid_tab preference says.
        TextView overflow = brands.findViewById(R.id.title);
        overflow.setVisibility(View.GONE);

        title = brands.findViewById(R.id.title1);
        description = brands.findViewById(R.id.description1);

        TextView title2 = brands.findViewById(R.id.title2);
        TextView desc2 = brands.findViewById(R.id.description2);

        TextView title3 = brands.findViewById(R.id.title3);
        TextView desc3 = brands.findViewById(R.id.description3);

        TextView title4 = brands.findViewById(R.id.title4);
        TextView desc4 = brands.findViewById(R.id.description4);
        title.setText(screen.getContext().getResources().getString(R.string.genric_title_spotlight));
        description.setText(screen.getContext().getResources().getString(R.string.genric_description_spotlight));

        title2.setText(screen.getContext().getResources().getString(R.string.brands_title_spotlight));
        desc2.setText(screen.getContext().getResources().getString(R.string.brands_description_spotlight));

        title3.setText(screen.getContext().getResources().getString(R.string.covid_title_spotlight));
        desc3.setText(screen.getContext().getResources().getString(R.string.covid_description_spotlight));
        title4.setVisibility(View.GONE);
        desc4.setVisibility(View.GONE);


        View searchBar = screen.binding.tabLayout;
        // Width and height are read at call time, so they are 0 if the tab strip has not been laid
        // out yet.
        RoundRectShape roundRectShape = new RoundRectShape(searchBar.getWidth(), searchBar.getHeight(), 5f);

        Target search = new Target.Builder(screen.getActivity())

                .centerOn(searchBar)
                .setOverlay(brands)
                .setShape(roundRectShape)
                .build();

        targets.add(search);

        // Each animation runs for 1000 ms with a decelerating curve, and touching outside a target
        // closes the tour.
        Spotlight spotlight = new Spotlight(screen.getActivity())
                .setBackgroundColor(R.color.background)
                .setDuration(1000L)
                .setAnimation(new DecelerateInterpolator(2f))
                .setTargets(targets)
                .setClosedOnTouchedOutside(true)
                .setListener(new EmptySpotlightListener(screen));

        spotlightTour = spotlight;
        spotlight.show();


        // The overlays are the same view objects already passed to the targets, so wiring their
        // close and next buttons after show() still reaches the views on screen.
        titleSpot.findViewById(R.id.close).setOnClickListener(ScreenActionClickListener.INSTANCE);
        titleSpot.findViewById(R.id.next).setVisibility(View.VISIBLE);
        titleSpot.findViewById(R.id.next).setOnClickListener(ScreenPrimaryClickListener.INSTANCE);


        brands.findViewById(R.id.close).setOnClickListener(ScreenSecondaryClickListener.INSTANCE);
        brands.findViewById(R.id.next).setVisibility(View.VISIBLE);

        brands.findViewById(R.id.next).setOnClickListener(ScreenTertiaryClickListener.INSTANCE);

    }

    /**
     * Hides the item count, the search term and the back button and shows the "our products" view;
     * the text of searchKey is left as it is.
     */
    public void showEmptyState() {

        binding.itemCount.setVisibility(View.GONE);
        binding.searchKey.setVisibility(View.GONE);
        binding.ivBack.setVisibility(View.GONE);
        binding.ourProducts.setVisibility(View.VISIBLE);
    }


}
