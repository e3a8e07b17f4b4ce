/*
 * Starts the account activity from the home screen when a view is tapped, passing "club_ai" as the
 * page extra.
 */
package com.bralevex.davai.home;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.account.MyAccountActivity;

public final class ClubClickListener implements View.OnClickListener {
    public final HomeScreenUpdated screen;

    public ClubClickListener(HomeScreenUpdated screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(screen.getActivity(), MyAccountActivity.class);
        intent.putExtra("page", "club_ai");
        screen.startActivity(intent);
    }
}
