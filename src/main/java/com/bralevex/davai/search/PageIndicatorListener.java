/*
 * Mirrors ViewPager page changes onto the activity's indicatorDots array, bounded by its
 * pageCount; the scroll callbacks are left empty.
 */
package com.bralevex.davai.search;

import androidx.viewpager.widget.ViewPager;

import com.bralevex.davai.R;

public class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    public final ProductInfoActivity activity;
    public PageIndicatorListener(ProductInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public  void onPageSelected(int position) {
        // Dims every dot to alpha 0.42 first so the previous page's dot loses its highlight;
        // position must be below the array length.
        int i=0;
        while(i<activity.pageCount){
            activity.indicatorDots[i].setBackground(activity.getDrawable(R.drawable.kyc_bullets));
            activity.indicatorDots[i].setAlpha(0.42f);
            i++;
        }
        activity.indicatorDots[position].setBackground(activity.getDrawable(R.drawable.kyc_bullets));
        activity.indicatorDots[position].setAlpha(1f);
    }

    @Override
    public  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public  void onPageScrollStateChanged(int state) {

    }
}
