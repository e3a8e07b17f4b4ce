/*
 * Holds the views of the brand search results screen: the results list and its load-more
 * indicator, the sort and filter bar with the sort-applied marker, the no-result panel, the
 * loader, and the connectivity panel with Refresh. Every constructor argument is stored unchanged
 * in a final field of the same name. There is no getRoot, inflate or bind, so the caller owns both
 * the lookups and the root.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for the brand search results (products_brands_screen_updated). SearchBrandsFragment
 * looks the views up itself and builds this with all of them.
 */
public final class ProductsBrandsScreenUpdatedBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView btnRefresh;
    public final ConstraintLayout connectivityView;
    public final LinearLayout filtersView;
    public final ImageView imageView;
    public final ImageView ivLoadMore;
    public final ImageView ivLoader;
    public final ImageView ivNoResult;
    public final ConstraintLayout noResultView;
    public final RelativeLayout rlLoader;
    public final RecyclerView rvProducts;
    /**
     * Typed as plain View, so only View methods such as visibility are reachable without a cast.
     */
    public final View sortApplied;
    public final ConstraintLayout sortView;
    public final TextView tvError;
    public final TextView tvFilters;
    public final TextView tvMsg;
    public final TextView tvNoResult;
    public final TextView tvSort;

    /**
     * All seventeen views after the root bind by position. With four ImageViews, six TextViews and
     * three ConstraintLayouts among them, a swapped argument still compiles, so the caller must
     * follow the declared order.
     */
    public ProductsBrandsScreenUpdatedBinding(@NonNull ConstraintLayout rootView, TextView btnRefresh,
            ConstraintLayout connectivityView, LinearLayout filtersView, ImageView imageView, ImageView ivLoadMore,
            ImageView ivLoader, ImageView ivNoResult, ConstraintLayout noResultView, RelativeLayout rlLoader,
            RecyclerView rvProducts, View sortApplied, ConstraintLayout sortView, TextView tvError,
            TextView tvFilters, TextView tvMsg, TextView tvNoResult, TextView tvSort) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.connectivityView = connectivityView;
        this.filtersView = filtersView;
        this.imageView = imageView;
        this.ivLoadMore = ivLoadMore;
        this.ivLoader = ivLoader;
        this.ivNoResult = ivNoResult;
        this.noResultView = noResultView;
        this.rlLoader = rlLoader;
        this.rvProducts = rvProducts;
        this.sortApplied = sortApplied;
        this.sortView = sortView;
        this.tvError = tvError;
        this.tvFilters = tvFilters;
        this.tvMsg = tvMsg;
        this.tvNoResult = tvNoResult;
        this.tvSort = tvSort;
    }
}
