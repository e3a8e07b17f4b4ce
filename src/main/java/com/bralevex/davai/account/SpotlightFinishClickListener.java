package com.bralevex.davai.account;

import android.view.View;

/**
 * Stateless shared instance. Ends the account tour after its last target.
 */
public final class SpotlightFinishClickListener implements View.OnClickListener {
    public static final SpotlightFinishClickListener INSTANCE = new SpotlightFinishClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountScreen.spotlightHelper.finish();
    }
}
