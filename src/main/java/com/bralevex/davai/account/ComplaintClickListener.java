/*
 * Click handler that builds an explicit intent for ComplaintActivity from the customer service
 * screen's context and starts it through that screen.
 */
package com.bralevex.davai.account;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.complaint.ComplaintActivity;

public final class ComplaintClickListener implements View.OnClickListener {
    public final CustomerServiceScreen screen;

    public ComplaintClickListener(CustomerServiceScreen customerServiceScreen) {
        this.screen = customerServiceScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.startActivity(new Intent(this.screen.getContext(), ComplaintActivity.class));
    }
}
