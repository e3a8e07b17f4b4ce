/*
 * Abstract ViewDataBinding base for a product tile. Its constructor accepts the arrow image,
 * overlay icon, name text and overlay view but keeps none of them.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductTileBinding extends ViewDataBinding {

    public ProductTileBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrowImage, ImageView overlayIcon, TextView productNameText, View overlayView) {
        super(bindingComponent, root, localFieldCount);
    }
}
