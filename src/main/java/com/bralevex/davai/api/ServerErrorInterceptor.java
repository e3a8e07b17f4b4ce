package com.bralevex.davai.api;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Turns a server error (5xx) into an APIException, so callers show the generic error instead of
 * reading a body the server did not mean for them.
 */
public class ServerErrorInterceptor implements Interceptor {
    public Context context;

    public ServerErrorInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() >= 500) {
            response.close();
            throw new APIException();
        }
        return response;
    }
}
