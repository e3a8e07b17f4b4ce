package com.bralevex.davai.account;

import android.view.View;

/**
 * Moves the contact-us tour to its next target, the same as Cancel and Submit.
 */
public final class ServiceCloseClickListener implements View.OnClickListener {
    public final CustomerServiceScreen screen;

    public ServiceCloseClickListener(CustomerServiceScreen customerServiceScreen) {
        this.screen = customerServiceScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.spotlight.next();
    }
}
