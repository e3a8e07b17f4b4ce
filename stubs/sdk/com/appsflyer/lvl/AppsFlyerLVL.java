package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's optional license-verification library (com.appsflyer:lvl), which no
 * registry here serves. The AppsFlyer SDK asks it to check the app's Play licence; Play's licensing
 * service can't be reached here, so the check reports a failure, which the SDK takes as "no
 * licence result".
 */
public class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("The licensing service is not available"));
    }
}
