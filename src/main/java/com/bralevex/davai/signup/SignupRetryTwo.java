package com.bralevex.davai.signup;

import com.bralevex.davai.BaseFragment;

/**
 * Same as SignupRetry, for the same SignupCallback. Retry re-submits the screen's signup form.
 */
public final class SignupRetryTwo implements BaseFragment.RetryCallback {
    public final SignupScreen.SignupCallback owner;

    public SignupRetryTwo(SignupScreen.SignupCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void retry() {
        this.owner.screen.submitSignup();
    }
}
