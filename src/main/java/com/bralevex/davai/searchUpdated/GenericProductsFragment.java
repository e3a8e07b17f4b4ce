/*
 * Shows a two-column grid of suggested products, which the user can sort locally or narrow with a
 * filter sheet. On view creation it takes the activity-scoped filter view models, loads suggested
 * products and observes filter groups. After the suggested-products response it calls
 * fetchGenericFilters, whose GenericFiltersCallback fills the filter categories. Tapping a product
 * or arriving by deep link opens a ProductBottomSheet, and sheetOpen blocks a second sheet until
 * onDismiss clears it. Applying filters gathers the chosen option ids into a "generics"
 * FilterGroup posted to the shared store.
 */
package com.bralevex.davai.searchUpdated;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.TrendingItem;
import com.bralevex.davai.api.models.TrendingResponse;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.api.models.product.ProductOption;
import com.bralevex.davai.api.models.product.SearchRequest;
import com.bralevex.davai.databinding.SuggestedProductsBinding;
import com.bralevex.davai.genericFilters.FilterCategoriesViewModel;
import com.bralevex.davai.genericFilters.FilterBottomSheetFragment;
import com.bralevex.davai.genericFilters.FilterGroup;
import com.bralevex.davai.genericFilters.FilterGroupsViewModel;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.search.ProductBottomSheet;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as product listener for the adapter, filter listener for the filter sheet, wishlist and
 * dismiss listener for the product sheet, and click handler for the sort and filter views.
 */
public class GenericProductsFragment extends BaseFragment implements SuggestedProductsAdapter.ProductSelectListener, FilterBottomSheetFragment.FilterListener, ProductBottomSheet.WishListListener, View.OnClickListener, ProductBottomSheet.DismissListener {
    /**
     * Value passed as "prod_id" to every ProductBottomSheet this fragment opens.
     */
    public static final int DEFAULT_INDEX = 0;
    public SuggestedProductsAdapter adapter;
    public Animation loadingAnimation;
    /**
     * Radio button id checked in the sort popup; -1 until onViewCreated sets it to the a-z button.
     */
    public int sortOption = -1;
    /**
     * True while a ProductBottomSheet opened here is showing; it keeps a second sheet from
     * stacking on top.
     */
    public boolean sheetOpen = false;
    /**
     * Activity-scoped, so its categories and selections are shared with other fragments of the
     * same activity; null until onViewCreated.
     */
    public FilterCategoriesViewModel filtersViewModel;
    /**
     * Activity-scoped store of chosen search filters and of the filterGroups LiveData used to pass
     * them between screens.
     */
    public FilterGroupsViewModel filtersStore;

    /**
     * Set in onCreateView and used by the view code and by the network callbacks, which can return
     * later.
     */
    public SuggestedProductsBinding binding;

