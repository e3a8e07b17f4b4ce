/*
 * Holds direct references to a section's views (a root constraint layout, an icon, a title and a
 * recycler list) so callers reach them without looking each one up. The constructor only copies
 * the four views into final fields.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListSectionBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final RecyclerView itemList;
    public final TextView titleView;

    public ListSectionBinding(ConstraintLayout rootLayout
            , ImageView iconView
            , RecyclerView itemList
            , TextView titleView
            , View root) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.itemList = itemList;
        this.titleView = titleView;
    }
}
