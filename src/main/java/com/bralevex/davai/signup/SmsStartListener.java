package com.bralevex.davai.signup;

/**
 * Success listener for starting SMS retrieval. Both the result and the screen are ignored.
 */
public class SmsStartListener implements com.google.android.gms.tasks.g {

    public SmsStartListener(SignupOtpScreen signupOtpScreen) {

    }

    @Override
    public void c(Object result) {
    }
}
