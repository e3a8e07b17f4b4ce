/*
 * Handles the recommendations request for the cart screen. On a successful response it reports the
 * viewed recommendations to analytics, stores the list on the screen and binds it to the
 * recommended list through a new BrandsProductsAdapter. A failed HTTP response shows the server's
 * message, or shows an error dialog with a retry that requests recommendations again. Every
 * response, whatever its outcome, then registers a CartLayoutListener so the spotlight check runs
 * after the next layout; a network failure only hides the loading state.
 */
package com.bralevex.davai.cart;

import android.widget.Toast;

import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.cart.RecommendedResponse;
import com.bralevex.davai.api.models.product.Product;

import java.util.ArrayList;
import java.util.HashMap;

public class CartLoadCallback implements retrofit2.Callback<RecommendedResponse> {
    public final CartScreen screen;

    @Override
    public void onFailure(retrofit2.Call<RecommendedResponse> call, Throwable throwable) {
        // No retry or message is set up on this path; loading is hidden and the list stays as it
        // was.
        CartScreen.hideLoading(this.screen);
    }

    public CartLoadCallback(CartScreen fragment) {
        this.screen = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<RecommendedResponse> call, retrofit2.Response<RecommendedResponse> response) {
        // Loading is hidden before any branch, so each outcome below starts with it gone.
        CartScreen.hideLoading(this.screen);
        if (response.isSuccessful()) {
            // A body whose getSuccess is false falls through quietly: nothing is tracked or bound.
            if (response.body().getSuccess()) {
                AnalyticsTracker tracker = this.screen.analyticsTracker;
                this.screen.getActivity();
                String screens = DavaiApplication.preferences.getString("screens", "");
                RecommendedResponse.RecommendedContent content = response.body().getContent();
                com.segment.analytics.Properties properties = new com.segment.analytics.Properties();
                int size = content.getRecommendedProducts().size();
                // At most six recommended products are tracked
                int limit = 6;
                // Example: 9 products give limit 6 and positions 1 to 6; 4 products give limit 4.
                if (size <= 6) {
                    limit = content.getRecommendedProducts().size();
                }
                ArrayList list = new ArrayList<>();
                int i = 0;
                while (i < limit) {
                    HashMap map = new HashMap<>();
                    Product product = (Product) content.getRecommendedProducts().get(i);
                    map.put(tracker.keyProductCode, product.getProductCode());
                    String positionKey = tracker.keyPosition;
                    // The counter is raised before it is stored, so positions start at 1.
                    i++;
                    map.put(positionKey, i);
                    map.put(tracker.keyId, product.getId());
                    map.put(tracker.keyBrand, product.getBrand().getName());
                    map.put(tracker.keyName, product.getName());
                    // Prices are stored as two-decimal strings, formatted with the device's
                    // default locale.
                    map.put(tracker.keyPrice, String.format("%.2f", product.getPrice()));
                    map.put(tracker.keyCategory, product.getCategory());
                    map.put(tracker.keySubCategory, product.getSubCategory());
                    map.put(tracker.keySku, product.getSku());
                    map.put(tracker.keyUnit, product.getUnit());
                    map.put(tracker.keyQtyIncrement, product.getQtyIncrement());
                    map.put(tracker.keyEligible, product.isEligible());
                    map.put(tracker.keyDiscount, product.getDiscount());
                    map.put(tracker.keyOriginalPrice, String.format("%.2f", product.getOriginalPrice()));
                    map.put(tracker.keyQuantity, product.quantity);
                    map.put(tracker.keyImage, product.getMainImage());
                    list.add(map);
                }
                properties.put(tracker.keyProducts, list);
                properties.put(tracker.keyScreens, screens);
                // The count is the full list size, not the tracked limit, so 9 products report 9
                // here while the product list holds 6 entries.
                properties.put(tracker.keyProductCount, Integer.valueOf(content.getRecommendedProducts().size()));
                DavaiApplication.analytics.track(tracker.eventRecommendationsViewed, properties, tracker.trackOptions);
                this.screen.recommendedProducts = response.body().getContent().getRecommendedProducts();
                CartScreen cartScreen = this.screen;
                CartScreen cartScreen2 = this.screen;
                // The wishlist callbacks later find a product's position with indexOf on
                // recommendedProducts and redraw that row in this adapter, so the two are built
                // from the same list.
                cartScreen.recommendedAdapter = new BrandsProductsAdapter(cartScreen.recommendedProducts, cartScreen.getActivity(), cartScreen2, cartScreen2);
                this.screen.binding.recommendedRecycler.setAdapter(this.screen.recommendedAdapter);
            }
        } else if (response.errorBody() != null) {
            ApiError apiError = null;
            try {
                // A body that is not valid JSON yields null here, and then no toast is shown.
                apiError = new com.google.gson.Gson().fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (com.google.gson.JsonParseException e) {
                apiError = null;
            }
            if (apiError != null) {
                Toast.makeText(this.screen.getActivity(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when the response failed and carried no error body.
            this.screen.showErrorDialog(new APIException());
            // The retry callback is set after the dialog is shown; it requests recommendations
            // again through setupRecommendations.
            this.screen.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    CartScreen.setupRecommendations(CartLoadCallback.this.screen);
                }
            };
        }
        CartScreen cartScreen3 = this.screen;
        // Runs for every onResponse outcome, errors included, so the spotlight check follows the
        // arrival of any response.
        cartScreen3.binding.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CartLayoutListener(cartScreen3));
    }
}
