/*
 * Receives conversion callbacks from the Segment AppsFlyer integration and acts only on successful
 * conversion data, which is serialized whole into a JSON string and saved in shared preferences
 * under "utm_source". The other three callbacks are empty, and the fragment passed in is kept but
 * never read here.
 */
package com.bralevex.davai.login;

import android.content.SharedPreferences;

import com.bralevex.davai.DavaiApplication;

import org.json.JSONObject;

import java.util.Map;

public class ConversionListener implements com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration.ExternalAppsFlyerConversionListener {

    public final LoginFragment fragment;

    public ConversionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAttributionFailure(String s) {

    }

    @Override
    public void onConversionDataFail(String s) {

    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {

        String jsonString = new JSONObject(map).toString();

        // Each success overwrites the earlier value, because the same key is reused every time.
        SharedPreferences pref = DavaiApplication.preferences;

        (pref.edit()).putString("utm_source", jsonString).apply();

    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {

    }
}
