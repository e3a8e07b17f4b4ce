/*
 * Abstract binding base for a list screen that keeps only the title TextView and the RecyclerView
 * from its arguments; the ImageView and both plain views are not stored.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final TextView titleText;

    public ListBaseBinding(Object obj, View view, int i,
            TextView textView, ImageView imageView, View view2, RecyclerView recyclerView, View view3) {
        super(obj, view, i);
        this.titleText = textView;
        this.recyclerView = recyclerView;
    }

    public static final int flags = 0;

}
