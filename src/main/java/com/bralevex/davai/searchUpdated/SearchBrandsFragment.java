/*
 * Shows server search results for products in a two-column staggered list and fetches them page by
 * page through loadProducts. The fields query, page, lastLoadedPosition, selectedFilters and
 * sortOrder hold the shared state. onSearch, applyFilters and searchWithRelevance reset paging and
 * clear products before loading, while the scroll listener only advances page. Each response fills
 * products, creates or refreshes the adapter, feeds filter options to FilterViewModel, posts a
 * brands FilterGroup and publishes a count label. Cart and wishlist callbacks patch the matching
 * product in place, and a failure shows the connectivity view, whose refresh button repeats the
 * same request.
 */
package com.bralevex.davai.searchUpdated;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.api.models.product.ProductOption;
import com.bralevex.davai.api.models.product.SearchRequest;
import com.bralevex.davai.api.models.product.SearchResponse;
import com.bralevex.davai.databinding.ProductsBrandsScreenUpdatedBinding;
import com.bralevex.davai.genericFilters.FilterGroup;
import com.bralevex.davai.genericFilters.FilterGroupsViewModel;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.search.ProductBottomSheet;
import com.bralevex.davai.search.SearchSuggestionsDialog;
import com.bralevex.davai.searchFilter.FilterBottomSheet;
import com.bralevex.davai.searchFilter.FilterViewModel;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own listener for sort clicks, filter results, search suggestions, touches
 * and product sheet events, so those interface methods are all implemented here.
 */
