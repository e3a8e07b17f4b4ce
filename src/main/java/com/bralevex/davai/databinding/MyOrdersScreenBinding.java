/*
 * Inflates my_orders_screen and keeps the back image, the TabLayout and the ViewPager; inflate
 * builds the layout unattached, adds it to the parent on request and passes the three lookups to
 * the constructor.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bralevex.davai.R;

/**
 * View holder for the order history (my_orders_screen): the back button, the status tabs and
 * their pager.
 */
public final class MyOrdersScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public MyOrdersScreenBinding(@NonNull ConstraintLayout rootView, ImageView imageView, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MyOrdersScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent's layout params apply; when
        // attachToParent is true parent must be non-null, and the root must be a ConstraintLayout
        // for the cast below.
        View root = inflater.inflate(R.layout.my_orders_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MyOrdersScreenBinding((ConstraintLayout) root, root.findViewById(R.id.imageView),
                root.findViewById(R.id.tab_layout), root.findViewById(R.id.view_pager));
    }
}
