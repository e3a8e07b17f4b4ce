/*
 * Keeps the dot indicator of a ProductImageDialog in step with its pager: on each page selection
 * every dot is dimmed to 0.42 alpha and the selected one is raised to full alpha.
 */
package com.bralevex.davai.searchUpdated;

import androidx.viewpager.widget.ViewPager;

import com.bralevex.davai.R;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ProductImageDialog dialog;

    public PageChangeListener(ProductImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }

    @Override
    public void onPageSelected(int position) {
        // Relies on the dialog's dots array holding dotCount entries, so position must be below
        // dotCount.
        for (int i = 0; i < dialog.dotCount; i++) {

            dialog.dots[i].setBackground(dialog.getContext().getDrawable(R.drawable.kyc_bullets));

            dialog.dots[i].setAlpha(0.42f);
        }
        dialog.dots[position].setBackground(dialog.getContext().getDrawable(R.drawable.kyc_bullets));

        dialog.dots[position].setAlpha(1f);
    }
}