public class SearchBrandsFragment extends BaseFragment implements View.OnClickListener, ProductAdapter.ClickCallback,
        FilterBottomSheet.FilterResultListener, View.OnTouchListener, ProductBottomSheet.WishListListener,
        SearchSuggestionsDialog.SearchListener, ProductBottomSheet.CartListener, ProductAdapter.ActionHost, ProductBottomSheet.DismissListener {
    /**
     * A value of -1 means no sort has been chosen yet; onClick then preselects the radio group's
     * second child instead.
     */
    public int sortSelectedId = -1;
    /**
     * Assigned in onCreateView and used by every later method, so nothing may touch it before the
     * view is created.
     */
    public ProductsBrandsScreenUpdatedBinding binding;
    public Animation rotateAnimation;
    /**
     * Filters sent with every request; applyFilters rebuilds them, and onSearch and
     * searchWithRelevance empty them.
     */
    public List<SearchRequest.SearchFilter> selectedFilters = new ArrayList<>();
    public StaggeredGridLayoutManager staggeredLayoutManager;
    public String query = "";
    /**
     * The 1-based page requested next. loadProducts treats page 1 as a fresh list, with the
     * full-screen loader and a new adapter, and any higher page as an append.
     */
    public int page = 1;
    /**
     * Holds the sum of visible count and first position at which a page was last requested. It is
     * set back to -1 on every reset, so the first bottom hit after a reset always counts.
     */
    public int lastLoadedPosition = -1;
    /**
     * Filled from the response's getCount, so it holds the content count the server reports, not a
     * page count. The scroll listener compares it with the loaded item count to decide whether
     * more exists.
     */
    public int totalPages = 0;
    public String sortOrder = "brand:asc"; // default sort order
    public static final int INITIAL_PAGE_INDEX = 0;
    public boolean isDialogShowing = false;
    public FilterViewModel filterViewModel;
    public CountLabelViewModel viewModel;
    public FilterGroupsViewModel genericFilterViewModel;
    /**
     * Collects every loaded page in order; cleared on each reset so page 1 starts empty.
     */
    public List<Product> products = new ArrayList<>();
    public RecyclerView productsRecycler;
    public AnalyticsTracker productHelper;
    public ProductAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.products_brands_screen_updated, container, false);
        // Id of the first required view that could not be found
        int missingId = R.id.btn_refresh;
        // Before each lookup, missingId records that lookup's id, so if the chain stops, the
        // exception below names the first view that was absent.
        TextView btnRefresh = (TextView) view.findViewById(R.id.btn_refresh);
        if (btnRefresh != null) {
            missingId = R.id.connectivity_view;
            ConstraintLayout connectivityView = (ConstraintLayout) view.findViewById(R.id.connectivity_view);
            if (connectivityView != null) {
                missingId = R.id.filters_view;
                LinearLayout filtersView = (LinearLayout) view.findViewById(R.id.filters_view);
                if (filtersView != null) {
                    missingId = R.id.imageView;
                    ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                    if (imageView != null) {
                        missingId = R.id.iv_load_more;
                        ImageView ivLoadMore = (ImageView) view.findViewById(R.id.iv_load_more);
                        if (ivLoadMore != null) {
                            missingId = R.id.iv_loader;
                            ImageView ivLoader = (ImageView) view.findViewById(R.id.iv_loader);
                            if (ivLoader != null) {
                                missingId = R.id.iv_no_result;
                                ImageView ivNoResult = (ImageView) view.findViewById(R.id.iv_no_result);
                                if (ivNoResult != null) {
                                    missingId = R.id.no_result_view;
                                    ConstraintLayout noResultView = (ConstraintLayout) view.findViewById(R.id.no_result_view);
                                    if (noResultView != null) {
                                        missingId = R.id.rl_loader;
                                        RelativeLayout rlLoader = (RelativeLayout) view.findViewById(R.id.rl_loader);
                                        if (rlLoader != null) {
                                            missingId = R.id.rv_products;
                                            RecyclerView rvProducts = (RecyclerView) view.findViewById(R.id.rv_products);
                                            if (rvProducts != null) {
                                                missingId = R.id.sort_applied;
                                                View sortApplied = view.findViewById(R.id.sort_applied);
                                                if (sortApplied != null) {
                                                    missingId = R.id.sort_view;
                                                    ConstraintLayout sortView = (ConstraintLayout) view.findViewById(R.id.sort_view);
                                                    if (sortView != null) {
                                                        missingId = R.id.tv_error;
                                                        TextView tvError = (TextView) view.findViewById(R.id.tv_error);
                                                        if (tvError != null) {
                                                            missingId = R.id.tv_filters;
                                                            TextView tvFilters = (TextView) view.findViewById(R.id.tv_filters);
                                                            if (tvFilters != null) {
                                                                missingId = R.id.tv_msg;
                                                                TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
                                                                if (tvMsg != null) {
                                                                    missingId = R.id.tv_no_result;
                                                                    TextView tvNoResult = (TextView) view.findViewById(R.id.tv_no_result);
                                                                    if (tvNoResult != null) {
                                                                        missingId = R.id.tv_sort;
                                                                        TextView tvSort = (TextView) view.findViewById(R.id.tv_sort);
                                                                        if (tvSort != null) {
                                                                            // Every required view was found; the inflated layout
                                                                            // itself is the root, and all views go into the
                                                                            // binding that the rest of the fragment uses.
                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                            binding = new ProductsBrandsScreenUpdatedBinding(root, btnRefresh,
                                                                                    connectivityView, filtersView, imageView, ivLoadMore,
                                                                                    ivLoader, ivNoResult, noResultView, rlLoader, rvProducts,
                                                                                    sortApplied, sortView, tvError, tvFilters, tvMsg,
                                                                                    tvNoResult, tvSort);
                                                                            return root;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the recorded id into
        // its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        productsRecycler = (RecyclerView) view.findViewById(R.id.rv_products);
        ImageView loader = (ImageView) view.findViewById(R.id.iv_loader);
        productsRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        // These view models are scoped to the activity, so they are the same instances that any
        // other owner scoped to this activity receives.
        filterViewModel = new androidx.lifecycle.ViewModelProvider(requireActivity()).get(FilterViewModel.class);
        viewModel = new androidx.lifecycle.ViewModelProvider(requireActivity()).get(CountLabelViewModel.class);
        genericFilterViewModel = new androidx.lifecycle.ViewModelProvider(requireActivity()).get(FilterGroupsViewModel.class);

        // This staggered manager replaces the grid manager set above, because productsRecycler and
        // binding.rvProducts are the same rv_products view; the scroll listener reads visible
        // positions from this field.
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rvProducts.setLayoutManager(staggeredLayoutManager);
        productHelper = new AnalyticsTracker();
        // The first page is loaded only after the binding, view models and tracker exist, because
        // loadProducts and its callbacks use all of them.
        loadProducts();

        binding.rvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The bottom is reached when the visible count plus the first visible position
                // equals the item count, for example 6 visible starting at 24 with 30 items.
                int visibleItemCount = binding.rvProducts.getLayoutManager().getChildCount();
                int totalItemCount = binding.rvProducts.getLayoutManager().getItemCount();
                StaggeredGridLayoutManager layoutManager = staggeredLayoutManager;
                int[] firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null);
                // Only the first span's first visible position is used.
                int firstVisibleItemPosition = (layoutManager.getSpanCount() > 0 ? firstVisibleItems[0] : 0);
                if ((visibleItemCount + firstVisibleItemPosition) == totalItemCount) {
                    // With no adapter, an empty adapter or an empty list, nothing has loaded yet,
                    // so no next page is requested.
                    if (adapter == null) {
                        return;
                    }
                    if (adapter.getItemCount() == 0) {
                        return;
                    }
                    if (products.size() == 0) {
                        return;
                    }
                    //Check if last loaded itemPosition is equal to count. then dont load again.
                    if (lastLoadedPosition != (visibleItemCount + firstVisibleItemPosition)) {
                        lastLoadedPosition = (visibleItemCount + firstVisibleItemPosition);
                        // Example with 30 items per page and a server count of 75: another page is
                        // requested at 30 and at 60 items, and none once 75 are loaded.
                        if (totalItemCount < totalPages) {
                            page++;
                            loadProducts();
                        }
                    }
                }
            }
        });

        binding.filtersView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is told it was opened from SearchScreen, and this fragment receives
                // its filter result.
                FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
                Bundle arguments = new Bundle();
                arguments.putString("callingFrom", "SearchScreen");
                filterBottomSheet.setArguments(arguments);
                filterBottomSheet.show(SearchBrandsFragment.this.getChildFragmentManager(), "filtersBottomSheet");
                filterBottomSheet.resultListener = SearchBrandsFragment.this;
            }
        });

        binding.sortView.setOnClickListener(this);
        // Retries with the current page, query, filters and sort unchanged.
        binding.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadProducts();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sort_view) {
            LayoutInflater inflater = (LayoutInflater)
                    getLayoutInflater();
            View popupView = inflater.inflate(R.layout.dialog_sort_products, null);

            // create the popup window
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            final PopupWindow popupWindow = new PopupWindow(popupView, width, height);

            popupWindow.setFocusable(true);
            popupWindow.setContentView(popupView);
            popupWindow.setBackgroundDrawable(null);
            RadioGroup radioGroup = (RadioGroup) popupView.findViewById(R.id.rg_sorting);
            // The listener is removed before check, so preselecting a button cannot trigger the
            // sort handler.
            radioGroup.setOnCheckedChangeListener(null);
            // With no earlier choice, the child at index 1 is checked; after that, the last chosen
            // id is reused.
            sortSelectedId = (sortSelectedId == -1) ? radioGroup.getChildAt(1).getId() : sortSelectedId;
            radioGroup.check(sortSelectedId);
            radioGroup.setOnCheckedChangeListener(new SearchSortListener(this, popupWindow));
            popupWindow.setOnDismissListener(new PopupDismissListener(this, popupWindow));
            popupWindow.showAsDropDown(binding.sortView);

        }
    }

    @Override
    public String getScreenName() {
        return "";
    }

    /**
     * Finds the product by id, copies its added flag, quantity and wishlist flag onto the list's
     * own entry, and redraws only that row. Only the first match is updated, and an unknown id
     * changes nothing.
     */
    @Override
    public void onCartChanged(Product product, boolean isSUccess) {
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getId() == product.getId()) {
                products.get(i).getInCart().setAdded(product.getInCart().isAdded());
                products.get(i).getInCart().setQty(product.getInCart().getQty());
                products.get(i).setInWishlist(product.getInWishlist());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Applies the same patch as onCartChanged, so a wishlist change also brings in the product's
     * current cart state.
     */
    @Override
    public void onWishListChanged(Product product, boolean isSUccess) {
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getId() == product.getId()) {
                products.get(i).getInCart().setAdded(product.getInCart().isAdded());
                products.get(i).getInCart().setQty(product.getInCart().getQty());
                products.get(i).setInWishlist(product.getInWishlist());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Static helper that labels the filter button with FilterViewModel's selection count, for
     * example Filters (3), or Filter when the count is 0.
     */
    public static void updateFilterButtonText(SearchBrandsFragment searchScreen) {
        if (searchScreen.filterViewModel.getSelectedFilters().size() > 0) {
            searchScreen.binding.tvFilters.setText("Filters (" + searchScreen.filterViewModel.getSelectedFilters().size() + ")");
        } else {
            searchScreen.binding.tvFilters.setText("Filter");
        }
    }

    /**
     * A new query resets paging and drops both the loaded products and the selected filters, so
     * the search starts unfiltered from page 1.
     */
    @Override
    public void onSearch(String query, final androidx.fragment.app.DialogFragment searchSuggestion) {
        this.query = query;
        page = 1;
        lastLoadedPosition = -1;
        products.clear();
        selectedFilters.clear();
        loadProducts();
    }

    /**
     * Rebuilds selectedFilters from FilterViewModel. Each category adds one SearchFilter holding
     * the labels of its enabled values, and a category with none enabled is left out. For example,
     * a category with three values, two of them enabled, yields one filter with those two labels.
     */
    public void applyFilters(boolean isUpdated) {
        selectedFilters.clear();
        page = 1;
        lastLoadedPosition = -1;

        for (ProductOption category : filterViewModel.categories) {
            ArrayList<String> values = new ArrayList<>();
            for (ProductOption.OptionValue value : category.getValues()) {
                if (value.enabled) {
                    values.add(value.getLabel());
                }
            }
            if (values.size() > 0) {
                selectedFilters.add(new SearchRequest.SearchFilter(category.getId(), values));
            }
        }
        // The list is emptied so that the page 1 response builds a fresh adapter instead of
        // appending.
        products.clear();
        loadProducts();
        AppUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onDismiss() {
        isDialogShowing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity()).selectSearchItem();
        ((HomeActivity) getActivity()).currentFragment = ((HomeActivity) getActivity()).searchScreen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN opens the suggestions dialog; returning false lets the touched view
        // still handle the event itself.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                SearchSuggestionsDialog dialog = new SearchSuggestionsDialog();
                dialog.show(SearchBrandsFragment.this.getChildFragmentManager(), "SearchSuggestionDialog");
                dialog.listener = this;
                break;
        }
        return false;
    }

    /**
     * Searches ranked by relevance. sortSelectedId is set to the relevance button so the sort
     * popup shows it checked, the sort indicator is shown, and paging is reset as in onSearch.
     */
    public void searchWithRelevance(String query) {
        sortOrder = "relevance";
        sortSelectedId = R.id.rb_relevance;
        binding.sortApplied.setVisibility(View.VISIBLE);
        this.query = query;
        page = 1;
        lastLoadedPosition = -1;
        products.clear();
        selectedFilters.clear();
        loadProducts();
    }

    public final void loadProducts() {
        // Any earlier error view is hidden first. Page 1 shows the full-screen loader, and later
        // pages show only the small load-more spinner.
        binding.connectivityView.setVisibility(View.GONE);
        if (page == 1) {
            binding.ivLoader.startAnimation(rotateAnimation);
            binding.rlLoader.setVisibility(View.VISIBLE);
        } else {
            binding.ivLoadMore.startAnimation(rotateAnimation);
            binding.ivLoadMore.setVisibility(View.VISIBLE);
        }
        // The request mirrors the current state: page, query, sort order and the selectedFilters
        // list.
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.page = page;
        getContext();
        // The page size comes from the brands_count preference, or 30 if it is unset; a stored 0
        // is also replaced by 30.
        int perPageItemsConfig = DavaiApplication.preferences.getInt("brands_count", 30);
        searchRequest.perPageItems = (perPageItemsConfig != 0) ? perPageItemsConfig : 30;
        searchRequest.query = query;
        searchRequest.sortBy = sortOrder;
        searchRequest.filters = selectedFilters;
        com.bralevex.davai.util.Helpers.api(getActivity()).getSearchProducts(searchRequest).enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                // The loaders are stopped before the activity check, so they stop spinning even
                // when the rest of the handling is skipped.
                binding.ivLoader.clearAnimation();
                binding.ivLoadMore.clearAnimation();
                binding.rlLoader.setVisibility(View.GONE);
                binding.ivLoadMore.setVisibility(View.GONE);
                // A fragment with no activity stops here, before any view model, adapter or label
                // update.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    // A 2xx response whose success flag is false changes nothing beyond hiding the
                    // loaders.
                    if (response.body().getSuccess()) {
                        SearchBrandsFragment.this.totalPages = response.body().getContent().getCount();
                        getContext();
                        String screens = DavaiApplication.preferences.getString("screens", "");
                        // Analytics: when filters are set, a list-updated event of type 1 is sent.
                        // Otherwise a non-blank query sends a products-searched event. Otherwise a
                        // list-updated event of type 2 is sent only when the sort differs from the
                        // default, so the plain default listing sends nothing.
                        if (selectedFilters.size() > 0) {
                            productHelper.trackProductListUpdated(1, screens, selectedFilters, sortOrder, response.body().getContent().getContent());
                        } else if (!SearchBrandsFragment.this.query.trim().equalsIgnoreCase("")) {
                            productHelper.trackProductsSearched(query, totalPages, sortOrder, response.body().getContent().getContent(), screens);
                        } else {
                            if (!sortOrder.equalsIgnoreCase("brand:asc")) {
                                productHelper.trackProductListUpdated(2, screens, selectedFilters, sortOrder, response.body().getContent().getContent());
                            }
                        }
                        // The count label is published even when the count is 0.
                        viewModel.countLabel.setValue(new CountLabel(totalPages, query));
                        if (SearchBrandsFragment.this.totalPages > 0) {
                            binding.rvProducts.setVisibility(View.VISIBLE);
                            binding.noResultView.setVisibility(View.GONE);
                            // The new page is appended before the adapter is created or notified,
                            // so either path sees it.
                            products.addAll(response.body().getContent().getContent());
                            // Page 1 builds a new adapter over products, while later pages reuse
                            // the adapter and mark the whole range as changed.
                            if (page == 1) {
                                adapter = new ProductAdapter(products, SearchBrandsFragment.this, getActivity(), SearchBrandsFragment.this);
                                productsRecycler.setAdapter(adapter);
                            } else {
                                adapter.notifyItemRangeChanged(0, products.size());
                            }
                            // The server's filter options and the current selection go to
                            // FilterViewModel, and a FilterGroup named brands carrying the
                            // selection is posted to filterGroups.
                            filterViewModel.setProductOptions(response.body().getContent().getFilters(), selectedFilters);
                            genericFilterViewModel.filterGroups.setValue(new FilterGroup("brands", selectedFilters));

                            if (selectedFilters.size() > 0) {
                                updateFilterButtonText(SearchBrandsFragment.this);
                            } else {
                                binding.tvFilters.setText("Filter");
                            }
                        } else {
                            // Zero results hide the list and show the empty view; the filter label
                            // is still refreshed so that active filters stay visible.
                            binding.rvProducts.setVisibility(View.GONE);
                            binding.noResultView.setVisibility(View.VISIBLE);
                            if (selectedFilters.size() > 0) {
                                updateFilterButtonText(SearchBrandsFragment.this);
                            } else {
                                binding.tvFilters.setText("Filter");
                            }
                        }

                    }
                } else {
                    // Non-2xx responses show the error body's message when it parses into an
                    // ApiError; otherwise, or when there is no body, a generic message is shown.
                    if (response.errorBody() != null) {
                        //Parse the error body and show its message to the user.
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        ApiError apiError = null;
                        try {
                            // fromJson also returns null for an empty body, and that case likewise
                            // falls back to the generic text.
                            apiError = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (com.google.gson.JsonParseException e) {
                            // not JSON (e.g. a gateway's HTML page): the generic text is shown
                        }
                        SearchBrandsFragment.this.binding.connectivityView.setVisibility(View.VISIBLE);
                        SearchBrandsFragment.this.binding.tvError.setText("Oops!");
                        SearchBrandsFragment.this.binding.tvMsg.setText(apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.");
                    } else {

                        SearchBrandsFragment.this.binding.connectivityView.setVisibility(View.VISIBLE);
                        SearchBrandsFragment.this.binding.tvError.setText("Oops!");
                        SearchBrandsFragment.this.binding.tvMsg.setText("Something went wrong. Please try again.");
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                SearchBrandsFragment.this.binding.ivLoader.clearAnimation();
                SearchBrandsFragment.this.binding.ivLoadMore.clearAnimation();
                SearchBrandsFragment.this.binding.rlLoader.setVisibility(View.GONE);
                SearchBrandsFragment.this.binding.ivLoadMore.setVisibility(View.GONE);
                if (getActivity() == null) {
                    return;
                }
                // A missing connection has its own message and returns early, a timeout has
                // another, and every other failure, APIException included, shows the generic Oops
                // text.
                if (t instanceof NoConnectivityException) {
                    SearchBrandsFragment.this.binding.connectivityView.setVisibility(View.VISIBLE);
                    SearchBrandsFragment.this.binding.tvError.setText("Connection Error");
                    SearchBrandsFragment.this.binding.tvMsg.setText("Please check your internet connectivity and try again");
                    return;
                }
                if (t instanceof APIException) {
                    SearchBrandsFragment.this.binding.connectivityView.setVisibility(View.VISIBLE);
                    SearchBrandsFragment.this.binding.tvError.setText("Oops!");
                    SearchBrandsFragment.this.binding.tvMsg.setText("Something went wrong. Please try again.");
                } else if (t instanceof SocketTimeoutException) {
                    SearchBrandsFragment.this.binding.connectivityView.setVisibility(View.VISIBLE);
                    SearchBrandsFragment.this.binding.tvError.setText("Request Timeout");
                    SearchBrandsFragment.this.binding.tvMsg.setText("The request has timed out. Please try again.");
                } else {
                    SearchBrandsFragment.this.binding.connectivityView.setVisibility(View.VISIBLE);
                    SearchBrandsFragment.this.binding.tvError.setText("Oops!");
                    SearchBrandsFragment.this.binding.tvMsg.setText("Something went wrong. Please try again.");
                }
            }
        });
    }

}
