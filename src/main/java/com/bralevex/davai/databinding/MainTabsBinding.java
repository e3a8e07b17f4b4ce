/*
 * Plain holder for a tabbed screen's root layout, an image, a ViewPager and a TabLayout. It
 * extends nothing and has no binding logic, and each field is final and set once in the
 * constructor.
 */
package com.bralevex.davai.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class MainTabsBinding {
    public final ImageView imageView;
    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public MainTabsBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, ViewPager viewPager, TabLayout tabLayout) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
