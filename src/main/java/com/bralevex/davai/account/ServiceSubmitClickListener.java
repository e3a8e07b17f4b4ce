package com.bralevex.davai.account;

import android.view.View;

/**
 * Moves the contact-us tour to its next target, the same as Cancel and Close.
 */
public final class ServiceSubmitClickListener implements View.OnClickListener {
    public final CustomerServiceScreen screen;

    public ServiceSubmitClickListener(CustomerServiceScreen customerServiceScreen) {
        this.screen = customerServiceScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.spotlight.next();
    }
}
