/*
 * Submit button handler: it submits the signup form only when SignupScreen.validateForm passes, so
 * clicking with an invalid form does nothing.
 */
package com.bralevex.davai.signup;

import android.view.View;

public final class SignupSubmitClickListener implements View.OnClickListener {
    public final SignupScreen screen;

    public SignupSubmitClickListener(SignupScreen fragment) {
        this.screen = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.screen.validateForm()) {
            this.screen.submitSignup();
        }
    }
}
