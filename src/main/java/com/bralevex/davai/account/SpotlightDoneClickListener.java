package com.bralevex.davai.account;

import android.view.View;

/**
 * Stateless shared instance. Moves the account tour from its second target to the last.
 */
public final class SpotlightDoneClickListener implements View.OnClickListener {
    public static final SpotlightDoneClickListener INSTANCE = new SpotlightDoneClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountScreen.spotlightHelper.next();
    }
}
