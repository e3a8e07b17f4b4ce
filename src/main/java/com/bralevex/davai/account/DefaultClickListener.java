/*
 * Stateless click handler, shared through INSTANCE, that dismisses the spotlight held in
 * AccountScreen's static spotlightHelper field.
 */
package com.bralevex.davai.account;

import android.view.View;

public final class DefaultClickListener implements View.OnClickListener {
    public static final DefaultClickListener INSTANCE = new DefaultClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountScreen.spotlightHelper.dismiss();
    }
}
