/*
 * Converts dp and sp to whole pixels using the system display metrics, so no Context is needed;
 * the cast truncates, e.g. 3 dp at density 2.625 is 7.875, returned as 7.
 */
package com.bralevex.davai.trackingProgress;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Size conversions for the tracking bar.
 */
public class ProgressUtils {

    public static int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
