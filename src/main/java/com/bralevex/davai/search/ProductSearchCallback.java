/*
 * Shows search suggestions in SearchSuggestionsDialog for a suggestion request. A non-empty result
 * replaces the stored suggestions, shows the list and builds a new SuggestionAdapter with the
 * trimmed query. Error responses and the known failure types show the connectivity view with a
 * title and a message. The loading animation is stopped and hidden before anything else on every
 * path.
 */
package com.bralevex.davai.search;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.product.SuggestionResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class ProductSearchCallback implements Callback<SuggestionResponse> {

    public final SearchSuggestionsDialog fragment;

    public ProductSearchCallback(final SearchSuggestionsDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Call<SuggestionResponse> call, final Response<SuggestionResponse> response) {
        fragment.binding.ivLoader.clearAnimation();
        fragment.binding.ivLoader.setVisibility(GONE);
        if (response.isSuccessful()) {
            // An empty suggestion list changes nothing, so earlier suggestions and view states
            // stay as they were.
            if (response.body().getContent().getSuggestions().size() > 0) {
                // The list is cleared and refilled in place, so the adapter is given the same list
                // field each time.
                fragment.suggestions.clear();
                fragment.suggestions.addAll(response.body().getContent().getSuggestions());
                fragment.binding.noResultView.setVisibility(GONE);
                fragment.binding.rvSuggestions.setVisibility(VISIBLE);
                fragment.binding.tvSearchResult.setVisibility(VISIBLE);
                // A new adapter is built for each response, using the current search text.
                fragment.suggestionAdapter = new SuggestionAdapter(fragment.suggestions, fragment,
                        fragment.binding.etSearch.getText().toString().trim(), fragment.getActivity());
                fragment.binding.rvSuggestions.setAdapter(fragment.suggestionAdapter);
            }
        } else if (response.errorBody() != null) {
            ApiError error = null;
            try {
                // The error body is read as JSON into ApiError; if parsing fails or gives null, a
                // generic message is shown instead of the server's message.
                error = new Gson()
                        .fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (final JsonParseException e) {
                error = null;
            }
            fragment.binding.connectivityView.setVisibility(VISIBLE);
            fragment.binding.tvError.setText("Oops!");
            fragment.binding.tvMsg.setText(error != null ? error.getMessage()
                    : "Something went wrong. Please try again");
        } else {
            // With no error body, the generic title and message are shown.
            fragment.binding.connectivityView.setVisibility(VISIBLE);
            fragment.binding.tvError.setText("Oops!");
            fragment.binding.tvMsg.setText("Something went wrong. Please try again");
        }
    }

    @Override
    public void onFailure(final Call<SuggestionResponse> call, final Throwable throwable) {
        fragment.binding.ivLoader.clearAnimation();
        fragment.binding.ivLoader.setVisibility(GONE);
        // Each known failure type gets its own title and message: no connectivity, socket timeout
        // or APIException. Any other throwable only hides the loader and leaves the error view as
        // it was.
        if (throwable instanceof NoConnectivityException) {
            fragment.binding.connectivityView.setVisibility(VISIBLE);
            fragment.binding.tvError.setText("Connection Error");
            fragment.binding.tvMsg.setText("Please check your internet connectivity and try again");
        } else if (throwable instanceof SocketTimeoutException) {
            fragment.binding.connectivityView.setVisibility(VISIBLE);
            fragment.binding.tvError.setText("Request Timeout");
            fragment.binding.tvMsg.setText("The request has timed out. Please try again.");
        } else if (throwable instanceof APIException) {
            fragment.binding.connectivityView.setVisibility(VISIBLE);
            fragment.binding.tvError.setText("Opps!");
            fragment.binding.tvMsg.setText("Something went wrong. Please try again.");
        }
    }
}
