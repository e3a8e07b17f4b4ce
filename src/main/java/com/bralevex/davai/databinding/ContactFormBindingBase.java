/*
 * Forwards the binding component, root and local field count to ViewDataBinding and does nothing
 * else. The sixteen form views it receives are dropped, so this base gives subclasses no fields
 * for them.
 */
package com.bralevex.davai.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContactFormBindingBase extends ViewDataBinding {

    public ContactFormBindingBase(Object bindingComponent, View root, int localFieldCount

        , android.widget.EditText etDescription
        , android.widget.EditText etEmail
        , android.widget.EditText etSubject
        , android.widget.EditText etUserName
        , android.widget.ImageView header
        , androidx.constraintlayout.widget.ConstraintLayout imageMainLayout
        , android.widget.ImageView ivCamera
        , android.widget.ImageView ivLoader
        , android.widget.TextView login
        , android.widget.TextView textView
        , android.widget.TextView tvDescription
        , android.widget.TextView tvError
        , android.widget.LinearLayout tvLogin
        , android.widget.TextView tvLoginBtn
        , android.widget.TextView tvName
        , android.widget.TextView tvSubject
        ) {
        // This call must come first; localFieldCount sizes the storage ViewDataBinding keeps for
        // observed fields.
        super(bindingComponent, root, localFieldCount);
    }


}
