/*
 * Shows the user's orders in four tabs (All, Live, Delivered, Cancelled), each backed by an
 * OrderTabFragment in a ViewPager. Each tab gets a custom view whose indicator carries a colored
 * shadow while the tab is selected. The "defaultPage" argument decides which tab is highlighted
 * first, and "live" also moves the pager to the Live page and sets the static liveRequested flag.
 * Selecting a tab sends an analytics event built from OrderTabFragment's static per-tab responses,
 * but only once that tab's response has loaded.
 */
package com.bralevex.davai.myorders;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.databinding.MyOrdersScreenBinding;

public class MyOrdersScreen extends BaseFragment {

    public OrderTabsAdapter adapter;

    public MyOrdersScreenBinding binding;

    public String defaultPage;

    /**
     * Static, so it outlives this fragment instance. It is set when the screen opens on Live and
     * is not reset here.
     */
    public static boolean liveRequested;

    public AnalyticsTracker tracker;

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MyOrdersScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The shadow is chosen by the tab's text, ignoring case. Any text other than All, Live or
     * Delivered, including "Cancelled", gets the red shadow.
     */
    public final Drawable getTabShadow(TabLayout.Tab tab) {

        if (tab.getText().toString().equalsIgnoreCase("All"))
            return getActivity().getResources().getDrawable(R.drawable.shadow_black);
        else if (tab.getText().toString().equalsIgnoreCase("Live"))
            return getActivity().getResources().getDrawable(R.drawable.shadow_blue);
        else if (tab.getText().toString().equalsIgnoreCase("Delivered"))
            return getActivity().getResources().getDrawable(R.drawable.shadow_green);
        else
            return getActivity().getResources().getDrawable(R.drawable.shadow_red);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tracker = new AnalyticsTracker();

        // getArguments() must be non-null. The value is the "defaultPage" forwarded by
        // MyOrdersActivity and may itself be null.
        defaultPage = getArguments().getString("defaultPage");

        adapter = new OrderTabsAdapter(getChildFragmentManager(), 1);

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("All"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Live"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Delivered"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Cancelled"));
        // A limit of 4 with four pages keeps every order tab's fragment alive while switching.
        binding.viewPager.setOffscreenPageLimit(4);

        // Fragments and titles are appended in pairs, so each index in fragmentList matches the
        // same index in titleList.
        adapter.fragmentList.add(OrderTabFragment.newInstance("all"));
        adapter.titleList.add("All");
        adapter.fragmentList.add(OrderTabFragment.newInstance("live"));
        adapter.titleList.add("Live");
        adapter.fragmentList.add(OrderTabFragment.newInstance("delivered"));
        adapter.titleList.add("Delivered");
        adapter.fragmentList.add(OrderTabFragment.newInstance("cancelled"));
        adapter.titleList.add("Cancelled");

        binding.viewPager.setAdapter(adapter);

        // Linking to the pager populates the tab layout from the adapter, so the custom views
        // below are attached after this call.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        for (int i = 0; i < adapter.getCount(); i++) {

            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);

            View customTabView = LayoutInflater.from(getActivity()).inflate(R.layout.order_custom_tab, null);

            TextView customTab = customTabView.findViewById(R.id.tab);

            tab.setCustomView(customTabView);

            customTab.setText(tab.getText());

            // Initial highlight example: defaultPage null or "delivered" marks tab 0 (All), and
            // "live" in any case marks tab 1. Only "live" also moves the pager, so "delivered"
            // still opens on All.
            if (i == 0 && defaultPage != null && !defaultPage.equalsIgnoreCase("live"))
                customTabView.findViewById(R.id.indicator).setBackground(getTabShadow(tab));
            else if (i == 0 && defaultPage == null)
                customTabView.findViewById(R.id.indicator).setBackground(getTabShadow(tab));
            else if (i == 1 && defaultPage != null && defaultPage.equalsIgnoreCase("live"))
                customTabView.findViewById(R.id.indicator).setBackground(getTabShadow(tab));

        }

        if (defaultPage != null && defaultPage.equalsIgnoreCase("live")) {
            liveRequested = true;
            binding.viewPager.setCurrentItem(1);
        }

        // The back image behaves like the system back button.
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the background leaves only the selected tab with a shadow.
                tab.getCustomView().findViewById(R.id.indicator).setBackground(null);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.indicator).setBackground(getTabShadow(tab));
                // Text matching here is case-sensitive, unlike in getTabShadow. A tab whose static
                // response is still null sends no event.
                String screens = DavaiApplication.preferences.getString("screens", "");
                if (tab.getText().equals("All") && OrderTabFragment.allOrdersResponse != null)
                    tracker.trackOrdersTabViewed(tab.getText().toString(),
                            OrderTabFragment.allOrdersResponse.getCount(), screens, OrderTabFragment.allOrdersResponse.getOrderValue());
                else if (tab.getText().equals("Live") && OrderTabFragment.liveOrdersResponse != null)
                    tracker.trackOrdersTabViewed(tab.getText().toString(),
                            OrderTabFragment.liveOrdersResponse.getCount(), screens, OrderTabFragment.liveOrdersResponse.getOrderValue());
                else if (tab.getText().equals("Delivered") && OrderTabFragment.deliveredOrdersResponse != null)
                    tracker.trackOrdersTabViewed(tab.getText().toString(),
                            OrderTabFragment.deliveredOrdersResponse.getCount(), screens, OrderTabFragment.deliveredOrdersResponse.getOrderValue());
                else if (tab.getText().equals("Cancelled") && OrderTabFragment.cancelledOrdersResponse != null)
                    tracker.trackOrdersTabViewed(tab.getText().toString(),
                            OrderTabFragment.cancelledOrdersResponse.getCount(), screens, OrderTabFragment.cancelledOrdersResponse.getOrderValue());

            }
        });

        // The listener receives this fragment and runs after the tab layout's first layout pass.
        binding.tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(this));
    }
}
