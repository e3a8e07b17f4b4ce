package com.bralevex.davai.util;

/**
 * SMS user consent for the OTP screens: a screen waiting for a code implements
 * {@link SmsConsentListener} to be given the code read from the message, or told of a timeout.
 */
public class SmsConsentHelper {

    public interface SmsConsentListener {
        void onSmsCodeReceived(String otp);

        void onTimeout();
    }
}
