/*
 * Click handler that steps the pager back one page unless it is already at the first, and resets
 * the next button label to Next, since the page is no longer the last.
 */
package com.bralevex.davai.tour;

import android.view.View;

public final class PreviousClickListener implements View.OnClickListener {

    public final AppTourScreen screen;

    public PreviousClickListener(AppTourScreen screen){
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        AppTourScreen screen = this.screen;
        int previousPosition = screen.binding.viewPager.getCurrentItem();
        if (previousPosition > 0) {
            --previousPosition;
            screen.binding.viewPager.setCurrentItem(previousPosition);
            screen.binding.btnNext.setText("Next");
        }
    }
}
