/*
 * Gathers the search screen's views: the query box with its back and search actions, the
 * suggestion list, and the recent and trending sections, each with a title and list. It also holds
 * the no-result panel, the search result text, the loader, and the connectivity panel with
 * Refresh. The caller passes every view in one call and the constructor stores the kept ones
 * unchanged. There is no getRoot, inflate or bind, so rootView is read directly.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the search suggestions layout, with no binding variables. Of the views passed in,
 * the layout's icon, search card and divider are not kept as fields.
 */
public final class SearchSuggestionsBinding {
    public final ConstraintLayout rootView;

    public final TextView btnRefresh;

    public final ConstraintLayout connectivityView;

    public final EditText etSearch;

    public final TextView history;

    public final ImageView ivBack;

    public final ImageView ivLoader;

    public final ConstraintLayout noResultView;

    public final ConstraintLayout recentSearchesView;

    public final RecyclerView rvHistory;

    public final RecyclerView rvSuggestions;

    public final RecyclerView rvTrending;

    public final ImageView searchAction;

    public final TextView trending;

    public final ConstraintLayout trendingSearchesView;

    public final TextView tvError;

    public final TextView tvMsg;

    public final TextView tvSearchResult;

    /**
     * After rootView the parameters run in alphabetical order by name. The three RecyclerViews and
     * six TextViews bind by position, so the caller must keep that order. A swap still compiles
     * but would, for example, put the trending list into rvHistory.
     */
    public SearchSuggestionsBinding(ConstraintLayout rootView, TextView btnRefresh,
            ConstraintLayout connectivityView, EditText etSearch, TextView history,
            ImageView imageView, ImageView ivBack, ImageView ivIcon, ImageView ivLoader,
            ConstraintLayout noResultView, ConstraintLayout recentSearchesView,
            RecyclerView rvHistory, RecyclerView rvSuggestions, RecyclerView rvTrending,
            ImageView searchAction, CardView searchLayout, TextView trending,
            ConstraintLayout trendingSearchesView, TextView tvError, TextView tvMsg,
            TextView tvSearchResult, View view) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.connectivityView = connectivityView;
        this.etSearch = etSearch;
        this.history = history;
        this.ivBack = ivBack;
        this.ivLoader = ivLoader;
        this.noResultView = noResultView;
        this.recentSearchesView = recentSearchesView;
        this.rvHistory = rvHistory;
        this.rvSuggestions = rvSuggestions;
        this.rvTrending = rvTrending;
        this.searchAction = searchAction;
        this.trending = trending;
        this.trendingSearchesView = trendingSearchesView;
        this.tvError = tvError;
        this.tvMsg = tvMsg;
        this.tvSearchResult = tvSearchResult;
    }
}
