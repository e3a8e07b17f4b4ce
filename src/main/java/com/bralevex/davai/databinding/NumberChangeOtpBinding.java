package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralevex.davai.otpview.OtpEditText;

/**
 * Holder for the OTP step of a number change (number_change_otp_screen): the OTP field, Next (also
 * reached as btnSubmit), resend, the loader and the error text.
 */
public final class NumberChangeOtpBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final OtpEditText etOtp;
    public final View ivBack;
    public final View ivLoader;
    public final TextView tvError;
    public final View tvNext;
    public final View btnSubmit;

    public NumberChangeOtpBinding(@NonNull ConstraintLayout rootView, OtpEditText etOtp, ImageView ivBack, ImageView ivLoader,
            ImageView logo, TextView tvError, TextView tvHeader, LinearLayout tvNext, TextView tvResendOtp) {
        this.rootView = rootView;
        this.etOtp = etOtp;
        this.ivBack = ivBack;
        this.ivLoader = ivLoader;
        this.tvError = tvError;
        this.tvNext = tvNext;
        this.btnSubmit = tvNext;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
