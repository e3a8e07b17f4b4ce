/*
 * Holds a TrendingItem model and three views of a cart item layout for data binding. The
 * constructor passes the binding component, root and local field count to ViewDataBinding, then
 * keeps the icon, thumbnail and label views.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.TrendingItem;

public abstract class CartItemBaseBinding extends ViewDataBinding {

    public TrendingItem model;
    public final ImageView iconView;
    public final ImageView thumbnailView;
    public final TextView labelText;

    public CartItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconView
        , LinearLayout container
        , ImageView thumbnailView
        , TextView categoryText
        , TextView labelText
        ) {
        // Java requires the ViewDataBinding constructor to run before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.thumbnailView = thumbnailView;
        this.labelText = labelText;
    }
}
