package com.bralevex.davai.account;

import android.view.View;

/**
 * Calls the contact handler's primary action, as Dismiss and Reload also do.
 */
public final class ServiceRetryClickListener implements View.OnClickListener {
    public final CustomerServiceScreen screen;

    public ServiceRetryClickListener(CustomerServiceScreen customerServiceScreen) {
        this.screen = customerServiceScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.contactHandler.onPrimaryContact();
    }
}
