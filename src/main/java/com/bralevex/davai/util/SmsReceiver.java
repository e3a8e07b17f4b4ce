package com.bralevex.davai.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast of Play services (SmsRetriever.SMS_RETRIEVED_ACTION),
 * registered at run time by the OTP screens. The first four consecutive digits of the message are
 * handed to the listener as the code; a timeout is passed on too.
 */
public class SmsReceiver extends BroadcastReceiver {

    public SmsCodeListener otpListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || otpListener == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                Matcher matcher = Pattern.compile("\\d{4}").matcher(message == null ? "" : message);
                otpListener.onSmsCodeReceived(matcher.find() ? matcher.group() : null);
                break;
            case CommonStatusCodes.TIMEOUT:
                otpListener.onSmsTimeout();
                break;
        }
    }

    public interface SmsCodeListener {
        void onSmsCodeReceived(String code);

        void onSmsTimeout();
    }
}
