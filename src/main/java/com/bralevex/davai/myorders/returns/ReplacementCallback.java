/*
 * Handles the server reply to a return submission from ReplacementProductsScreen. Every outcome
 * first stops the loader animation, hides the loader and re-enables the Next button. A successful
 * HTTP reply sends an analytics event about the returned items and the return detail, then
 * navigates to the return progress screen when the body's success flag is set, or shows a retry
 * toast when it is not. An error body becomes a toast with the server message. A missing error
 * body, connectivity, timeout and API failures show an error dialog whose retry resubmits the
 * return, and other failures show only a toast.
 */
package com.bralevex.davai.myorders.returns;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.segment.analytics.Properties;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.orders.ReturnResponse;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplacementCallback implements Callback<ReturnResponse> {

    public final ReplacementProductsScreen screen;

    public ReplacementCallback(ReplacementProductsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<ReturnResponse> call, Response<ReturnResponse> response) {
        // The loader is torn down first, so the button is usable again even if a later step
        // throws.
        screen.binding.ivLoader.clearAnimation();
        screen.binding.btnNext.setEnabled(true);
        screen.binding.rlLoader.setVisibility(View.GONE);

        if (response.isSuccessful()) {
            ReplacementProductsScreen currentScreen = screen;
            AnalyticsTracker tracker = currentScreen.dialogHelper;
            currentScreen.getActivity();
            String screens = DavaiApplication.preferences.getString("screens", "");
            // This is read outside the try, so a success reply has to carry a body: a null body
            // throws here before tracking and navigation.
            ReturnResponse.ReturnDetail detail = response.body().getContent();
            Objects.requireNonNull(tracker);
            Properties properties = new Properties();
            try {
                // Each returned item becomes a map of SKU, product name and quantity under the
                // tracker's key names; for two returned items the products property holds two
                // maps.
                ArrayList products = new ArrayList<>();
                for (ReturnResponse.ReturnItemEntry returnItem : detail.getItems()) {
                    HashMap product = new HashMap<>();
                    product.put(tracker.skuKey, returnItem.getSku());
                    product.put(tracker.productNameKey, returnItem.getProductName());
                    product.put(tracker.quantityKey, returnItem.getQty());
                    products.add(product);
                }
                properties.put(tracker.productsKey, products);
                properties.put(tracker.screensKey, screens);
                properties.put(tracker.orderIdKey, detail.getOrderId());
                properties.put(tracker.returnIdKey, detail.getReturnId());
                properties.put(tracker.reasonKey, detail.getReason());
                properties.put(tracker.commentsKey, detail.getComments());
                properties.put(tracker.returnTypeKey, detail.getResolution());
                properties.put(tracker.statusKey, detail.getStatus());
                // The resolution picks the event: " refund " and "REFUND" both count as refund
                // after the trim and the case-insensitive compare, while a null resolution throws,
                // is swallowed and sends no event.
                if (detail.getResolution().trim().equalsIgnoreCase("refund")) {
                    DavaiApplication.analytics.track(tracker.refundRequestEvent, properties, tracker.options);
                } else {
                    DavaiApplication.analytics.track(tracker.replacementRequestEvent, properties, tracker.options);
                }
            } catch (Exception e) {}

            // An HTTP success can still carry success=false in the body, and that case stays on
            // this screen with a toast.
            if (response.body().getSuccess()) {
                ReturnResponse.ReturnDetail returnDetail = response.body().getContent();
                Bundle args = new Bundle();
                // The detail is passed as a Serializable, and ReturnOrderProgressScreen reads it
                // back under the same "returnResponse" key.
                args.putSerializable("returnResponse", returnDetail);
                NavHostFragment.findNavController(screen)
                        .navigate(
                                R.id.action_replacementProductsScreen_to_returnOrderProgressScreen,
                                args,
                                null
                        );
            } else {
                Toast.makeText(screen.getActivity(),
                        "Couldn't process your request. Please retry.",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            if (response.errorBody() != null) {
                Gson gson = new Gson();
                try {
                    // Any exception here falls back to the generic toast, including the case of an
                    // empty body, where Gson returns null and getMessage then throws.
                    ApiError apiError = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                    Toast.makeText(screen.getActivity(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(screen.getActivity(),
                            "Couldn't process your request. Please retry.",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // Without an error body the screen's dialog is shown, and its retry resubmits
                // through the static submitReturn.
                screen.showErrorDialog(new APIException());
                screen.retryCallback = new BaseFragment.RetryCallback() {
                    @Override
                    public void retry() {
                        ReplacementProductsScreen.submitReturn(screen);
                    }
                };
            }
        }
    }

    @Override
    public void onFailure(Call<ReturnResponse> call, Throwable t) {
        // This is the same loader teardown as in onResponse, so the Next button is re-enabled
        // after any failure.
        screen.binding.ivLoader.clearAnimation();
        screen.binding.rlLoader.setVisibility(View.GONE);
        screen.binding.btnNext.setEnabled(true);
        // Connectivity and timeout failures get the error dialog plus a retry that resubmits the
        // return.
        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
            screen.showErrorDialog(t);
            screen.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    ReplacementProductsScreen.submitReturn(screen);
                }
            };
        } else if (t instanceof APIException) {
            // APIException failures follow the same dialog-and-retry path.
            screen.showErrorDialog(t);
            screen.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    ReplacementProductsScreen.submitReturn(screen);
                }
            };
        } else {
            // Every other throwable gets only a toast, and no retry callback is set.
            Toast.makeText(screen.getActivity(),
                    "Couldn't process your request. Please retry.",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
