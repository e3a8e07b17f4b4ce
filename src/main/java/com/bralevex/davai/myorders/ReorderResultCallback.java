/*
 * Retrofit callback for the reorder request of one order tab. Both outcomes first hide the tab's
 * loader, then stop if the fragment no longer has an activity. A true success flag opens
 * HomeActivity with startDestination "cart". A successful reply without that flag toasts its
 * message, and an HTTP error toasts the message parsed from the error body as ApiError.
 */
package com.bralevex.davai.myorders;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.orders.OrderActionResponse;
import com.bralevex.davai.home.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reorder reply. Once the order's products are in the cart, the cart tab of Home
 * opens; otherwise the server's message is toasted.
 */
public class ReorderResultCallback implements Callback<OrderActionResponse> {

    public final OrderTabFragment fragment;
    public final String orderId;

    public ReorderResultCallback(OrderTabFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(Call<OrderActionResponse> call, Response<OrderActionResponse> response) {
        // The loader is hidden before the activity check, so it is cleared even when the fragment
        // has been detached.
        OrderTabFragment.hideLoader(fragment);
        if (fragment.getActivity() == null) return;
        // Boolean.TRUE.equals treats a null success flag as failure; body() is read without a null
        // check, so a successful reply is expected to carry a body.
        if (response.isSuccessful() && Boolean.TRUE.equals(response.body().getSuccess())) {
            Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
            intent.putExtra("startDestination", "cart");
            fragment.startActivity(intent);
        } else if (response.isSuccessful()) {
            Toast.makeText(fragment.getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
        } else if (response.errorBody() != null) {
            // A body that is not valid JSON is swallowed and leaves error null; Gson also returns
            // null for an empty body, and the null check below then shows no toast.
            ApiError error = null;
            try {
                error = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (JsonParseException ignored) {
            }
            if (error != null) {
                Toast.makeText(fragment.getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<OrderActionResponse> call, Throwable t) {
        // A network failure hides the loader the same way and toasts the exception's message.
        OrderTabFragment.hideLoader(fragment);
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
