/*
 * Inflates fragment_kyc_start_screen and keeps the Start and Later rows, the info text and the
 * loader overlay; inflate builds the layout unattached, adds it to the parent on request and fills
 * the constructor from findViewById lookups on the new root, in the constructor's parameter order.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralevex.davai.R;

/**
 * View holder for the KYC start screen (fragment_kyc_start_screen): Start, Later, the hint shown
 * after the first Later and the loader.
 */
public final class FragmentKycStartScreenBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout llStartKyc;
    public final LinearLayout llLater;
    public final TextView tvInfo;
    public final RelativeLayout rlLoader;
    public final ImageView ivLoader;

    public FragmentKycStartScreenBinding(ConstraintLayout rootView, LinearLayout llStartKyc, LinearLayout llLater,
                                         TextView tvInfo, RelativeLayout rlLoader, ImageView ivLoader) {
        this.rootView = rootView;
        this.llStartKyc = llStartKyc;
        this.llLater = llLater;
        this.tvInfo = tvInfo;
        this.rlLoader = rlLoader;
        this.ivLoader = ivLoader;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentKycStartScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The top element must be a ConstraintLayout for the cast below; the lookups are passed on
        // as returned, so an id missing from the layout leaves its field null, and parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_kyc_start_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentKycStartScreenBinding((ConstraintLayout) root, root.findViewById(R.id.ll_start_kyc),
                root.findViewById(R.id.ll_later), root.findViewById(R.id.tv_info), root.findViewById(R.id.rl_loader),
                root.findViewById(R.id.iv_loader));
    }
}
