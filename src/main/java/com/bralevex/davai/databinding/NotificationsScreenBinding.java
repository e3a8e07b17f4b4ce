/*
 * Holds the notification screen's views once they are found: the list and its swipe refresh, the
 * empty state, the connectivity panel with its refresh button, the loader, back, the error and
 * message texts and the unread controls. There is no inflate or bind here, so the constructor is
 * the only way to build one and the caller supplies every view; getRoot hands back the stored
 * root.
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
 * View holder for the notification inbox (fragment_notifications_screen); NotificationsScreen looks
 * the views up itself and passes them in by position. The details view, header, image and empty
 * icon are accepted but not kept.
 */
public final class NotificationsScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView btnRefresh;
    public final ConstraintLayout connectivityView;
    public final ImageView ivBack;
    public final ImageView ivLoader;
    public final ConstraintLayout layoutEmptyList;
    public final RelativeLayout loaderLayout;
    public final RecyclerView rvNotif;
    public final SwipeRefreshLayout srlOrders;
    public final TextView tvEmpty;
    public final TextView tvError;
    public final TextView tvMsg;
    public final TextView tvUnreadAll;
    public final TextView tvUnreadCount;

    /**
     * After rootView the parameters run in alphabetical order of their names; with so many
     * repeated types, a caller that swaps two TextViews or two ConstraintLayouts still compiles,
     * so that order must be kept, including the slots that are dropped.
     */
    public NotificationsScreenBinding(@NonNull ConstraintLayout rootView, TextView btnRefresh, ConstraintLayout connectivityView,
            ConstraintLayout detailsView, TextView header, ImageView imageView, ImageView ivBack, ImageView ivEmptyIcon,
            ImageView ivLoader, ConstraintLayout layoutEmptyList, RelativeLayout loaderLayout, RecyclerView rvNotif,
            SwipeRefreshLayout srlOrders, TextView tvEmpty, TextView tvError, TextView tvMsg, TextView tvUnreadAll,
            TextView tvUnreadCount) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.connectivityView = connectivityView;
        this.ivBack = ivBack;
        this.ivLoader = ivLoader;
        this.layoutEmptyList = layoutEmptyList;
        this.loaderLayout = loaderLayout;
        this.rvNotif = rvNotif;
        this.srlOrders = srlOrders;
        this.tvEmpty = tvEmpty;
        this.tvError = tvError;
        this.tvMsg = tvMsg;
        this.tvUnreadAll = tvUnreadAll;
        this.tvUnreadCount = tvUnreadCount;
    }

    /**
     * Returns the stored ConstraintLayout widened to View.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
