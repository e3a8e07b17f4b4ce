/*
 * Abstract data-binding base for a form that keeps three text views and a public KycDocument
 * handler; its constructor forwards the binding component, root view and local field count to
 * ViewDataBinding before storing the views.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FormBaseBinding extends ViewDataBinding {

    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    /**
     * Not final and never set here, so it stays null until something assigns it.
     */
    public com.bralevex.davai.kyc.KycDocument mKycHandler;

    public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView formActionBtn
        , TextView formCard
        , TextView primaryText
        , TextView secondaryText
        , TextView tertiaryText
        , ImageView updateBtn
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }


}
