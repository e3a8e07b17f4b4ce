/*
 * Reacts to a failed Google Play services task by showing a long toast on the given context, with
 * one fixed message whatever the exception is.
 */
package com.bralevex.davai.signup;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

public class SignupFailureListener implements OnFailureListener {

    public final Context context;

    public SignupFailureListener(SignupOtpScreen signupOtpScreen, Context context){
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(context, "On OnFailure", Toast.LENGTH_LONG).show();
    }
}
