/*
 * Attaches a bearer token from the app's shared preferences to each request unless the request
 * carries a No-Authentication header.
 */
package com.bralevex.davai.api;

import android.content.Context;

import com.bralevex.davai.DavaiApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor2 implements Interceptor {
    /**
     * Stored but not read in intercept.
     */
    public volatile Context context;

    public AuthInterceptor2(Context context) { this.context = context; }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Requests marked with "No-Authentication" are sent without a bearer token
        if(request.header("No-Authentication")==null){

            // The token is read on every request, so a newly saved token applies at once; with no
            // access_token stored it falls back to an empty token, and the No-Authentication
            // marker itself is never removed.
            request = request.newBuilder()
                    .header("Authorization", "Bearer "+ DavaiApplication.preferences.getString("access_token", ""))
                    .build();
        }


        return chain.proceed(request);
    }


}
