/*
 * Holds direct references to a row layout's views, keeping three of the 21 passed: the root, one
 * image view and one text view.
 */
package com.bralevex.davai.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemRowBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final TextView textView;

    /**
     * The imageView field takes the editButton argument and the textView field takes view3; the
     * parameters that are themselves named imageView and textView are not stored.
     */
    public ItemRowBinding(ConstraintLayout rootView, TextView textView, ImageView btnNegative, ImageView btnPositive, ImageView deleteButton, ImageView editButton, TextView imageView, TextView linearLayout, TextView notifications, TextView notifications_imageView, TextView centerLabel, TextView savings, TextView textView2, ConstraintLayout toolbar, ConstraintLayout toolbar_layout, ConstraintLayout view, TextView view11, TextView view2, TextView view3, TextView view7, TextView view8) {
        this.rootView = rootView;
        this.imageView = editButton;
        this.textView = view3;
    }
}
