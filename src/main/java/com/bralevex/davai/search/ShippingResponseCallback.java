/*
 * Handles the server's reply to a shipping-address change on the product page. On success the
 * chosen address becomes the page's primary address, is shown and bound, and a delivery estimate
 * is requested for its pincode. An error body still installs the address, then either switches the
 * page to its no-delivery state or shows a toast; a reply without an error body, and a transport
 * failure, only toast.
 */
package com.bralevex.davai.search;

import android.view.View;
import android.widget.Toast;

import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.cart.StatusResponse;
import com.bralevex.davai.api.models.login.Address2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShippingResponseCallback implements Callback<StatusResponse> {
    public final ProductInfoActivity activity;
    public final Address2 address;
    public ShippingResponseCallback(ProductInfoActivity activity, Address2 address) {
        this.activity=activity;
        this.address=address;
    }

    @Override
    public  void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        ProductInfoActivity.hideLoader(activity);
        // A 2xx reply whose body reports no success changes nothing beyond hiding the loader.
        if(response.isSuccessful()){
            if(response.body().getSuccess()){
                Address2 address2=address;
                activity.primaryAddress = address2;
                com.bralevex.davai.util.Helpers.setAddress(activity.deliverToText, address2);
                // Puts the new address into binding variable 2 and runs pending bindings at once,
                // so the layout shows it before the estimate request starts.
                activity.binding.setVariable(2, activity.primaryAddress);
                activity.binding.executePendingBindings();
                ProductInfoActivity activity=this.activity;
                ProductInfoActivity.fetchShippingEstimate(activity,activity.primaryAddress.getPincode());
            }
        }else if(response.errorBody() != null){
            com.google.gson.Gson gson=new com.google.gson.Gson();
            ApiError error=null;
            try {
                // Malformed error JSON counts as no error object, which leads to the generic toast
                // below.
                error=gson.fromJson(response.errorBody().charStream(),ApiError.class);
            } catch (com.google.gson.JsonParseException e) {
                error=null;
            }
            Address2 address2=address;
            activity.primaryAddress = address2;
            com.bralevex.davai.util.Helpers.setAddress(activity.deliverToText, address2);
            activity.binding.setVariable(2, activity.primaryAddress);
            activity.binding.executePendingBindings();
            // Only the message unable-to-deliver, compared ignoring case, hides the delivery
            // label, estimate and footer and shows the no-delivery image and text.
            if(error != null && "unable-to-deliver".equalsIgnoreCase(error.getMessage())){
                activity.deliveryLabel.setVisibility(View.GONE);
                activity.estimatedDeliveryText.setVisibility(View.GONE);
                activity.noDeliveryImage.setVisibility(View.VISIBLE);
                activity.noDeliveryText.setVisibility(View.VISIBLE);
                activity.footer.setVisibility(View.GONE);
            }else{
                // Falls back to the generic text when the error could not be parsed or carries no
                // description.
                Toast.makeText(activity, error != null && error.getDescription() != null ? error.getDescription() : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(activity, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public  void onFailure(Call<StatusResponse> call, Throwable t) {
        ProductInfoActivity.hideLoader(activity);
        Toast.makeText(activity, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
    }

}
