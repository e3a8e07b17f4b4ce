/*
 * Starts the account activity from the home screen when a view is tapped, passing "savings" as the
 * page extra.
 */
package com.bralevex.davai.home;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.account.MyAccountActivity;

public final class SavingsClickListener implements View.OnClickListener {
    public final HomeScreenUpdated screen;

    public SavingsClickListener(HomeScreenUpdated screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(screen.getActivity(), MyAccountActivity.class);
        intent.putExtra("page", "savings");
        screen.startActivity(intent);
    }
}
