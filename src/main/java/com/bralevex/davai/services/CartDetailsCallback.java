/*
 * Receives a loaded cart, saves its shipping address as JSON under "address_primary" in the app's
 * shared preferences, and broadcasts the line-item count in-process on "cart_update_receiver" so
 * registered receivers learn the new count.
 */
package com.bralevex.davai.services;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.api.CartListener;
import com.bralevex.davai.api.models.cart.CartResponse2;
import com.bralevex.davai.api.models.login.Address2;

import java.util.List;

public class CartDetailsCallback implements CartListener {

    public final CartDetailsService service;

    public CartDetailsCallback(CartDetailsService service) {
        this.service = service;
    }

    @Override
    public void onCartLoaded(CartResponse2 response) {
        // A response without content is ignored: nothing is saved and nothing is broadcast.
        if (response.getContent() == null) return;

        Address2 address = response.getContent().getCart().getShippingAddress();
        Gson gson = new Gson();
        SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
        editor.putString("address_primary", gson.toJson(address));
        editor.apply();

        List<CartResponse2.CartItem> cartItems = response.getContent().getCart().getLineItems();
        Intent intentcart = new Intent("cart_update_receiver");
        // cart_count is the size of the line-item list, so a cart with three entries sends 3.
        intentcart.putExtra("cart_count", cartItems.size());
        intentcart.putExtra("isCartUpdated", true);
        // The service serves as the Context here; LocalBroadcastManager delivers only to receivers
        // registered inside this app process.
        LocalBroadcastManager.getInstance(this.service).sendBroadcast(intentcart);
    }

    @Override
    public void onResult(boolean status, String message) {

    }
}
