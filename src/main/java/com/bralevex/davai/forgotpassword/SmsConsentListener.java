/*
 * Opens the SMS consent screen from the given fragment when a consent intent arrives; timeouts are
 * ignored.
 */
package com.bralevex.davai.forgotpassword;

import android.content.Intent;

import com.bralevex.davai.util.SmsBroadcastReceiver;

public class SmsConsentListener implements SmsBroadcastReceiver.SmsConsentCallback {
    public final ForgotPasswordOtpFragment fragment;

    public SmsConsentListener(ForgotPasswordOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConsentIntent(Intent intent) {
        try {
            // The result comes back with request code 200, and any launch exception is only
            // printed.
            fragment.startActivityForResult(intent, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeout() {

    }
}
