package com.bralevex.davai.account;

import android.view.View;

/**
 * Stateless shared instance. Moves the account tour from its first target to the next.
 */
public final class SpotlightNextClickListener implements View.OnClickListener {
    public static final SpotlightNextClickListener INSTANCE = new SpotlightNextClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountScreen.spotlightHelper.next();
    }
}
