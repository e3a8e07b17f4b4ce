/*
 * Adds a fixed App-Version header to every outgoing request before passing it on.
 */
package com.bralevex.davai.api;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppVersionInterceptor implements Interceptor {
    /**
     * The context is not used.
     */
    public AppVersionInterceptor(Context context) {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // header() replaces any existing App-Version value rather than adding a second one.
        Request request = original.newBuilder()
                .header("App-Version", "1.1.1")
                .build();
        return chain.proceed(request);
    }


}
