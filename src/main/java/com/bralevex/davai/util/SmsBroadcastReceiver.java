package com.bralevex.davai.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS user consent broadcast of Play services (SmsRetriever.SMS_RETRIEVED_ACTION),
 * registered at run time by the OTP screens. When a message arrived, the consent intent is handed
 * to the callback, which starts it to ask the user for that message; a timeout is passed on too.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    public SmsConsentCallback smsConsentCallback;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                smsConsentCallback.onConsentIntent(consentIntent);
                break;
            case CommonStatusCodes.TIMEOUT:
                smsConsentCallback.onTimeout();
                break;
        }
    }

    public interface SmsConsentCallback {
        void onConsentIntent(Intent intent);

        void onTimeout();
    }
}
