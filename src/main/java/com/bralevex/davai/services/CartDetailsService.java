/*
 * Background service that loads the cart through Helpers.loadCart and leaves saving the address
 * and broadcasting the count to CartDetailsCallback.
 */
package com.bralevex.davai.services;

import android.app.IntentService;
import android.content.Intent;

import com.bralevex.davai.util.Helpers;

public class CartDetailsService extends IntentService {

    public CartDetailsService() {
        super("CartDetailsService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Helpers.loadCart(this, new CartDetailsCallback(this));
    }
}
