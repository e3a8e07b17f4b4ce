/*
 * Play services failure listener that ignores both the fragment given and the error.
 */
package com.bralevex.davai.forgotpassword;

import com.google.android.gms.tasks.OnFailureListener;

public class OtpFailureListener implements OnFailureListener {
    public OtpFailureListener(ForgotPasswordOtpFragment fragment) {
    }

    @Override
    public void onFailure(Exception e) {

    }
}
