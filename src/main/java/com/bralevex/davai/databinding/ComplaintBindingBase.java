/*
 * Abstract base for the complaint binding that receives the found views in a fixed order and keeps
 * only the root ConstraintLayout as a field. The other four views are accepted by position and not
 * stored.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ComplaintBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootView;

    public ComplaintBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView conversation
        , LinearLayout linearMain
        , ConstraintLayout rootView
        , RelativeLayout parentLayout
        , TextView tvComplaintDate
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }
}
