/*
 * Click handler that ends the tour at once: after signup it opens HomeActivity with start
 * destination home and clears the task, and otherwise it hands off to the activity's back
 * handling.
 */
package com.bralevex.davai.tour;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.home.HomeActivity;

public final class SkipClickListener implements View.OnClickListener {
    public final AppTourScreen screen;

    public SkipClickListener(AppTourScreen screen){
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        AppTourScreen screen = this.screen;
        // page comes from the fragment arguments and is compared ignoring case.
        if (screen.page.equalsIgnoreCase("signup")) {
            Intent intent = new Intent(screen.getActivity(), HomeActivity.class);
            intent.putExtra("startDestination", "home");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            screen.startActivity(intent);
            screen.getActivity().finish();
        } else {
            screen.requireActivity().onBackPressed();
        }
    }
}
