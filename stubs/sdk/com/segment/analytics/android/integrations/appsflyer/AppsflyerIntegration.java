/*
 * Each AppsFlyer callback reads the static conversionListener when it arrives, so the listener may
 * be set after the integration is built, and callbacks that arrive while it is null are dropped;
 * the factory registers under the key "AppsFlyer".
 */
package com.segment.analytics.android.integrations.appsflyer;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;
import com.segment.analytics.integrations.TrackPayload;

import java.util.Map;

/**
 * Stand-in for Segment's AppsFlyer integration, which no registry here serves. It hands Segment
 * track events to the AppsFlyer SDK and AppsFlyer's conversion callbacks to conversionListener.
 */
public class AppsflyerIntegration extends Integration<AppsFlyerLib> {

    public interface ExternalAppsFlyerConversionListener extends AppsFlyerConversionListener {
    }

    public static ExternalAppsFlyerConversionListener conversionListener;

    public static final Factory FACTORY = new Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return new AppsflyerIntegration(analytics);
        }

        @Override
        public String key() {
            return "AppsFlyer";
        }
    };

    private final Analytics analytics;

    AppsflyerIntegration(Analytics analytics) {
        this.analytics = analytics;
        AppsFlyerLib.getInstance().registerConversionListener(analytics.getApplication(), new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> data) {
                if (conversionListener != null) conversionListener.onConversionDataSuccess(data);
            }

            @Override
            public void onConversionDataFail(String error) {
                if (conversionListener != null) conversionListener.onConversionDataFail(error);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> data) {
                if (conversionListener != null) conversionListener.onAppOpenAttribution(data);
            }

            @Override
            public void onAttributionFailure(String error) {
                if (conversionListener != null) conversionListener.onAttributionFailure(error);
            }
        });
    }

    @Override
    public void track(TrackPayload track) {
        AppsFlyerLib.getInstance().logEvent(analytics.getApplication(), track.event(), track.properties());
    }

    @Override
    public AppsFlyerLib getUnderlyingInstance() {
        return AppsFlyerLib.getInstance();
    }
}
