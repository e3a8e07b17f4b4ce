/*
 * Play services success listener that ignores both the fragment given and the result.
 */
package com.bralevex.davai.forgotpassword;

import com.google.android.gms.tasks.OnSuccessListener;

public class OtpSuccessListener implements OnSuccessListener<Void> {
    public OtpSuccessListener(ForgotPasswordOtpFragment fragment) {
    }

    @Override
    public void onSuccess(Void unused) {

    }
}
