/*
 * Click handler that calls openMyAccount("profile") on the account screen it was given.
 */
package com.bralevex.davai.account;

import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {
    public final AccountScreen screen;

    public ProfileClickListener(AccountScreen accountScreen) {
        this.screen = accountScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.openMyAccount("profile");
    }
}
