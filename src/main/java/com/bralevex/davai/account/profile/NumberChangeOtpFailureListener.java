/*
 * Failure listener that can be attached to a Play services task from the number change OTP screen.
 */
package com.bralevex.davai.account.profile;

import com.google.android.gms.tasks.OnFailureListener;

public class NumberChangeOtpFailureListener implements OnFailureListener {
    public NumberChangeOtpFailureListener(NumberChangeOtpScreen numberChangeOtpScreen) {
    }

    // Failures are ignored.
    @Override
    public void onFailure(Exception exc) {
    }
}
