package com.bralevex.davai.account;

import android.view.View;

/**
 * Stateless shared instance. Closes the account tour from its last target.
 */
public final class SpotlightBackClickListener implements View.OnClickListener {
    public static final SpotlightBackClickListener INSTANCE = new SpotlightBackClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountScreen.spotlightHelper.finish();
    }
}
