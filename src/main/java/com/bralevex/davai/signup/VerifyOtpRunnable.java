/*
 * Runnable that calls verifyOtp on its screen; it is posted with a delay after an OTP is filled
 * in.
 */
package com.bralevex.davai.signup;

public class VerifyOtpRunnable implements  Runnable {
    public final SignupOtpScreen screen;

    public VerifyOtpRunnable(SignupOtpScreen s) {
        screen=s;
    }

    @Override
    public void run() {
        screen.verifyOtp();
    }
}
