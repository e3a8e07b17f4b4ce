/*
 * Wraps the signup form's root and keeps the terms link, state spinner, city field and loader;
 * bind looks each one up by id on the given root and passes them to the constructor, which only
 * stores them.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bralevex.davai.R;

/**
 * View holder for the signup business form (fragment_signup_screen): the terms link, the state
 * spinner, the city field and the full-screen loader shown while the state list loads.
 */
public final class FragmentSignupScreenBinding {
    public final View rootView;
    public final TextView tvReadTermCondition;
    public final Spinner spinner;
    public final RelativeLayout rlLoader;
    public final ImageView ivLoader2;
    public final EditText etCity;

    public FragmentSignupScreenBinding(View rootView, TextView tvReadTermCondition, Spinner spinner,
                                       RelativeLayout rlLoader, ImageView ivLoader2, EditText etCity) {
        this.rootView = rootView;
        this.tvReadTermCondition = tvReadTermCondition;
        this.spinner = spinner;
        this.rlLoader = rlLoader;
        this.ivLoader2 = ivLoader2;
        this.etCity = etCity;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentSignupScreenBinding bind(View root) {
        // The root is kept as a plain View with no cast, so bind accepts a root of any view type;
        // ids missing from it give null fields.
        return new FragmentSignupScreenBinding(root, root.findViewById(R.id.tv_read_term_condition),
                root.findViewById(R.id.spinner), root.findViewById(R.id.rl_loader), root.findViewById(R.id.iv_loader2),
                root.findViewById(R.id.et_city));
    }
}
