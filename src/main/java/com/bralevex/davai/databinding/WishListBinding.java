/*
 * Holds selected views of a wish-list layout; the constructor keeps the root, the add button, the
 * second image view and the list, and the first image, the text view and the plain view are
 * accepted but not stored.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class WishListBinding {

    public final FloatingActionButton addButton;
    public final ConstraintLayout rootView;
    public final ImageView iconView;
    public final RecyclerView recyclerView;

    public WishListBinding(ConstraintLayout rootView, FloatingActionButton addButton,
                           ImageView imageView, ImageView imageView2,
                           RecyclerView recyclerView, TextView textView2, View view) {
        this.rootView = rootView;
        this.addButton = addButton;
        // iconView is the second ImageView argument, not the first.
        this.iconView = imageView2;
        this.recyclerView = recyclerView;
    }

}
