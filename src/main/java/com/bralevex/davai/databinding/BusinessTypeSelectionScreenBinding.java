/*
 * Looks up the business type screen's views from a root view in its constructor. These cover the
 * registered and unregistered options with their radio buttons, the text views listed under each
 * option, back, skip, Proceed and the loader. Unlike holders that receive each view as an
 * argument, this one needs only the root, so inflate just inflates the layout and hands it over.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevex.davai.R;

/**
 * View holder for business_type_selection_screen. The Proceed button is reachable as llProceed and
 * as submitButton, the loader as ivLoader and as loaderImage.
 */
public final class BusinessTypeSelectionScreenBinding {
    public final View rootView;
    public final View submitButton;
    public final ImageView loaderImage;
    /**
     * Five views for the registered choice and three below for the unregistered one, each taken
     * from its own id.
     */
    public final TextView doc1Reg, doc2Reg, doc3Reg, doc4Reg, doc5Reg;
    public final TextView doc1Unreg, doc2Unreg, doc3Unreg;
    public final View ivBack;
    public final View registeredBus;
    public final View unregisteredBus;
    public final CompoundButton rbRegisteredBus;
    public final CompoundButton rbUnregisteredBus;
    public final View btnSkip;
    public final View llProceed;
    public final ImageView ivLoader;

    public BusinessTypeSelectionScreenBinding(View rootView) {
        this.rootView = rootView;
        // The chained assignment stores one view under both names, so llProceed == submitButton;
        // the next line does the same for the loader. An id absent from the layout leaves its
        // field null instead of throwing.
        llProceed = submitButton = rootView.findViewById(R.id.ll_proceed);
        ivLoader = loaderImage = rootView.findViewById(R.id.iv_loader);
        doc1Reg = rootView.findViewById(R.id.doc1_reg);
        doc2Reg = rootView.findViewById(R.id.doc2_reg);
        doc3Reg = rootView.findViewById(R.id.doc3_reg);
        doc4Reg = rootView.findViewById(R.id.doc4_reg);
        doc5Reg = rootView.findViewById(R.id.doc5_reg);
        doc1Unreg = rootView.findViewById(R.id.doc1_unreg);
        doc2Unreg = rootView.findViewById(R.id.doc2_unreg);
        doc3Unreg = rootView.findViewById(R.id.doc3_unreg);
        ivBack = rootView.findViewById(R.id.iv_back);
        registeredBus = rootView.findViewById(R.id.registered_bus);
        unregisteredBus = rootView.findViewById(R.id.unregistered_bus);
        rbRegisteredBus = rootView.findViewById(R.id.rb_registered_bus);
        rbUnregisteredBus = rootView.findViewById(R.id.rb_unregistered_bus);
        btnSkip = rootView.findViewById(R.id.btn_skip);
    }

    public View getRoot() {
        return rootView;
    }

    public static BusinessTypeSelectionScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.business_type_selection_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BusinessTypeSelectionScreenBinding(root);
    }
}
