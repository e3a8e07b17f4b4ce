/*
 * Re-runs SignupScreen's form validation on every selection change in the radio group, ignoring
 * the checked id and the result.
 */
package com.bralevex.davai.signup;

import android.widget.RadioGroup;

public final class SignupRadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final SignupScreen screen;

    public SignupRadioChangeListener(SignupScreen fragment) {
        this.screen = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        this.screen.validateForm();
    }
}
