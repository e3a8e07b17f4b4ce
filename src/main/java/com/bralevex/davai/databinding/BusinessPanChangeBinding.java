/*
 * Gives the PAN change screen typed access to its layout root, back arrow, PAN field, submit
 * button and loader. It is built either by inflate or by passing the views in.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralevex.davai.R;

/**
 * Holder for the business PAN change screen (business_pan_change_screen): back, the PAN field,
 * Submit (contentView, hidden while the request runs) and the loader (progressView).
 */
public final class BusinessPanChangeBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final View ivBack;
    public final EditText panInput;
    public final View contentView;
    public final View progressView;

    public BusinessPanChangeBinding(@NonNull ConstraintLayout rootView, View ivBack, EditText panInput, View contentView,
            View progressView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.panInput = panInput;
        this.contentView = contentView;
        this.progressView = progressView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BusinessPanChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.business_pan_change_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById's generic return type is inferred from each parameter, so et_business_pan
        // must be an EditText and the root a ConstraintLayout, or a ClassCastException is thrown
        // here. Ids missing from the layout arrive as null.
        return new BusinessPanChangeBinding((ConstraintLayout) root, root.findViewById(R.id.iv_back),
                root.findViewById(R.id.et_business_pan), root.findViewById(R.id.tv_submit), root.findViewById(R.id.iv_loader));
    }
}
