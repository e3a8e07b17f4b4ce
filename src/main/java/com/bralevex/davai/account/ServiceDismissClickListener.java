package com.bralevex.davai.account;

import android.view.View;

/**
 * Ends the contact-us tour, the same as Retry and Reload.
 */
public final class ServiceDismissClickListener implements View.OnClickListener {
    public final CustomerServiceScreen screen;

    public ServiceDismissClickListener(CustomerServiceScreen customerServiceScreen) {
        this.screen = customerServiceScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.spotlight.finish();
    }
}
