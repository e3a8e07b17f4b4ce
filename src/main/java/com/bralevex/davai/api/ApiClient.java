/*
 * Builds one shared OkHttp client with fixed timeouts, a connection pool and a chain of
 * interceptors, and hands it out through a lazily created static instance. getInstance stores the
 * context in a static field before first construction, because the constructor passes appContext
 * to each interceptor. Later calls overwrite appContext but never rebuild the client, so the
 * interceptors keep the context from the first call.
 */
package com.bralevex.davai.api;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

    public static Context appContext;

    public HttpLoggingInterceptor loggingInterceptor;

    public OkHttpClient httpClient;

    public static ApiClient instance;

    public ApiClient() {

        loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE keeps the logging interceptor in the chain but makes it write nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        //keep 5 connections for 30seconds
        ConnectionPool connectionPool = new ConnectionPool(5,30000, TimeUnit.MILLISECONDS);

        // Interceptors run in the order added, so the version and bearer headers are set before
        // the connectivity check; the authenticator is only consulted when the server answers with
        // an authentication challenge, and failed connections are not retried.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new AppVersionInterceptor(appContext))
                .authenticator(new AuthInterceptor(appContext))
                .addInterceptor(new AuthInterceptor2(appContext))
                .addInterceptor(new ConnectivityInterceptor(appContext))
                .addInterceptor(new ServerErrorInterceptor(appContext))
                .retryOnConnectionFailure(false)
                .connectionPool(connectionPool)
                .build();
    }

    public static ApiClient getInstance(Context context) {
        appContext = context;
        if(instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }
}
