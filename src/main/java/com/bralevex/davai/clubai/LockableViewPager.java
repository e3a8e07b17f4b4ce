/*
 * A ViewPager whose swiping can be switched off. While swipeLocked is true, touch interception,
 * touch handling and the horizontal-scroll check all return false without calling ViewPager, so
 * swipes are ignored; while it is false, every call goes to ViewPager.
 */
package com.bralevex.davai.clubai;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {
    /**
     * Starts false, so a new pager swipes normally until setSwipeLocked(true) is called.
     */
    public boolean swipeLocked;

    public LockableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getSwipeLocked() {
        return swipeLocked;
    }

    public void setSwipeLocked(boolean s) {
        swipeLocked = s;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !swipeLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !swipeLocked && super.onTouchEvent(ev);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !swipeLocked && super.canScrollHorizontally(direction);
    }
}
