/*
 * Click handler for the privacy policy link on SignupScreen. It records a click event against the
 * last screen name saved in preferences, then opens WebviewScreen on the app's privacy policy
 * address.
 */
package com.bralevex.davai.signup;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.DavaiApplication;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final SignupScreen screen;

    public PrivacyPolicyClickListener(SignupScreen fragment) {
        this.screen = fragment;
    }

    @Override
    public final void onClick(View view) {
        SignupScreen fragment = this.screen;
        AnalyticsTracker analyticsTracker = fragment.analyticsKeys;
        fragment.getActivity();

        /**
         * Analytics Event
         */
        analyticsTracker.trackClick(DavaiApplication.preferences.getString("screens", ""), "Privacy Policy");

        Intent intent = new Intent(this.screen.getActivity(), WebviewScreen.class);
        // WebviewScreen reads the address from this url_link extra, so the key must match on both
        // sides.
        intent.putExtra("url_link", AppUtils.privacyPolicyUrl);
        this.screen.startActivity(intent);
    }
}
