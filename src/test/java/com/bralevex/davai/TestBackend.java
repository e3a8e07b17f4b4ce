package com.bralevex.davai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralevex.davai.api.ApiClient;
import com.bralevex.davai.api.models.login.LoginRequest;
import com.bralevex.davai.api.models.login.LoginResponse;
import com.google.gson.Gson;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import backend.Server;
import backend.State;

/**
 * The tests' host: starts the backend stand-in on a free port and points the app at it, signs in
 * its ready account as a returning user, and runs the main looper until a screen has its answer.
 */
public class TestBackend extends ExternalResource {

    public Server server;

    @Override
    protected void before() throws Throwable {
        server = Server.start(0);
        DavaiApplication.baseUrl = server.url();
        DavaiApplication.ticketsBaseUrl = server.url();
        DavaiApplication.pushTrackingUrl = server.url() + "push/";
        ApiClient.instance = null;
    }

    /** Ends the calls still in flight, so that none answers into the next test's main looper. */
    @Override
    protected void after() {
        if (ApiClient.instance != null) {
            Dispatcher calls = ApiClient.instance.httpClient.dispatcher();
            calls.cancelAll();
            long deadline = System.currentTimeMillis() + 10_000;
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < deadline) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        server.stop();
    }

    /** Stores the ready account's tokens and profile as a log-in leaves them. */
    public void signIn() throws Exception {
        LoginRequest request = new LoginRequest();
        request.setPhone(Long.parseLong(State.READY_PHONE));
        request.setPassword(State.READY_PASSWORD);
        LoginResponse.LoginContent data = com.bralevex.davai.util.Helpers.api(RuntimeEnvironment.getApplication())
                .login(request).execute().body().getContent();
        DavaiApplication.preferences.edit()
                .putString("userId", State.READY_PHONE)
                .putString("profile", new Gson().toJson(data.getProfile()))
                .putString("access_token", data.getAccessToken())
                .putString("refresh_token", data.getRefreshToken())
                .apply();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
