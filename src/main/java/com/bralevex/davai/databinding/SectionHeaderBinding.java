/*
 * Abstract base for section layouts that keeps only the header text and the items list out of its
 * five view arguments; the image and the two plain views are accepted but not stored. STATE_NONE
 * is fixed at 0 by the static block at the end of the class.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionHeaderBinding extends ViewDataBinding {

    public static final int STATE_NONE;

    public final TextView headerText;
    public final RecyclerView itemsList;

    public SectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView headerText, ImageView imageView, View view, RecyclerView itemsList, View view1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.itemsList = itemsList;
    }

    static {
        STATE_NONE = 0;
    }

}
