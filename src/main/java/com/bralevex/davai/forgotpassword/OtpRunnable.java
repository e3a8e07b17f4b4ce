/*
 * Runnable that calls verifyOtp on its fragment on whatever thread runs it.
 */
package com.bralevex.davai.forgotpassword;

public class OtpRunnable implements Runnable {
    public final ForgotPasswordOtpFragment fragment;

    public OtpRunnable(ForgotPasswordOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.verifyOtp();
    }
}
