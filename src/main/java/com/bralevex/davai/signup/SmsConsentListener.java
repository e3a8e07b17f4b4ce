/*
 * Bridges the SMS broadcast receiver to SignupOtpScreen: each consent intent is launched for a
 * result from the screen, so an approved message arrives in its onActivityResult. Launch errors
 * are dropped.
 */
package com.bralevex.davai.signup;

import android.content.Intent;
import android.util.Log;

import com.bralevex.davai.util.SmsBroadcastReceiver;

public class SmsConsentListener implements SmsBroadcastReceiver.SmsConsentCallback {

    public final SignupOtpScreen screen;

    public SmsConsentListener(SignupOtpScreen s) {
        screen=s;
    }

    @Override
    public void onConsentIntent(Intent intent) {
        try {
            screen.startActivityForResult(intent, 200);
        } catch (Exception e) {
            //Do Nothing
        }
    }

    @Override
    public void onTimeout() {
        Log.d("jdoe", "testing");
    }
}
