/*
 * Static helpers that enqueue add and remove wishlist calls through Helpers.api and report the
 * outcome to a WishlistListener. On success they change the shared Helpers.wishlistCount by one
 * and send a WishListCountReceiver broadcast with no extras, so receivers must read the count
 * themselves. The count is adjusted locally and not read from the response. On failure, a false
 * success flag and a non-2xx status both give the generic text without parsing any error body.
 * Unlike the callback classes, these helpers print no stack trace for unexpected failures.
 */
package com.bralevex.davai.api;

import android.app.Activity;
import android.content.Intent;

import com.bralevex.davai.api.models.wishlist.WishlistItemRequest;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class WishlistApi {
    /**
     * The activity supplies the API instance and the broadcast context.
     */
    public static void addToWishlist2(WishlistItemRequest model, final Activity activity, final WishlistListener listener){
        com.bralevex.davai.util.Helpers.api(activity).addToWishlist(model).enqueue(new Callback<WishlistMessageResponse>() {
            @Override
            public void onResponse(Call<WishlistMessageResponse> call, Response<WishlistMessageResponse> response) {

                if(response.isSuccessful()){
                    if(response.body().getSuccess()){
                        // The listener runs before the count changes, so during onWishlistLoaded
                        // it still holds the old value.
                        listener.onWishlistLoaded(response.body());
                        // For example, a count of 4 becomes 5 after a successful add, and the
                        // broadcast then prompts receivers to reread it.
                        com.bralevex.davai.util.Helpers.wishlistCount++;
                        Intent intentWishlist= new Intent("WishListCountReceiver");
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intentWishlist);

                    } else {
                        listener.onResult(false, "Couldn't process your request at the moment.");
                    }

                } else {
                    listener.onResult(false, "Couldn't process your request at the moment.");
                }
            }

            @Override
            public void onFailure(Call<WishlistMessageResponse> call, final Throwable t) {
                // Connectivity and API exceptions pass their own messages; any other failure gets
                // the generic text.
                if (t instanceof NoConnectivityException) {
                    listener.onResult(false, t.getMessage());
                } else if (t instanceof APIException) {
                    listener.onResult(false, t.getMessage());
                } else {
                    listener.onResult(false, "Couldn't process your request at the moment.");
                }
            }
        });
    }

    /**
     * Mirrors addToWishlist2 but calls the remove endpoint and decrements the count.
     */
    public static void removeFromWishlist2(WishlistItemRequest model, final Activity activity, final WishlistListener listener){
        com.bralevex.davai.util.Helpers.api(activity).removeFromWishlist(model)
                .enqueue(new Callback<WishlistMessageResponse>() {
            @Override
            public void onResponse(Call<WishlistMessageResponse> call, Response<WishlistMessageResponse> response) {

                if(response.isSuccessful()){
                    if(response.body().getSuccess()){
                        listener.onWishlistLoaded(response.body());
                        // For example, a count of 5 becomes 4; no lower bound is applied.
                        com.bralevex.davai.util.Helpers.wishlistCount--;
                        Intent intentWishlist= new Intent("WishListCountReceiver");
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intentWishlist);

                    } else {
                        listener.onResult(false, "Couldn't process your request at the moment.");
                    }

                } else {
                    listener.onResult(false, "Couldn't process your request at the moment.");
                }
            }

            @Override
            public void onFailure(Call<WishlistMessageResponse> call, final Throwable t) {
                if (t instanceof NoConnectivityException) {
                    listener.onResult(false, t.getMessage());
                } else if (t instanceof APIException) {
                    listener.onResult(false, t.getMessage());
                } else {
                    listener.onResult(false, "Couldn't process your request at the moment.");
                }
            }
        });

    }

    /**
     * Narrower than CartWishlistListener: it has only the wishlist success method and onResult.
     */
    public interface WishlistListener {
        void onWishlistLoaded(WishlistMessageResponse wishlistMessageResponse);
        void onResult(boolean success, String message);
    }
}
