/*
 * Abstract base for an icon and title binding that passes its component, root and field count to
 * ViewDataBinding and keeps neither view it receives.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBindingBase extends ViewDataBinding {

    public ImageTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
