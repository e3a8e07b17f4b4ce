/*
 * Retry hook for SignupScreen's signup callback: a retry resubmits the form through that
 * callback's screen.
 */
package com.bralevex.davai.signup;

import com.bralevex.davai.BaseFragment;

public final class SignupRetry implements BaseFragment.RetryCallback {
    public final SignupScreen.SignupCallback owner;

    public SignupRetry(SignupScreen.SignupCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void retry() {
        this.owner.screen.submitSignup();
    }
}
