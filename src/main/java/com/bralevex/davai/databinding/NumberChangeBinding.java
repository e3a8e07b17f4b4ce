/*
 * Holds the number change screen's views under two sets of names: the constructor stores four of
 * the views twice, once under the layout's name and once under a second name, so each pair always
 * refers to the same object. Nothing is looked up here; the caller passes every view in.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holder for the number change screen (number_change_screen): the new number, Next, the loader and
 * the error text. NumberChangeCallback reaches the same views as loader, submitButton, mobileInput
 * and errorText.
 */
public final class NumberChangeBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final EditText etNumber;
    public final View ivBack;
    public final View ivLoader;
    public final TextView tvError;
    public final View tvNext;
    public final View loader;
    public final View submitButton;
    public final EditText mobileInput;
    public final TextView errorText;

    /**
     * llNumber, logo and tvHeader are taken but not stored; ivBack and ivLoader arrive as
     * ImageView and tvNext as LinearLayout, yet all three are kept as plain View.
     */
    public NumberChangeBinding(@NonNull ConstraintLayout rootView, EditText etNumber, ImageView ivBack, ImageView ivLoader,
            LinearLayout llNumber, ImageView logo, TextView tvError, TextView tvHeader, LinearLayout tvNext) {
        this.rootView = rootView;
        this.etNumber = etNumber;
        this.ivBack = ivBack;
        this.ivLoader = ivLoader;
        this.tvError = tvError;
        this.tvNext = tvNext;
        // Because each second name shares its object with the first, a change made through either
        // one, such as visibility or text, shows through the other.
        this.loader = ivLoader;
        this.submitButton = tvNext;
        this.mobileInput = etNumber;
        this.errorText = tvError;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
