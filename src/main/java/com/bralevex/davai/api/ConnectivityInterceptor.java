/*
 * Stops a request before it reaches the network when the device reports no connected active
 * network, by throwing NoConnectivityException. The callbacks in this package recognise that
 * exception and hand its message straight to their listeners.
 */
package com.bralevex.davai.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConnectivityInterceptor implements Interceptor {
    public Context context;
    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network, meaning no default network, counts as disconnected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if(!isConnected){
            throw new NoConnectivityException();
        }
        Request original = chain.request();
        // The rebuilt request is an unchanged copy of the original.
        Request newRequest = original.newBuilder()
                .build();

        return chain.proceed(newRequest);
    }


}
