/*
 * Gives binding classes an abstract ViewDataBinding parent that only passes its constructor
 * arguments on to the library base.
 */
package com.bralevex.davai.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {

    public BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
