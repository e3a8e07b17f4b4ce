package com.bralevex.davai.signup;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.DavaiApplication;

/**
 * Logs the click under the current "screens" preference, then opens the terms page in
 * WebviewScreen.
 */
public final class TermsClickListener implements View.OnClickListener {
    public final SignupScreen screen;

    public TermsClickListener(SignupScreen fragment) {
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
        analyticsTracker.trackClick(DavaiApplication.preferences.getString("screens", ""), "Term & Condition");

        Intent intent = new Intent(this.screen.getActivity(), WebviewScreen.class);
        // The key must match the "url_link" extra that WebviewScreen reads.
        intent.putExtra("url_link", AppUtils.termsUrl);
        this.screen.startActivity(intent);
    }
}
