package com.bralevex.davai.api;

import android.content.Context;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.SessionStore;
import com.bralevex.davai.api.models.AuthResponse;
import com.bralevex.davai.api.models.RefreshRequest;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers the server's 401 by getting a new access token with the stored refresh token, then
 * repeats the request once with it.
 */
public class AuthInterceptor implements Authenticator {
    public Context context;

    public AuthInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // A request that was already retried, or one sent without a token, is not retried again.
        if (response.priorResponse() != null || response.request().header("No-Authentication") != null) {
            return null;
        }
        String refresh = DavaiApplication.preferences.getString("refresh_token", "");
        if (refresh.isEmpty()) {
            return null;
        }
        RefreshRequest request = new RefreshRequest();
        request.setRefresh(refresh);
        retrofit2.Response<AuthResponse> reply = com.bralevex.davai.util.Helpers.api(context).refreshToken(request).execute();
        if (!reply.isSuccessful() || reply.body() == null || reply.body().getContent() == null) {
            return null;
        }
        String access = reply.body().getContent().getAccessToken();
        new SessionStore().saveTokens(access, refresh);
        return response.request().newBuilder().header("Authorization", "Bearer " + access).build();
    }
}
