/*
 * Shows the delivery estimate on ProductInfoActivity for a shipping request. A successful response
 * fills in the estimate and shows the footer. An error body whose message is "unable-to-deliver"
 * switches to the no-delivery state and hides the footer. A response without an error body, or a
 * call failure, shows a generic toast. The loader is hidden first on every path.
 */
package com.bralevex.davai.search;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.product.ShippingResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.widget.Toast.LENGTH_SHORT;

public class ProductDeliveryCallback implements Callback<ShippingResponse> {

    public final ProductInfoActivity activity;

    public ProductDeliveryCallback(final ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<ShippingResponse> call, final Response<ShippingResponse> response) {
        ProductInfoActivity.hideLoader(activity);

        if (response.isSuccessful()) {
            // A successful response is expected to have a body with content; showing the estimate
            // replaces any earlier no-delivery state.
            activity.estimatedDeliveryText.setText(response.body().getContent().getShippingEstimate());

            activity.deliveryLabel.setVisibility(VISIBLE);
            activity.estimatedDeliveryText.setVisibility(VISIBLE);
            activity.noDeliveryImage.setVisibility(GONE);
            activity.noDeliveryText.setVisibility(GONE);
            activity.footer.setVisibility(VISIBLE);

        } else if (response.errorBody() != null) {
            String message = null;
            try {
                // The error body is read as JSON into ApiError; a null result or a parse failure
                // leaves message null.
                ApiError error = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                message = error != null ? error.getMessage() : null;
            } catch (JsonParseException e) {
                // An unreadable body is treated like any other error body.
            }

            // Calling equalsIgnoreCase on the literal lets a null message simply fail the match.
            // Any other message leaves the views as they were and shows no toast.
            if ("unable-to-deliver".equalsIgnoreCase(message)) {

                activity.deliveryLabel.setVisibility(GONE);
                activity.estimatedDeliveryText.setVisibility(GONE);
                activity.noDeliveryImage.setVisibility(VISIBLE);
                activity.noDeliveryText.setVisibility(VISIBLE);
                activity.footer.setVisibility(GONE);
            }
        } else {
            Toast.makeText(activity, "Something went wrong. Please try again.", LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(final Call<ShippingResponse> call, final Throwable throwable) {
        ProductInfoActivity.hideLoader(activity);
        Toast.makeText(activity, "Something went wrong. Please try again.", LENGTH_SHORT).show();
    }
}
