/*
 * Abstract data-binding base holding one radio button and a public CountedLabel model field that
 * stays null until assigned.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class RadioBaseBinding extends ViewDataBinding {

    public final RadioButton radioButton;
    public com.bralevex.davai.models.CountedLabel mModel;

    public RadioBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioItem
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioItem;
    }


}
