/*
 * Bundles the tour's pager, page indicator, title and message texts, navigation buttons and loader
 * as final fields, so the screen can flip pages and update the texts through one object.
 */
package com.bralevex.davai.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * View holder for the app tour (app_tour_screen); AppTourScreen looks the views up itself and
 * passes them in by position.
 */
public final class AppTourScreenBinding {
    /**
     * There is no getRoot accessor, so callers read this field directly.
     */
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView btnNext;
    public final TextView btnPrevious;
    public final TextView btnSkip;
    public final LinearLayout indicator;
    public final ImageView ivLoader;
    public final RelativeLayout rlLoader;
    public final TextView tvMsg;
    public final TextView tvTitle;
    public final ViewPager viewPager;

    /**
     * Only rootView is marked non-null; the rest are stored unchecked. btnNext, btnPrevious,
     * btnSkip, tvMsg and tvTitle are all TextViews, so swapping two of them still compiles and
     * wires the wrong view.
     */
    public AppTourScreenBinding(@NonNull ConstraintLayout rootView, TextView btnNext, TextView btnPrevious, TextView btnSkip,
            LinearLayout indicator, ImageView ivLoader, RelativeLayout rlLoader, TextView tvMsg, TextView tvTitle, ViewPager viewPager) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.btnSkip = btnSkip;
        this.indicator = indicator;
        this.ivLoader = ivLoader;
        this.rlLoader = rlLoader;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }
}
