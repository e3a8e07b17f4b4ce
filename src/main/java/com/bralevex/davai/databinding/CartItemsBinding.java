/*
 * Holds direct references to the views of a cart items layout, assigned once in the constructor,
 * with no binding logic or mutable state.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CartItemsBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final RecyclerView itemsRecycler;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * Twelve views are passed in and six are stored. titleView takes hospitalTitle, subtitleView
     * takes hospitalSubtitle, and rootView, imageView, containerLayout and itemsRecycler keep
     * their own arguments.
     */
    public CartItemsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hospitalTitle,
                             @NonNull TextView hospitalSubtitle, @NonNull ConstraintLayout sectionAddress,
                             @NonNull TextView textView, @NonNull TextView billTitle, @NonNull ImageView imageViewDrop,
                             @NonNull View tableLine, @NonNull ImageView imageView,
                             @NonNull RelativeLayout containerLayout, @NonNull RecyclerView itemsRecycler,
                             @NonNull View sectionProduct) {
        this.rootView = rootView;
        this.titleView = hospitalTitle;
        this.subtitleView = hospitalSubtitle;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.itemsRecycler = itemsRecycler;
    }

}
