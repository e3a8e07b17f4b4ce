/*
 * Handles the reply to the generic-filters request made by SearchFragment.loadGenericFilters.
 * Every reply, success or failure, first stops the fragment's loader animation and hides the
 * loader layout; nothing else happens once the fragment has no activity. A successful reply whose
 * success flag is set passes the server's filters, with the list sent in the request, to the
 * filters view model. An error body is shown as a toast, and any other failure shows the error
 * dialog and sets a retry that repeats the same request.
 */
package com.bralevex.davai.searchUpdated;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.product.SearchResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenericFiltersCallback2 implements Callback<SearchResponse> {
    public final SearchFragment fragment;
    /**
     * The same list object placed in the request's filters, so the view model receives the list
     * that was sent.
     */
    public final List filters;

   public GenericFiltersCallback2(SearchFragment fragment, List filters) {
      this.fragment = fragment;
      this.filters = filters;
   }

   @Override
   public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
      this.fragment.binding.loaderImage.clearAnimation();
      this.fragment.binding.loaderLayout.setVisibility(View.GONE);
      if (this.fragment.getActivity() != null) {
         if (response.isSuccessful()) {
            if (response.body().getSuccess()) {
               this.fragment.filtersViewModel.applySelectedFilters(response.body().getContent().getFilters(), this.filters);
            }
         } else if (response.errorBody() != null) {
            ApiError error = null;
            try {
               // If the error body cannot be parsed as an ApiError, the failure is dropped and no
               // toast appears.
               error = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (com.google.gson.JsonParseException e) {
               error = null;
            }
            if (error != null) {
               Toast.makeText(this.fragment.getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
         } else {
            this.fragment.showErrorDialog(new APIException());
            this.fragment.retryCallback = new BaseFragment.RetryCallback() {
               @Override
               public void retry() {
                  SearchFragment.loadGenericFilters(GenericFiltersCallback2.this.fragment);
               }
            };
         }

      }
   }

   @Override
   public void onFailure(Call<SearchResponse> call, Throwable throwable) {
      this.fragment.binding.loaderImage.clearAnimation();
      this.fragment.binding.loaderLayout.setVisibility(View.GONE);
      if (this.fragment.getActivity() != null) {
         this.fragment.showErrorDialog(new APIException());
         this.fragment.retryCallback = new BaseFragment.RetryCallback() {
            @Override
            public void retry() {
               SearchFragment.loadGenericFilters(GenericFiltersCallback2.this.fragment);
            }
         };
      }

   }
}
