package com.bralevex.davai;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.AppsFlyerLib;
import com.bralevex.davai.api.models.login.Address2;
import com.google.gson.Gson;
import com.segment.analytics.Analytics;
import com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration;

/**
 * Holds the app-wide preferences, the Segment client and the backend's base URL.
 */
public class DavaiApplication extends Application {

    public static SharedPreferences preferences;

    /**
     * One Segment client, reached under both names.
     */
    public static Analytics analyticsClient;
    public static Analytics analytics;

    public static String appsFlyerUid;

    /**
     * The backend's base URL, read from the base_url setting when the app starts.
     */
    public static String baseUrl;

    /**
     * The ticket service's base URL, from the tickets_base_url setting.
     */
    public static String ticketsBaseUrl;

    /**
     * The push-tracking service's base URL, from the push_tracking_url setting.
     */
    public static String pushTrackingUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getMyPreferences(this);
        baseUrl = getString(R.string.base_url);
        ticketsBaseUrl = getString(R.string.tickets_base_url);
        pushTrackingUrl = getString(R.string.push_tracking_url);

        appsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(this);

        // Segment allows one client per write key in a process.
        if (analyticsClient == null) {
            analyticsClient = new Analytics.Builder(this, getString(R.string.segment_write_key))
                    .use(AppsflyerIntegration.FACTORY)
                    .build();
            analytics = analyticsClient;
        }
    }

    public static SharedPreferences getMyPreferences(Context context) {
        return context.getSharedPreferences("davai_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Keeps the new primary address where the product page and the cart read it.
     */
    public static void savePrimaryAddress(Activity activity, Address2 address) {
        getMyPreferences(activity).edit().putString("address_primary", new Gson().toJson(address)).apply();
    }
}
