package com.bralevex.davai.signup;

import com.bralevex.davai.BaseFragment;

/**
 * Same as SignupRetry, but for SignupCallbackTwo. Retry re-submits the screen's signup form.
 */
public final class SignupRetryTwo implements BaseFragment.RetryCallback {
    public final SignupScreen.SignupCallbackTwo owner;

    public SignupRetryTwo(SignupScreen.SignupCallbackTwo owner) {
        this.owner = owner;
    }

    @Override
    public final void retry() {
        this.owner.screen.submitSignup();
    }
}
