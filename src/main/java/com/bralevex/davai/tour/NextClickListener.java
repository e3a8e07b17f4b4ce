/*
 * Click handler that uses the next button's label as state. While the label reads Next, it
 * advances the pager. Otherwise it leaves the tour, either by starting HomeActivity in a cleared
 * task after signup or by triggering the activity's back handling.
 */
package com.bralevex.davai.tour;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.home.HomeActivity;

public final class NextClickListener implements View.OnClickListener {
    public final AppTourScreen screen;

    public NextClickListener(AppTourScreen screen){
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        AppTourScreen screen = this.screen;
        if (screen.binding.btnNext.getText().toString().equals("Next")) {
            int nextPosition = screen.binding.viewPager.getCurrentItem();
            // With three tours at position 1, the pager moves to 2, which equals size minus one,
            // so the label becomes Go to App.
            if (nextPosition < screen.tours.size()) {
                ++nextPosition;
                screen.binding.viewPager.setCurrentItem(nextPosition);
                screen.binding.btnNext.setText("Next");
                if (nextPosition == screen.tours.size() - 1) {
                    screen.binding.btnNext.setText("Go to App");
                }
            }
        } else if (screen.page.equalsIgnoreCase("signup")) {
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
