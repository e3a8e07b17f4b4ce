/*
 * Each test runs against a JDK HttpServer on a loopback port picked at start, with the app's base
 * URL pointed at it and tokens preset to a stale access token and refresh token r1. The single
 * handler records, per path, the first Authorization header and the latest App-Version header. It
 * also counts refresh calls and answers /v1/profile with 401 unless the bearer is the refreshed
 * one. The tests read those maps and counters to check header injection, refresh-and-retry on 401,
 * and the exceptions raised for a server error and for a lost network.
 */
package com.bralevex.davai.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.api.models.login.LoginRequest;
import com.bralevex.davai.util.Helpers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The interceptor chain of ApiClient against a local server that records what it receives.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * putIfAbsent keeps the first bearer a path saw, so after a refresh-and-retry the entry still
     * holds the token of the first attempt.
     */
    private final Map<String, String> auth = new HashMap<>();
    private final Map<String, String> version = new HashMap<>();
    private int refreshes;
    /**
     * What /v1/profile answers to the refreshed token; tests set it to 401 or 503 to drive the
     * failure paths.
     */
    private int profileStatus = 200;
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when baseUrl is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            String bearer = ex.getRequestHeaders().getFirst("Authorization");
            auth.putIfAbsent(path, bearer);
            version.put(path, ex.getRequestHeaders().getFirst("App-Version"));
            int status = 200;
            String body = "{\"success\":true}";
            if (path.equals("/v1/auth/refresh")) {
                refreshes++;
                body = "{\"success\":true,\"content\":{\"access_token\":\"fresh\"}}";
            } else if (path.equals("/v1/profile")) {
                // Any other bearer, including the preset stale one, gets 401, which is what starts
                // the client's refresh.
                status = "Bearer fresh".equals(bearer) ? profileStatus : 401;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        DavaiApplication.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Cleared together with the new baseUrl, so the tests start without a client left over
        // from before.
        ApiClient.instance = null;
        DavaiApplication.preferences.edit().putString("access_token", "stale").putString("refresh_token", "r1").apply();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void sendsAppVersionAndBearerExceptOnNoAuthenticationCalls() throws Exception {
        LoginRequest login = new LoginRequest();
        login.setPhone(9876543210L);
        Helpers.api(app).login(login).execute();
        Helpers.api(app).getProfileDetails().execute();

        // Null because login goes out without a bearer, while both calls still carry App-Version.
        assertNull(auth.get("/v1/auth/login"));
        assertEquals("Bearer stale", auth.get("/v1/profile"));
        assertEquals("1.1.1", version.get("/v1/auth/login"));
        assertEquals("1.1.1", version.get("/v1/profile"));
    }

    @Test
    public void a401RefreshesTheTokenAndRetriesOnce() throws Exception {
        // The stale token gets 401, one refresh returns fresh, and the retry with fresh gets 200;
        // the refresh token is left as r1.
        assertTrue(Helpers.api(app).getProfileDetails().execute().isSuccessful());
        assertEquals(1, refreshes);
        assertEquals("fresh", DavaiApplication.preferences.getString("access_token", ""));
        assertEquals("r1", DavaiApplication.preferences.getString("refresh_token", ""));

        // A refreshed token the server still refuses is not refreshed again.
        profileStatus = 401;
        assertEquals(401, Helpers.api(app).getProfileDetails().execute().code());
        // Two in total: the earlier refresh plus one for this call, whose retried 401 comes back
        // as the response.
        assertEquals(2, refreshes);
    }

    @Test
    public void serverErrorAndMissingNetworkFailWithTheirExceptions() throws Exception {
        // Starting from the fresh token means no 401 and no refresh, so the 503 reaches the client
        // directly.
        DavaiApplication.preferences.edit().putString("access_token", "fresh").apply();
        profileStatus = 503;
        try {
            Helpers.api(app).getProfileDetails().execute();
            fail();
        } catch (APIException expected) {
        }

        // With no active network, the call fails with NoConnectivityException instead of the
        // server's answer.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        try {
            Helpers.api(app).getProfileDetails().execute();
            fail();
        } catch (NoConnectivityException expected) {
        }
    }
}
