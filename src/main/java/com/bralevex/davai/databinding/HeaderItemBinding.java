/*
 * Holds direct references to the views of a header item, with no binding logic and no variables.
 * Unlike the other binding types alongside it, it does not extend ViewDataBinding.
 */
package com.bralevex.davai.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderItemBinding {
    public final ConstraintLayout rootView;

    public final TextView actionView;

    public final ConstraintLayout contentLayout;

    public final ImageView iconView;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * Callers must pass views in this exact parameter order, since several parameters share a type
     * and a swap would still compile. The constructor stores the root, icon, content, title,
     * subtitle and action views as given, with no null check.
     */
    public HeaderItemBinding(ConstraintLayout rootView, TextView barrier9,
            ImageView imageView13, ImageView imageView14,
            ImageView imageView15, ImageView iconView, TextView textView,
            TextView textView2, TextView textView3, TextView textView4,
            TextView textView5, TextView textView6, TextView textView7,
            ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
            ConstraintLayout contentLayout, TextView textView8,
            TextView textView9, TextView titleView, TextView subtitleView,
            TextView actionView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }
}
