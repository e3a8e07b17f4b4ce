/*
 * Plain view holder for the list_loader layout, not a ViewDataBinding. inflate creates the layout,
 * optionally adds it to the parent, looks up views by ID and passes them to the constructor, which
 * keeps only some of them as public final fields. getRoot returns the inflated root
 * ConstraintLayout.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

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

    public ListLoaderBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, ConstraintLayout contentLayout, ImageView emptyImage,
            ImageView closeImage, ImageView iconImage, LinearLayout buttonsLayout, TextView wishlistLabelText, TextView moreOptionButton,
            TextView labelText, TextView emptyButton, TextView notifyText, ProgressBar loadingBar, RelativeLayout emptyLayout, RecyclerView listView,
            TextView cartText, TextView addressText, TextView countText, StepIndicatorBinding stepLayout
    ) {
        // Only the nine views assigned here are kept; every other argument is discarded, which is
        // why inflate can pass null for them.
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

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates list_loader (the KYC documents list) and looks up the views this holder keeps; the
     * arguments it does not keep are passed as null.
     */
    public static ListLoaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards returns the layout's
        // own root rather than the parent, so the cast below applies. parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.list_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById returns null for an ID absent from the layout, and nothing here checks for
        // it, so that field is simply null. The root must be a ConstraintLayout or the cast throws
        // ClassCastException.
        return new ListLoaderBinding((ConstraintLayout) root, root.findViewById(R.id.title_text), null, null, null,
                root.findViewById(R.id.close_image), root.findViewById(R.id.icon_image), root.findViewById(R.id.buttons_layout),
                null, null, null, null, null, root.findViewById(R.id.loading_bar), root.findViewById(R.id.empty_layout),
                root.findViewById(R.id.list_view), null, null, root.findViewById(R.id.count_text), null);
    }
}
