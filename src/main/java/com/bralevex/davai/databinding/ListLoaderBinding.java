package com.bralevex.davai.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps nine of the views passed in. subtitleText, stepLayout and the other unstored arguments
 * cannot be reached through this object.
 */
public final class ListLoaderBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final ImageView closeImage;
    public final ImageView iconImage;
    public final LinearLayout buttonsLayout;
    public final ProgressBar loadingBar;
    public final RelativeLayout emptyLayout;
    public final RecyclerView listView;
    public final TextView countText;

    /**
     * Arguments are positional. Runs of TextViews mean a swap compiles yet binds the wrong view.
     */
    public ListLoaderBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, ConstraintLayout contentLayout, ImageView emptyImage,
            ImageView closeImage, ImageView iconImage, LinearLayout buttonsLayout, TextView wishlistLabelText, TextView moreOptionButton,
            TextView labelText, TextView emptyButton, TextView notifyText, ProgressBar loadingBar, RelativeLayout emptyLayout, RecyclerView listView,
            TextView cartText, TextView addressText, TextView countText, StepIndicatorBinding stepLayout
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.closeImage = closeImage;
        this.iconImage = iconImage;
        this.buttonsLayout = buttonsLayout;
        this.loadingBar = loadingBar;
        this.emptyLayout = emptyLayout;
        this.listView = listView;
        this.countText = countText;
    }
}
