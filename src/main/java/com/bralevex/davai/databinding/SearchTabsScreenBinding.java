/*
 * Inflates the search tabs layout and keeps its views: the header with the back button, query text
 * and result count, the search and wishlist icons with the badge, and a TabLayout above a
 * LockableViewPager. inflate does the id lookups once and passes the results to the constructor by
 * position. getRoot returns the inflated tree so the caller can display it.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.bralevex.davai.R;
import com.bralevex.davai.clubai.LockableViewPager;

/**
 * View holder for the search tabs (search_tabs_screen): the header with the query and its result
 * count, the search and wishlist icons with the badge, and the tabs over their swipe-locked pager.
 */
public final class SearchTabsScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final View emptyLayout;
    public final View countLayout;
    public final ImageView ivBack;
    public final View ourProducts;
    public final TextView searchKey;
    public final View itemCount;
    public final TextView countText;
    public final TextView labelText;
    public final ImageView ivSearch;
    public final ImageView ivWishList;
    public final TextView wishlistBadge;
    public final TabLayout tabLayout;
    public final LockableViewPager pager;

    /**
     * emptyLayout, countLayout, ourProducts and itemCount are plain Views, so only View methods
     * such as visibility are reachable without a cast. The arguments bind by position, so a swap
     * among these four still compiles.
     */
    public SearchTabsScreenBinding(@NonNull ConstraintLayout rootView, View emptyLayout, View countLayout, ImageView ivBack,
            View ourProducts, TextView searchKey, View itemCount, TextView countText, TextView labelText, ImageView ivSearch,
            ImageView ivWishList, TextView wishlistBadge, TabLayout tabLayout, LockableViewPager pager) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.countLayout = countLayout;
        this.ivBack = ivBack;
        this.ourProducts = ourProducts;
        this.searchKey = searchKey;
        this.itemCount = itemCount;
        this.countText = countText;
        this.labelText = labelText;
        this.ivSearch = ivSearch;
        this.ivWishList = ivWishList;
        this.wishlistBadge = wishlistBadge;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true. Passing it to the inflater with attach
     * set to false gives the root its layout params from parent, and the manual addView attaches
     * only on request.
     */
    public static SearchTabsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_tabs_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs a ConstraintLayout at the top of search_tabs_screen, or it throws
        // ClassCastException. An id missing from the layout leaves its field null, and a found
        // view whose type differs from its parameter throws ClassCastException.
        return new SearchTabsScreenBinding((ConstraintLayout) root, root.findViewById(R.id.empty_layout),
                root.findViewById(R.id.count_layout), root.findViewById(R.id.iv_back), root.findViewById(R.id.our_products),
                root.findViewById(R.id.search_key), root.findViewById(R.id.item_count), root.findViewById(R.id.count_text),
                root.findViewById(R.id.label_text), root.findViewById(R.id.iv_search), root.findViewById(R.id.iv_wish_list),
                root.findViewById(R.id.wishlist_badge), root.findViewById(R.id.tab_layout), root.findViewById(R.id.pager));
    }
}
