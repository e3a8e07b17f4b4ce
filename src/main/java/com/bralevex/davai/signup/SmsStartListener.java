package com.bralevex.davai.signup;

/**
 * Success handler for starting SMS user consent; it ignores both its screen and the result.
 */
public class SmsStartListener implements com.google.android.gms.tasks.OnSuccessListener {

    public SmsStartListener(SignupOtpScreen signupOtpScreen) {

    }

    @Override
    public void onSuccess(Object result) {
    }
}
