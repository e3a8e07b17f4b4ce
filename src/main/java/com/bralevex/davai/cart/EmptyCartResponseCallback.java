/*
 * Handles the result of the empty-cart request for the cart screen. On an HTTP success it hides
 * the progress spinner, reports the emptied items to analytics and, if the body reports success,
 * reloads the cart; otherwise it shows a generic toast. An HTTP error shows the server's message,
 * and a network failure shows the generic toast. The items reported are the screen's cartItems as
 * they stood before the reload.
 */
package com.bralevex.davai.cart;

import android.view.View;
import android.widget.Toast;

import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.cart.CartResponse2;
import com.bralevex.davai.api.models.cart.MessageResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmptyCartResponseCallback implements retrofit2.Callback<MessageResponse> {
    public final CartScreen screen;

    @Override
    public void onFailure(retrofit2.Call<MessageResponse> call, Throwable throwable) {
        // The spinner that EmptyCartConfirmListener started is stopped on every path, this one
        // included.
        this.screen.binding.progressView.clearAnimation();
        this.screen.binding.progressContainer.setVisibility(View.GONE);
        Toast.makeText(this.screen.getActivity(), "Couldn't process your request.", Toast.LENGTH_SHORT).show();
    }

    public EmptyCartResponseCallback(CartScreen fragment) {
        this.screen = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<MessageResponse> call, retrofit2.Response<MessageResponse> response) {
        // HTTP success is checked first; the body's own success flag is checked only after
        // tracking.
        if (response.isSuccessful()) {
            this.screen.binding.progressView.clearAnimation();
            this.screen.binding.progressContainer.setVisibility(View.GONE);
            AnalyticsTracker tracker = this.screen.analyticsTracker;
            this.screen.getActivity();
            String screens = DavaiApplication.preferences.getString("screens", "");
            // Read before loadCart runs, so these are the items that were just emptied.
            List<CartResponse2.CartItem> cartItems = this.screen.cartItems;
            com.segment.analytics.Properties properties = new com.segment.analytics.Properties();
            ArrayList list = new ArrayList<>();
            int i = 0;
            int eligibleCount = 0;
            while (i < cartItems.size()) {
                HashMap map = new HashMap<>();
                CartResponse2.CartItem item = cartItems.get(i);
                map.put(tracker.keyProductCode, item.getProduct().getProductCode());
                String positionKey = tracker.keyPosition;
                i++;
                // The counter is raised before it is stored, so positions start at 1.
                map.put(positionKey, i);
                map.put(tracker.keyId, item.getId());
                map.put(tracker.keyBrand, item.getProduct().getBrand().getName());
                map.put(tracker.keyName, item.getProduct().getName());
                map.put(tracker.keyPrice, String.format("%.2f", item.getProduct().getPrice()));
                map.put(tracker.keyOriginalPrice, String.format("%.2f", item.getProduct().getOriginalPrice()));
                map.put(tracker.keyCategory, item.getProduct().getCategory());
                map.put(tracker.keySubCategory, item.getProduct().getSubCategory());
                map.put(tracker.keySku, item.getProduct().getSku());
                map.put(tracker.keyUnit, item.getProduct().getUnit());
                map.put(tracker.keyQtyIncrement, item.getProduct().getQtyIncrement());
                map.put(tracker.keyEligible, item.getProduct().isEligible());
                map.put(tracker.keyVariant, item.getVariant());
                // The item total is boxed and formatted with two decimals in the default locale.
                map.put(tracker.keyTotal, String.format("%.2f", Double.valueOf(item.getTotal())));
                map.put(tracker.keyQuantity, item.getQty());
                map.put(tracker.keyImage, item.getProduct().getImageUrl());
                list.add(map);
                // Example: 3 items of which 2 are eligible give eligibleCount 2, and the
                // percentage below becomes 66.67.
                if (item.getProduct().isEligible()) {
                    eligibleCount++;
                }
            }
            // Share of eligible items in percent, rounded to two decimals
            double percentage = new BigDecimal(eligibleCount * 100.0 / cartItems.size()).setScale(2, RoundingMode.HALF_UP).doubleValue();
            // Any exception while building or sending the event is dropped, so the cart reload
            // below still runs.
            try {
                properties.put(tracker.keyProducts, list);
                properties.put(tracker.keyScreens, screens);
                properties.put(tracker.keyEligiblePercentage, Double.valueOf(percentage));
                properties.put(tracker.keyProductCount, Integer.valueOf(cartItems.size()));
                DavaiApplication.analytics.track(tracker.eventCartEmptied, properties, tracker.trackOptions);
            } catch (Exception e) {
            }
            // On success the screen reloads the cart; the spinner was already hidden above.
            if (response.body().getSuccess()) {
                this.screen.loadCart();
                return;
            }
            // A body without success keeps the event tracked above but shows the generic message.
            this.screen.binding.progressView.clearAnimation();
            this.screen.binding.progressContainer.setVisibility(View.GONE);
            Toast.makeText(this.screen.getActivity(), "Couldn't process your request.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached on HTTP errors; the spinner is hidden before the message is chosen.
        this.screen.binding.progressView.clearAnimation();
        this.screen.binding.progressContainer.setVisibility(View.GONE);
        // The error payload is parsed into an ApiError, and its message is shown as the toast.
        // A generic message is shown when the payload cannot be read.
        String message = "Couldn't process your request.";
        try {
            ApiError apiError = new com.google.gson.Gson().fromJson(response.errorBody().charStream(), ApiError.class);
            if (apiError != null && apiError.getMessage() != null) {
                message = apiError.getMessage();
            }
        } catch (Exception e) {
        }
        Toast.makeText(this.screen.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
