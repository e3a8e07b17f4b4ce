/*
 * Receives attribution callbacks from the AppsFlyer integration for Segment analytics and forwards
 * them to the home activity. App-open attribution goes to the activity's deep-link handler, and
 * conversion data is merged into its campaign parameters. Both failure callbacks do nothing.
 */
package com.bralevex.davai.home;

import android.content.SharedPreferences;

import com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration;
import com.bralevex.davai.DavaiApplication;

import java.util.Map;

public class AppsFlyerCallbacks implements AppsflyerIntegration.ExternalAppsFlyerConversionListener {

    public final HomeActivity activity;

    public AppsFlyerCallbacks(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
        activity.handleDeepLink(attributionData);
    }

    @Override
    public void onAttributionFailure(String errorMessage) {

    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        // Merging runs before the flag check, so the install report always sees the newest data,
        // and a key that arrives again overwrites its earlier value.
        activity.campaignParams.putAll(conversionData);
        // The AppflyerfirstTime flag defaults to false, so only the first conversion callback
        // reports install credit. Later callbacks merge data only, until the preferences are
        // cleared.
        if (!DavaiApplication.preferences.getBoolean("AppflyerfirstTime", false)) {
            activity.reportInstallCredit(activity.campaignParams);
            SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
            editor.putBoolean("AppflyerfirstTime", true);
            editor.apply();
        }
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
    }
}
