/*
 * Handles the response to the one-item filters search sent by
 * GenericProductsFragment.fetchGenericFilters. Both paths first stop and hide the fragment's
 * loader. If the fragment is still attached, a successful body passes its returned filters,
 * together with the selected filters, to the fragment's filter view model. An error body is parsed
 * as an ApiError and shown in a toast. A response with no error body, or a network failure, shows
 * an error dialog and installs a retry that calls fetchGenericFilters again.
 */
package com.bralevex.davai.searchUpdated;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.product.SearchRequest;
import com.bralevex.davai.api.models.product.SearchResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenericFiltersCallback implements Callback<SearchResponse> {
    /**
     * Selected filters that were sent with the request and are applied along with the returned
     * filters; fetchGenericFilters supplies an empty list.
     */
    public final List<SearchRequest.SearchFilter> products;
    public final GenericProductsFragment fragment;

    public GenericFiltersCallback(GenericProductsFragment brandsFragment, List<SearchRequest.SearchFilter> selectedFilters) {
        fragment = brandsFragment;
        products = selectedFilters;
    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        fragment.binding.loaderImage.clearAnimation();
        fragment.binding.loaderLayout.setVisibility(View.GONE);
        // Checked after the loader is hidden, so a detached fragment still has its loader cleared
        // but gets no further UI.
        if (fragment.getActivity() == null) return;
        if (response.isSuccessful()) {
            if (response.body().getSuccess()) {
                fragment.filtersViewModel.applySelectedFilters(response.body().getContent().getFilters(), products);
            }
        } else {
            if (response.errorBody() != null) {
                ApiError apiError = null;
                try {
                    // A body that is not valid JSON leaves apiError null, so no toast is shown.
                    apiError = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                } catch (com.google.gson.JsonParseException e) {
                    apiError = null;
                }
                if (apiError != null) {
                    Toast.makeText(fragment.getActivity(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                fragment.showErrorDialog(new APIException());
                fragment.retryCallback = new BaseFragment.RetryCallback() {
                    @Override
                    public void retry() {
                        GenericProductsFragment.fetchGenericFilters(fragment);
                    }
                };
            }
        }
    }

    @Override
    public void onFailure(
            Call<SearchResponse> call,
            Throwable t) {
        fragment.binding.loaderImage.clearAnimation();
        fragment.binding.loaderLayout.setVisibility(View.GONE);
        // A failure resets the loader, shows an error dialog and offers a retry of the filters
        // request.
        if (fragment.getActivity() == null) return;
        fragment.showErrorDialog(new APIException());
        fragment.retryCallback = new BaseFragment.RetryCallback() {
            @Override
            public void retry() {
                GenericProductsFragment.fetchGenericFilters(fragment);
            }
        };
    }
}
