package com.bralevex.davai.account;

import android.view.View;

/**
 * Moves the contact-us tour to its next target, as Close and Submit also do.
 */
public final class ServiceCancelClickListener implements View.OnClickListener {
    public final CustomerServiceScreen screen;

    public ServiceCancelClickListener(CustomerServiceScreen customerServiceScreen) {
        this.screen = customerServiceScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.spotlight.next();
    }
}
