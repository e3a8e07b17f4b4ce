/*
 * Click handler that calls openMyAccount("club_ai") on the account screen it was given.
 */
package com.bralevex.davai.account;

import android.view.View;

public final class ClubAiClickListener2 implements View.OnClickListener {
    public final AccountScreen screen;

    public ClubAiClickListener2(AccountScreen accountScreen) {
        this.screen = accountScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.openMyAccount("club_ai");
    }
}