    public GenericProductsFragment() {
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched here, once the fragment is attached, because requireActivity throws when there
        // is no host activity.
        filtersViewModel = new ViewModelProvider(requireActivity()).get(FilterCategoriesViewModel.class);
        filtersStore = new ViewModelProvider(requireActivity()).get(FilterGroupsViewModel.class);
        sortOption = R.id.rb_a_z;
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        binding.productsList.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        // Starts the request chain; the suggested-products response in turn triggers
        // fetchGenericFilters.
        loadSuggestedProducts();
        // BrandFiltersObserver acts only on groups named "brands", so the "generics" group posted
        // by onFiltersUpdated passes it by.
        filtersStore.filterGroups.observe(getViewLifecycleOwner(), new BrandFiltersObserver(this));
        binding.sortView.setOnClickListener(this);
        binding.filtersView.setOnClickListener(this);
        binding.btnRefresh.setOnClickListener(new RetryClickListener(this));

        // After recreation the child fragment manager restores an open sheet by its tag. Its
        // listener fields are plain fields of a new instance, so they are set again here and
        // sheetOpen is marked true.
        ProductBottomSheet restoredSheet = (ProductBottomSheet) getChildFragmentManager().findFragmentByTag("ProductBottomSheet");
        if (restoredSheet != null) {
            restoredSheet.wishListListener = this;
            restoredSheet.dismissListener = this;
            sheetOpen = true;
        }

        Bundle args = this.getArguments();
        // A deep link opens the product sheet at once, using the generic product and caller passed
        // in the arguments, with an empty image.
        if (args != null) {
            String link = args.getString("link");
            if (link.equalsIgnoreCase("deeplink")) {
                // Skipped when a restored sheet is already showing, so recreation does not open a
                // duplicate.
                if (!sheetOpen) {
                    ProductBottomSheet productBottomSheet = new ProductBottomSheet();
                    Bundle genericArgs = new Bundle();
                    genericArgs.putString("genericProduct", getArguments().getString("genericProduct"));
                    genericArgs.putString("callingFrom", getArguments().getString("callingFrom"));
                    genericArgs.putInt("prod_id", DEFAULT_INDEX);
                    genericArgs.putString("genericImage", "");
                    productBottomSheet.setArguments(genericArgs);
                    productBottomSheet.show(getChildFragmentManager(), "ProductBottomSheet");
                    productBottomSheet.wishListListener = this;
                    productBottomSheet.dismissListener = this;
                    sheetOpen = true;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared selections when this fragment is destroyed, since the activity-scoped
        // view model would otherwise keep them.
        filtersViewModel.clearSelections();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // view.
        binding = SuggestedProductsBinding.inflate(inflater, container, false);
        return binding.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity()).selectSearchItem();
        ((HomeActivity) getActivity()).currentFragment = ((HomeActivity) getActivity()).searchScreen;
    }


    /**
     * Each response makes the list visible and then either fills the adapter or explains the
     * error, and is followed by fetchGenericFilters. A failure shows an error chosen by the
     * throwable's type and fetches no filters.
     */
    public final void loadSuggestedProducts() {
        binding.productsList.setVisibility(View.GONE);
        binding.connectivityView.setVisibility(View.GONE);
        binding.loaderLayout.setVisibility(View.VISIBLE);
        binding.loaderImage.setAnimation(loadingAnimation);
        com.bralevex.davai.util.Helpers.api(getActivity()).getSuggestedProducts().enqueue(new Callback<TrendingResponse>() {
            @Override
            public void onResponse(Call<TrendingResponse> call, Response<TrendingResponse> response) {
                // The loader is not stopped here; GenericFiltersCallback stops it when the
                // follow-up filters request returns.
                if (getActivity() == null) return;
                getActivity();
                // The stored "trending" terms are first reset to an empty JSON array, so a
                // response that fails or reports no success leaves no stale terms.
                String trendingDefaultTerms = new Gson().toJson(new ArrayList<String>());
                SharedPreferences preferences = DavaiApplication.preferences;
                preferences.edit().putString("trending", trendingDefaultTerms).apply();

                binding.productsList.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {

                    // The adapter is set only when the body reports success; otherwise the error
                    // view is shown.
                    if (response.body().getSuccess()) {
                        // The adapter keeps the response list itself, so local sorting reorders
                        // that list in place.
                        adapter = new SuggestedProductsAdapter(response.body().getContent().getItems(), GenericProductsFragment.this, getActivity());
                        binding.productsList.setAdapter(adapter);
                        getActivity();
                        // On success the reset value is overwritten with the response's trending
                        // terms, stored as a JSON array of strings.
                        List<String> trendingTerms = response.body().getContent().getTrendingItems();
                        String trends = new Gson().toJson(new ArrayList<String>(trendingTerms));
                        SharedPreferences trendingPreferences = DavaiApplication.preferences;
                        trendingPreferences.edit().putString("trending", trends).apply();
                    } else {
                        binding.connectivityView.setVisibility(View.VISIBLE);
                        binding.errorText.setText("Oops!");
                        binding.messageText.setText("Something went wrong. Please try again");
                    }
                } else {
                    if (response.errorBody() != null) {
                        ApiError apiError = null;
                        try {
                            apiError = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (com.google.gson.JsonParseException e) {
                            // not JSON (e.g. a gateway's HTML page): the generic text is shown
                        }
                        binding.connectivityView.setVisibility(View.VISIBLE);
                        binding.errorText.setText("Oops!");
                        // A parsed error whose message is null falls back to the generic text.
                        if (apiError != null && apiError.getMessage() != null) {
                            binding.messageText.setText(apiError.getMessage());
                        } else {
                            binding.messageText.setText("Something went wrong. Please try again");
                        }
                    } else {
                        binding.connectivityView.setVisibility(View.VISIBLE);
                        binding.errorText.setText("Oops!");
                        binding.messageText.setText("Something went wrong. Please try again");
                    }
                }
                // Reached for every response, successful or not, as long as the fragment is still
                // attached.
                fetchGenericFilters(GenericProductsFragment.this);
            }

            @Override
            public void onFailure(Call<TrendingResponse> call, Throwable t) {
                // Stopped before the attached check, as GenericFiltersCallback also does.
                binding.loaderImage.clearAnimation();
                binding.loaderLayout.setVisibility(View.GONE);
                if (getActivity() == null) return;
                // Any other throwable shows a generic error message.
                if (t instanceof NoConnectivityException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.errorText.setText("Connection Error");
                    binding.messageText.setText("Please check your internet connectivity and try again");
                } else if (t instanceof APIException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.errorText.setText("Oops!");
                    binding.messageText.setText("Something went wrong. Please try again.");
                } else if (t instanceof SocketTimeoutException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.errorText.setText("Request Timeout");
                    binding.messageText.setText("The request has timed out. Please try again.");
                } else {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.errorText.setText("Oops!");
                    binding.messageText.setText("Something went wrong. Please try again.");
                }
            }
        });
    }

    /**
     * Builds a first-page request for one item, sorted by relevance, with an empty query and no
     * filters; only the filters in its response are used. The same empty list goes to the callback
     * as the selection. It is static so the callback's retry can call it with the fragment it
     * holds.
     */
    public static void fetchGenericFilters(GenericProductsFragment brandsFragment) {
        List<SearchRequest.SearchFilter> selectedFilters = new ArrayList<SearchRequest.SearchFilter>();

        SearchRequest request = new SearchRequest();

        request.page = 1;
        request.perPageItems = 1;
        request.query = "";
        request.sortBy = "relevance";
        request.filters = selectedFilters;
        final GenericFiltersCallback callback =
                new GenericFiltersCallback(brandsFragment, selectedFilters);
        com.bralevex.davai.util.Helpers.api(brandsFragment.getActivity()).getGenericFilters(request).enqueue(callback);
    }

    @Override
    public void onProductSelected(TrendingItem trendingItem) {
        // Ignored while a sheet is open, so rapid repeated taps open a single sheet.
        if (!sheetOpen) {
            ProductBottomSheet productBottomSheet = new ProductBottomSheet();
            Bundle args = new Bundle();
            args.putString("genericProduct", trendingItem.getGenericName());
            // Marks the sheet as opened from this list, whereas the deep-link path forwards the
            // caller's value.
            args.putString("callingFrom", "suggestedProducts");
            args.putInt("prod_id", DEFAULT_INDEX);
            args.putString("genericImage", trendingItem.getImageUrl());
            productBottomSheet.setArguments(args);
            productBottomSheet.show(getChildFragmentManager(), "ProductBottomSheet");
            productBottomSheet.wishListListener = this;
            productBottomSheet.dismissListener = this;
            sheetOpen = true;
        }
    }

    @Override
    public void onWishListChanged(Product item, boolean inWishlist) {
    }

    /**
     * For each filter category, collects the ids of options whose defaultOption flag is set and
     * posts them as a "generics" group. Categories with no flagged option are left out. For
     * example, a category with two of five options flagged adds one SearchFilter with those two
     * ids, and a category with none flagged adds nothing.
     */
    @Override
    public void onFiltersUpdated(boolean isApplied) {
        // The store's list is reused in place, so it is cleared before being refilled; the posted
        // group holds this same list.
        filtersStore.products.clear();
        List<String> optionValues;
        List<SearchRequest.SearchFilter> searchFilters = filtersStore.products;
        List<ProductOption> option = filtersViewModel.categories;
        for (ProductOption productOption : option) {
            optionValues = new ArrayList<String>();
            for (ProductOption.OptionValue optionValue : productOption.getValues()) {
                if (optionValue.defaultOption) {
                    optionValues.add(optionValue.getId());
                }
            }
            if (optionValues.size() > 0) {
                searchFilters.add(new SearchRequest.SearchFilter(productOption.getId(), optionValues));
            }
        }
        // setValue must be called on the main thread; it delivers the group to the active
        // observers before returning.
        filtersStore.filterGroups.setValue(new FilterGroup("generics", filtersStore.products));

    }

    @Override
    public void onDismiss() {
        // Clears the guard so the next product tap or deep link can open a sheet.
        sheetOpen = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.sort_view:

                // A fresh popup is inflated on each tap and shown as a drop-down under the sort
                // view.
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_sort_generic_products, null);
                PopupWindow popupWindow;
                popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setContentView(dialogView);
                popupWindow.setBackgroundDrawable(null);

                RadioGroup group = dialogView.findViewById(R.id.rg_sorting);

                // The listener is detached before check so that restoring the saved choice does
                // not trigger a re-sort and an analytics event; it is then attached for the user's
                // pick.
                group.setOnCheckedChangeListener(null);
                group.check(sortOption);
                group.setOnCheckedChangeListener(new GenericSortListener(this, popupWindow));

                popupWindow.setOnDismissListener(new PopupDismissListener2(popupWindow));
                popupWindow.showAsDropDown(binding.sortView);
                break;
            case R.id.filters_view:
                final Bundle filtersArgs = new Bundle();

                // The sheet gets empty arguments and reports back through its listener field,
                // which this fragment serves via onFiltersUpdated.
                FilterBottomSheetFragment filtersSheet = new FilterBottomSheetFragment();
                filtersSheet.setArguments(filtersArgs);
                filtersSheet.show(getChildFragmentManager(), "filtersBottomSheet");
                filtersSheet.listener = this;
                break;
        }
    }
}
