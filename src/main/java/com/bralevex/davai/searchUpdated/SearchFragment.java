/*
 * Search screen that lists suggested products, drives generic filters and sorting, and opens the
 * product sheet for a chosen item. On view creation it obtains two activity-scoped view models,
 * sets up a two-column grid and starts loading suggested products. Once that reply arrives, though
 * not on a network failure, it requests the generic filters, and their callback hides the loader.
 * Filter changes come back through onFiltersUpdated, which rebuilds the selected filters and
 * publishes them on a LiveData observed by FilterChangeObserver. A bottomSheetShown flag, cleared
 * in onDismiss, stops the fragment from opening a second product sheet while one is showing.
 */
package com.bralevex.davai.searchUpdated;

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

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.TrendingItem;
import com.bralevex.davai.api.models.TrendingResponse;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.api.models.product.ProductOption;
import com.bralevex.davai.api.models.product.SearchRequest;
import com.bralevex.davai.databinding.SuggestedProductsBinding;
import com.bralevex.davai.genericFilters.FilterBottomSheetFragment;
import com.bralevex.davai.genericFilters.FilterCategoriesViewModel;
import com.bralevex.davai.genericFilters.FilterGroup;
import com.bralevex.davai.genericFilters.FilterGroupsViewModel;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.search.ProductBottomSheet;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends BaseFragment implements SuggestedProductsAdapter.ProductSelectListener, FilterBottomSheetFragment.FilterListener, ProductBottomSheet.WishListListener, View.OnClickListener, ProductBottomSheet.DismissListener {

   public SuggestedProductsBinding binding;

    /**
     * Obtained from the activity's ViewModelProvider, so its selections outlive this fragment
     * unless onDestroy clears them.
     */
    public FilterCategoriesViewModel filtersViewModel;

    /**
     * Holds the selected filter list (products) and the filterGroups LiveData this fragment
     * observes.
     */
    public FilterGroupsViewModel genericViewModel;

    public Animation loadingAnimation;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Id of the checked sort radio button, not an index: it is -1 until onViewCreated sets rb_a_z,
     * and it is checked again each time the sort popup opens.
     */
    public int sortIndex = -1;
    public SuggestedProductsAdapter suggestedAdapter;
    /**
     * Set when this fragment opens a product sheet and cleared by onDismiss; while it is set,
     * further taps and deeplinks open nothing.
     */
    public boolean bottomSheetShown = false;

   /**
    * Requests page 1 with one item, an empty query, relevance order and no filters; only the
    * filters in the reply are used. The same empty list is given to the callback, which passes it
    * to the view model along with the server's filters.
    */
   public static void loadGenericFilters(SearchFragment sf) {
      ArrayList<SearchRequest.SearchFilter> filters = new ArrayList<>();
      SearchRequest request = new SearchRequest();
      request.page = 1;
      request.perPageItems = 1;
      request.query = "";
      request.sortBy = "relevance";
      request.filters = filters;
      com.bralevex.davai.util.Helpers.api(sf.getActivity()).getGenericFilters(request).enqueue(new GenericFiltersCallback2(sf, filters));
   }

   @Override
   public void onProductSelected(TrendingItem product) {
      // Ignores the tap while a sheet from this fragment is open; onDismiss clears the flag
      // because this fragment is registered as the sheet's dismiss listener.
      if (!bottomSheetShown) {
         ProductBottomSheet bottomSheet = new ProductBottomSheet();
         Bundle bundle = new Bundle();
         bundle.putString("genericProduct", product.getGenericName());
         bundle.putString("callingFrom", "suggestedProducts");
         bundle.putInt("prod_id", 0);
         bundle.putString("genericImage", product.getImageUrl());
         bottomSheet.setArguments(bundle);
         bottomSheet.show(this.getChildFragmentManager(), "ProductBottomSheet");
         bottomSheet.wishListListener = this;
         bottomSheet.dismissListener = this;
         bottomSheetShown = true;
      }

   }

   @Override
   public void onFiltersUpdated(boolean applied) {
      // Rebuilds the selection from scratch on every update rather than merging it with the
      // previous one.
      this.genericViewModel.products.clear();
      Iterator categories = this.filtersViewModel.categories.iterator();

      while(categories.hasNext()) {
         ProductOption option = (ProductOption)categories.next();
         // Example: a category whose values A and C are marked default and whose value B is not
         // yields the filter (category id, [A, C]); a category with no default values adds
         // nothing.
         ArrayList<String> selectedIds = new ArrayList<>();
         Iterator values = option.getValues().iterator();

         while(values.hasNext()) {
            ProductOption.OptionValue value = (ProductOption.OptionValue)values.next();
            if (value.defaultOption) {
               selectedIds.add(value.getId());
            }
         }

         if (selectedIds.size() > 0) {
            this.genericViewModel.products.add(new SearchRequest.SearchFilter(option.getId(), selectedIds));
         }
      }

      FilterGroupsViewModel viewModel = this.genericViewModel;
      // setValue must run on the main thread, and the new value reaches FilterChangeObserver,
      // registered in onViewCreated.
      viewModel.filterGroups.setValue(new FilterGroup("generics", viewModel.products));
   }

   /**
    * Hides the list and any error view and starts the loader before the call. The success path
    * does not stop the loader itself; it stays up until the callback of loadGenericFilters hides
    * it. The failure path stops it at once and does not request filters.
    */
   public final void loadCovidProducts() {
      this.binding.productsList.setVisibility(View.GONE);
      this.binding.connectivityView.setVisibility(View.GONE);
      this.binding.loaderLayout.setVisibility(View.VISIBLE);
      this.binding.loaderImage.setAnimation(this.loadingAnimation);
      com.bralevex.davai.util.Helpers.api(this.getActivity()).getCovidSuggestedProducts().enqueue(new Callback<TrendingResponse>() {
         @Override
         public void onResponse(Call<TrendingResponse> call, Response<TrendingResponse> response) {
            // Once the fragment has no activity, all view updates are skipped and the filter
            // request is not made either.
            if (SearchFragment.this.getActivity() != null) {
               SearchFragment.this.binding.productsList.setVisibility(View.VISIBLE);
               if (response.isSuccessful()) {
                  // A successful HTTP reply can still carry success false, which shows the generic
                  // error text.
                  if (response.body().getSuccess()) {
                     SearchFragment.this.suggestedAdapter = new SuggestedProductsAdapter(response.body().getContent().getItems(), SearchFragment.this, SearchFragment.this.getActivity());
                     SearchFragment.this.binding.productsList.setAdapter(SearchFragment.this.suggestedAdapter);
                  } else {
                     SearchFragment.this.binding.connectivityView.setVisibility(View.VISIBLE);
                     SearchFragment.this.binding.errorText.setText("Oops!");
                     SearchFragment.this.binding.messageText.setText("Something went wrong. Please try again");
                  }
               } else if (response.errorBody() != null) {
                  ApiError error = null;
                  try {
                     // An error body that is not valid JSON falls back to the generic message, as
                     // does an ApiError with no message.
                     error = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                  } catch (JsonParseException e) {
                     error = null;
                  }
                  SearchFragment.this.binding.connectivityView.setVisibility(View.VISIBLE);
                  SearchFragment.this.binding.errorText.setText("Oops!");
                  if (error != null && error.getMessage() != null) {
                     SearchFragment.this.binding.messageText.setText(error.getMessage());
                  } else {
                     SearchFragment.this.binding.messageText.setText("Something went wrong. Please try again");
                  }
               } else {
                  SearchFragment.this.binding.connectivityView.setVisibility(View.VISIBLE);
                  SearchFragment.this.binding.errorText.setText("Oops!");
                  SearchFragment.this.binding.messageText.setText("Something went wrong. Please try again");
               }

               // Runs after every reply handled above, successful or not.
               SearchFragment.loadGenericFilters(SearchFragment.this);
            }
         }

         @Override
         public void onFailure(Call<TrendingResponse> call, Throwable throwable) {
            SearchFragment.this.binding.loaderImage.clearAnimation();
            SearchFragment.this.binding.loaderLayout.setVisibility(View.GONE);
            if (SearchFragment.this.getActivity() != null) {
               // The exception type picks the title and message: no connectivity, an API error, a
               // socket timeout, or a generic fallback.
               if (throwable instanceof NoConnectivityException) {
                  SearchFragment.this.binding.connectivityView.setVisibility(View.VISIBLE);
                  SearchFragment.this.binding.errorText.setText("Connection Error");
                  SearchFragment.this.binding.messageText.setText("Please check your internet connectivity and try again");
               } else if (throwable instanceof APIException) {
                  SearchFragment.this.binding.connectivityView.setVisibility(View.VISIBLE);
                  SearchFragment.this.binding.errorText.setText("Oops!");
                  SearchFragment.this.binding.messageText.setText("Something went wrong. Please try again.");
               } else if (throwable instanceof SocketTimeoutException) {
                  SearchFragment.this.binding.connectivityView.setVisibility(View.VISIBLE);
                  SearchFragment.this.binding.errorText.setText("Request Timeout");
                  SearchFragment.this.binding.messageText.setText("The request has timed out. Please try again.");
               } else {
                  SearchFragment.this.binding.connectivityView.setVisibility(View.VISIBLE);
                  SearchFragment.this.binding.errorText.setText("Oops!");
                  SearchFragment.this.binding.messageText.setText("Something went wrong. Please try again.");
               }

            }
         }
      });
   }

   @Override
   public String getScreenName() {
      return "";
   }

   @Override
   public void onClick(View view) {
      switch(view.getId()) {
      case R.id.filters_view:
         // Opens the filter sheet with this fragment set as its FilterListener, whose callback is
         // onFiltersUpdated.
         FilterBottomSheetFragment filtersSheet = new FilterBottomSheetFragment();
         filtersSheet.setArguments(new Bundle());
         filtersSheet.show(this.getChildFragmentManager(), "filtersBottomSheet");
         filtersSheet.listener = this;
         break;
      case R.id.sort_view:
         View sortView = this.getLayoutInflater().inflate(R.layout.dialog_sort_generic_products, null);
         PopupWindow popupWindow = new PopupWindow(sortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         popupWindow.setFocusable(true);
         popupWindow.setContentView(sortView);
         popupWindow.setBackgroundDrawable(null);
         RadioGroup radioGroup = (RadioGroup)sortView.findViewById(R.id.rg_sorting);
         // The listener is removed before the saved choice is restored, so checking it does not
         // fire SortCheckedListener; it is attached only afterwards.
         radioGroup.setOnCheckedChangeListener(null);
         radioGroup.check(this.sortIndex);
         radioGroup.setOnCheckedChangeListener(new SortCheckedListener(this, popupWindow));
         popupWindow.setOnDismissListener(new DismissPopupListener(popupWindow));
         popupWindow.showAsDropDown(this.binding.sortView);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = SuggestedProductsBinding.inflate(inflater, container, false);
      return this.binding.rootView;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // The filter view model belongs to the activity, so without this its selections would
      // outlive this fragment.
      this.filtersViewModel.clearSelections();
   }

   @Override
   public void onDismiss() {
      this.bottomSheetShown = false;
   }

   @Override
   public void onResume() {
      // Requires a HomeActivity host: marks the search item selected and records the search screen
      // as the activity's current fragment.
      super.onResume();
      ((HomeActivity)this.getActivity()).selectSearchItem();
      HomeActivity activity = (HomeActivity)this.getActivity();
      activity.currentFragment = activity.searchScreen;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Both view models come from the activity's provider, so they are the same instances
      // anything else using that activity gets.
      this.filtersViewModel = new ViewModelProvider(this.requireActivity()).get(FilterCategoriesViewModel.class);
      this.genericViewModel = new ViewModelProvider(this.requireActivity()).get(FilterGroupsViewModel.class);
      this.sortIndex = R.id.rb_a_z;
      this.loadingAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.progress_rotate);
      // Two columns, vertical (orientation 1), not reversed.
      this.binding.productsList.setLayoutManager(new GridLayoutManager(this.getActivity(), 2, 1, false));
      // Starts the products load before the observer and click listeners are attached; its
      // callbacks run later, after this method returns.
      this.loadCovidProducts();
      this.genericViewModel.filterGroups.observe(this.getViewLifecycleOwner(), new FilterChangeObserver(this));
      this.binding.sortView.setOnClickListener(this);
      this.binding.filtersView.setOnClickListener(this);
      this.binding.btnRefresh.setOnClickListener(new ReloadClickListener(this));
      Bundle arguments = this.getArguments();
      // A deeplink argument opens the product sheet at once, with the generic name and caller
      // taken from the arguments, product id 0 and no image URL.
      if (arguments != null && arguments.getString("link").equalsIgnoreCase("deeplink") && !this.bottomSheetShown) {
         ProductBottomSheet bottomSheet = new ProductBottomSheet();
         Bundle bundle = new Bundle();
         bundle.putString("genericProduct", this.getArguments().getString("genericProduct"));
         bundle.putString("callingFrom", this.getArguments().getString("callingFrom"));
         bundle.putInt("prod_id", 0);
         bundle.putString("genericImage", "");
         bottomSheet.setArguments(bundle);
         bottomSheet.show(this.getChildFragmentManager(), "ProductBottomSheet");
         bottomSheet.wishListListener = this;
         bottomSheet.dismissListener = this;
         this.bottomSheetShown = true;
      }

   }

   @Override
   public void onWishListChanged(Product product, boolean added) {

   }


}
