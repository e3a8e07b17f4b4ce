package com.bralevex.davai.myorders;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for a fixed set of titled tabs (order statuses, shipments, club and search tabs).
 * Callers fill the lists before setting the adapter on the pager. fragments and titles are the
 * same lists as fragmentList and titleList.
 */
public class OrderTabsAdapter extends FragmentStatePagerAdapter {

    public final List<Fragment> fragmentList = new ArrayList<>();
    public final List<String> titleList = new ArrayList<>();
    public final List<Fragment> fragments = fragmentList;
    public final List<String> titles = titleList;

    public OrderTabsAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
