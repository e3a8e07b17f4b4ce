/*
 * Finds the home dashboard's twenty views once and keeps them as fields. inflate inflates
 * fragment_home unattached, adds it to the parent on request and hands the root to bind, which
 * calls the private constructor. There every field is filled through find, so construction either
 * yields a binding with all twenty views present or throws on the first id the layout lacks.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralevex.davai.R;

/**
 * View holder for the home dashboard (fragment_home): the club card, the order, wishlist and
 * savings cards, the notification bell with its badge and the loader.
 */
public final class FragmentHomeBinding {
    @NonNull
    public final View rootView;
    public final View cardView1;
    public final View cardParent;
    public final View notification;
    public final ImageView ivTier;
    public final View clubCard;
    public final TextView text1;
    public final TextView text2;
    public final ProgressBar progress1;
    public final TextView tvProgress1;
    public final View cardWishList;
    public final View cardLiveOrders;
    public final View cardOrderHistory;
    public final View cardTotalSavings;
    public final View rlLoader;
    public final View ivLoader;
    public final TextView tvTotalSavings;
    public final TextView tvLiveOrders;
    public final TextView tvOrderHistory;
    public final TextView tvWishlist;
    public final TextView notifBadge;

    /**
     * Lookups run in field order, so when several ids are missing the exception names the
     * earliest; a layout lacking both iv_tier and notif_badge reports iv_tier.
     */
    private FragmentHomeBinding(View rootView) {
        this.rootView = rootView;
        cardView1 = find(rootView, R.id.card_view1);
        cardParent = find(rootView, R.id.card_parent);
        notification = find(rootView, R.id.notification);
        ivTier = find(rootView, R.id.iv_tier);
        clubCard = find(rootView, R.id.club_card);
        text1 = find(rootView, R.id.text1);
        text2 = find(rootView, R.id.text2);
        progress1 = find(rootView, R.id.progress1);
        tvProgress1 = find(rootView, R.id.tv_progress1);
        cardWishList = find(rootView, R.id.card_wish_list);
        cardLiveOrders = find(rootView, R.id.card_live_orders);
        cardOrderHistory = find(rootView, R.id.card_order_history);
        cardTotalSavings = find(rootView, R.id.card_total_savings);
        rlLoader = find(rootView, R.id.rl_loader);
        ivLoader = find(rootView, R.id.iv_loader);
        tvTotalSavings = find(rootView, R.id.tv_total_savings);
        tvLiveOrders = find(rootView, R.id.tv_live_orders);
        tvOrderHistory = find(rootView, R.id.tv_order_history);
        tvWishlist = find(rootView, R.id.tv_wishlist);
        notifBadge = find(rootView, R.id.notif_badge);
    }

    /**
     * Throws with the name of the first view the layout lacks.
     */
    private static <T extends View> T find(View rootView, int id) {
        // T is inferred from the field being assigned, so the cast is unchecked; a view of the
        // wrong class fails with ClassCastException at that assignment in the constructor, not
        // here.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the parent's layout params; parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Works on any root that already holds the fragment_home views, for callers that inflated
        // the layout themselves.
        return new FragmentHomeBinding(rootView);
    }
}
