/*
 * Second radio-group listener with the same effect: any selection change calls
 * SignupScreen.validateForm and discards its result.
 */
package com.bralevex.davai.signup;

import android.widget.RadioGroup;

public final class SignupRadioChangeListenerTwo implements RadioGroup.OnCheckedChangeListener {
    public final SignupScreen screen;

    public SignupRadioChangeListenerTwo(SignupScreen fragment) {
        this.screen = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        this.screen.validateForm();
    }
}
