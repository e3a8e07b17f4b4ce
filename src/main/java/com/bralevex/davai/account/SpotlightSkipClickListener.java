package com.bralevex.davai.account;

import android.view.View;

/**
 * Stateless shared instance. Ends the account tour from its first target.
 */
public final class SpotlightSkipClickListener implements View.OnClickListener {
    public static final SpotlightSkipClickListener INSTANCE = new SpotlightSkipClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountScreen.spotlightHelper.skip();
    }
}
