/*
 * Updates a tour pager's indicator dots and its next button each time a page is selected; scroll
 * events are ignored. The dot array, dot count and tour list are passed in and never changed here.
 */
package com.bralevex.davai.home;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bralevex.davai.R;

import java.util.List;

public class TourPageChangeListener implements ViewPager.OnPageChangeListener {

    public final HomeScreenUpdated screen;
    public final int dotCount;
    public final View[] dots;
    public final List tourItems;
    public final TextView nextButton;

    public TourPageChangeListener(HomeScreenUpdated screen, int dotCount, View[] dots, List tourItems, TextView nextButton) {
        this.screen = screen;
        this.dotCount = dotCount;
        this.dots = dots;
        this.tourItems = tourItems;
        this.nextButton = nextButton;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // All dotCount dots are reset to the unselected drawable before the chosen one is marked,
        // so exactly one dot looks selected. The dots array needs at least dotCount entries and an
        // entry for every page position.
        for (int i = 0; i < dotCount; i++) {
            dots[i].setBackground(screen.getActivity().getDrawable(R.drawable.tour_unselected_circle));

        }
        dots[position].setBackground(screen.getActivity().getDrawable(R.drawable.tour_selected_circle_white));


        // The next button is shown only on the last tour item. For example, with 3 items, position
        // 2 shows it and positions 0 and 1 hide it. INVISIBLE keeps its layout space, and a
        // position beyond the list leaves the button as it was.
        if (position < tourItems.size()) {
            if (position == tourItems.size() - 1) {
                nextButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
