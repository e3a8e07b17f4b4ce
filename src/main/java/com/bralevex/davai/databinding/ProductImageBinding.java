package com.bralevex.davai.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * Holder for the full-screen product image layout, with no binding variables. The dot indicator
 * is passed in but not kept; the dialog looks it up by id.
 */
public final class ProductImageBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivBack;

    public final ImageView ivNext;

    public final ImageView ivPrevious;

    public final TextView tvName;

    public final ViewPager viewPager;

    public ProductImageBinding(ConstraintLayout rootView, LinearLayout indicator, ImageView ivBack,
            ImageView ivNext, ImageView ivPrevious, TextView tvName, ViewPager viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.tvName = tvName;
        this.viewPager = viewPager;
    }
}
