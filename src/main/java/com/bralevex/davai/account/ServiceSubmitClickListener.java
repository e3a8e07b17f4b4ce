package com.bralevex.davai.account;

import android.view.View;

/**
 * Calls the contact handler's secondary action, the same as Cancel and Close.
 */
public final class ServiceSubmitClickListener implements View.OnClickListener {
    public final CustomerServiceScreen screen;

    public ServiceSubmitClickListener(CustomerServiceScreen customerServiceScreen) {
        this.screen = customerServiceScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.contactHandler.onSecondaryContact();
    }
}
