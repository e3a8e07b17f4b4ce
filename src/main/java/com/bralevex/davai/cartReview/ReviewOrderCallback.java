/*
 * Handles the status reply for the request that the order review screen's applyPoints2 sends again
 * on retry. On success the cart is reloaded. An "unable-to-deliver" error hides the summary and
 * coupon sections, shows the price text and reloads the cart. Other error bodies show a toast and
 * reload the cart. Failures with no body, and network failures, show an error dialog and set up a
 * retry through applyPoints2.
 */
package com.bralevex.davai.cartReview;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.cart.StatusResponse;
import com.bralevex.davai.RetryCallback;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewOrderCallback
implements Callback<StatusResponse> {
    public final ReviewOrderScreen screen;

    public ReviewOrderCallback(ReviewOrderScreen reviewOrderScreen) {
        this.screen = reviewOrderScreen;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        // If the fragment has detached, it returns before touching any view.
        if (this.screen.getActivity() == null) {
            return;
        }
        if (response.isSuccessful()) {
            // A successful HTTP reply with a false success flag is left without a reload.
            if (response.body().getSuccess()) {
                ReviewOrderScreen reviewOrderScreen = this.screen;
                int init = ReviewOrderScreen.CLASS_INIT;
                reviewOrderScreen.loadCart(false);
            }
        } else if (response.errorBody() != null) {
            ApiError apiError = null;
            try {
                apiError = new Gson()
                        .fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (JsonParseException e) {
                apiError = null;
            }
            // The match is case-insensitive; any other message, or a body that fails to parse,
            // takes the toast-and-reload branch.
            if (apiError == null || !"unable-to-deliver".equalsIgnoreCase(apiError.getMessage())) {
                Toast.makeText(this.screen.getActivity(), apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                ReviewOrderScreen reviewOrderScreen = this.screen;
                int init = ReviewOrderScreen.CLASS_INIT;
                reviewOrderScreen.loadCart(false);
            } else {
                // In this branch loading is hidden here, and the summary and coupon sections are
                // hidden, before the cart reloads.
                ReviewOrderScreen.hideLoading(this.screen);
                this.screen.binding.summaryLayout.setVisibility(View.GONE);
                this.screen.binding.priceText.setVisibility(View.VISIBLE);
                this.screen.binding.couponLayout.setVisibility(View.GONE);
                this.screen.loadCart(false);
            }
        } else {
            // Neither a success nor an error body: the error dialog's retry runs applyPoints2
            // rather than replaying this exact call.
            this.screen.showErrorDialog(new APIException());
            this.screen.retryCallback = new RetryCallback() {
                @Override
                public void retry() {
                    ReviewOrderScreen reviewOrderScreen = ReviewOrderCallback.this.screen;
                    int init = ReviewOrderScreen.CLASS_INIT;
                    reviewOrderScreen.applyPoints2();
                }
            };
        }
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable throwable) {
        // Loading is hidden before the detach check, so the indicator clears even if the screen is
        // gone.
        ReviewOrderScreen.hideLoading(this.screen);
        if (this.screen.getActivity() == null) {
            return;
        }
        this.screen.showErrorDialog(throwable);
        this.screen.retryCallback = new RetryCallback() {
            @Override
            public void retry() {
                ReviewOrderScreen reviewOrderScreen = ReviewOrderCallback.this.screen;
                int init = ReviewOrderScreen.CLASS_INIT;
                reviewOrderScreen.applyPoints2();
            }
        };
    }
}
