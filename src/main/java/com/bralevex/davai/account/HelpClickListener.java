/*
 * Click handler for the customer service screen. It builds an explicit intent for AppTourActivity
 * from the screen's host activity, adds the string extra "page" with the value "help", and starts
 * the activity through the screen.
 */
package com.bralevex.davai.account;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.tour.AppTourActivity;

public final class HelpClickListener implements View.OnClickListener {
    public final CustomerServiceScreen screen;

    public HelpClickListener(CustomerServiceScreen customerServiceScreen) {
        this.screen = customerServiceScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent(this.screen.getActivity(), AppTourActivity.class);
        intent.putExtra("page", "help");
        this.screen.startActivity(intent);
    }
}
