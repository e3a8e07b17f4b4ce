/*
 * Success listener for a Play services task that ignores both its screen argument and the result.
 */
package com.bralevex.davai.account.profile;

import com.google.android.gms.tasks.OnSuccessListener;

public class SmsSuccessListener implements OnSuccessListener {
    public SmsSuccessListener(NumberChangeOtpScreen screen) {
    }

    @Override
    public void onSuccess(Object result) {

    }
}
