/*
 * Abstract binding that holds an Address2 value and two TextViews: the constructor keeps the
 * fourth text view as the title and the first as the subtitle.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.login.Address2;

public abstract class UserNameBinding extends ViewDataBinding {

    public Address2 user;

    public final TextView subtitleText;


    public final TextView titleText;

    public UserNameBinding(Object obj, View view, int index, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, index);
        this.titleText = textView4;
        this.subtitleText = textView;
    }
}
