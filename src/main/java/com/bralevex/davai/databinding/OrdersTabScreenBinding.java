/*
 * Keeps references to one order tab's views: the order list and its pull-to-refresh wrapper, the
 * loader, the empty-list panel, and the connectivity panel with its error texts and Refresh
 * button. It does no lookups of its own; the caller supplies every view and the constructor only
 * stores them.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View holder for one order tab (orders_tab_screen); OrderTabFragment looks the views up itself
 * and passes them in by position. The back image, "Oops" and search texts are accepted but not
 * kept.
 */
public final class OrdersTabScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView btnRefresh;
    public final ConstraintLayout connectivityView;
    public final ImageView ivEmptyIcon;
    public final ImageView ivLoader;
    public final ConstraintLayout layoutEmptyList;
    public final RelativeLayout rlLoader;
    public final RecyclerView rvOrders;
    public final SwipeRefreshLayout srlOrders;
    public final TextView tvEmptyCart;
    public final TextView tvError;
    public final TextView tvMsg;

    /**
     * Arguments bind by position, so views that share a type must arrive in the declared order.
     * This covers the three ImageViews and the run of TextViews at the end; a swap compiles and
     * wires the wrong widget.
     */
    public OrdersTabScreenBinding(@NonNull ConstraintLayout rootView, TextView btnRefresh, ConstraintLayout connectivityView,
            ImageView imageView, ImageView ivEmptyIcon, ImageView ivLoader, ConstraintLayout layoutEmptyList,
            RelativeLayout rlLoader, RecyclerView rvOrders, SwipeRefreshLayout srlOrders, TextView tvEmptyCart,
            TextView tvError, TextView tvMsg, TextView tvOops, TextView tvSearchProducts) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.connectivityView = connectivityView;
        this.ivEmptyIcon = ivEmptyIcon;
        this.ivLoader = ivLoader;
        this.layoutEmptyList = layoutEmptyList;
        this.rlLoader = rlLoader;
        this.rvOrders = rvOrders;
        this.srlOrders = srlOrders;
        this.tvEmptyCart = tvEmptyCart;
        this.tvError = tvError;
        this.tvMsg = tvMsg;
    }

    /**
     * Declared to return View although it hands back the ConstraintLayout field, so a caller needs
     * a cast to use ConstraintLayout methods on it.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
