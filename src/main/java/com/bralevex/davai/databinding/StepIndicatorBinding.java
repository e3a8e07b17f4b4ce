/*
 * Declares a final class whose constructor takes a root LinearLayout plus three text views and
 * three frame layouts, in alternating order.
 */
package com.bralevex.davai.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StepIndicatorBinding {

    public StepIndicatorBinding(LinearLayout rootView, TextView first
        , FrameLayout firstIndicator, TextView line
        , FrameLayout lineIndicator, TextView second
        , FrameLayout secondIndicator) {
    }
}
