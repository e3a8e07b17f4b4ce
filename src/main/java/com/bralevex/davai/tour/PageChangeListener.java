/*
 * Keeps the dot indicators, title, message and next-button label in step with the page the pager
 * selects, reading and writing the owning screen's fields.
 */
package com.bralevex.davai.tour;

import androidx.viewpager.widget.ViewPager;

import com.bralevex.davai.R;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final AppTourScreen screen;

    public PageChangeListener(AppTourScreen screen){
        this.screen = screen;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int i;
        // Bounded by pageCount, which is set together with indicators, so every dot is reset
        // before the selected one is highlighted.
        for (i = 0; i < screen.pageCount; ++i) {
            screen.indicators[i].setBackground(screen.getActivity().getDrawable(R.drawable.tour_unselected_circle));
        }

        screen.indicators[position].setBackground(screen.getActivity().getDrawable(R.drawable.tour_selected_circle));
        screen.binding.tvTitle.setText(screen.tours.get(position).getName());
        screen.binding.tvMsg.setText(screen.tours.get(position).getDescription());
        if (position < screen.tours.size()) {
            // The last page shows Go to App, which NextClickListener reads as the signal to leave
            // the tour.
            if (position == screen.tours.size() - 1) {
                screen.binding.btnNext.setText("Go to App");
            } else {
                screen.binding.btnNext.setText("Next");
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
