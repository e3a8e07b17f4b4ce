/*
 * Holds the root ConstraintLayout, two LinearLayouts and an ImageView of a card layout as final
 * references set once by the constructor; it has no binding logic and schedules no rebinds.
 */
package com.bralevex.davai.databinding;

public final class CardLayoutBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.widget.LinearLayout leftLayout;
    public final android.widget.LinearLayout rightLayout;
    public final android.widget.ImageView arrowIcon;

    /**
     * Nine views come in but only the first four are kept; the icon, footer, subtitle, title and
     * value views are ignored.
     */
    public CardLayoutBinding(
         androidx.constraintlayout.widget.ConstraintLayout rootView
         , android.widget.LinearLayout leftLayout
         , android.widget.LinearLayout rightLayout
         , android.widget.ImageView arrowIcon
        , android.widget.ImageView iconView
        , android.widget.TextView footerText
        , android.widget.TextView subtitleView
        , android.widget.TextView titleView
        , android.widget.TextView valueView
    ) {
        this.rootView = rootView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.arrowIcon = arrowIcon;
    }

}
