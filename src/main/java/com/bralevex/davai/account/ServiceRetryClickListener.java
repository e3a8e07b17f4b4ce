package com.bralevex.davai.account;

import android.view.View;

/**
 * Ends the contact-us tour, as Dismiss and Reload also do.
 */
public final class ServiceRetryClickListener implements View.OnClickListener {
    public final CustomerServiceScreen screen;

    public ServiceRetryClickListener(CustomerServiceScreen customerServiceScreen) {
        this.screen = customerServiceScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.spotlight.finish();
    }
}
