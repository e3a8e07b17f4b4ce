package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the cancel order screen (cancel_order_screen): the back arrow, the reason list, the
 * text box for "Other reasons", Next and the loader.
 */
public final class CancelOrderBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final View btnNext;
    public final EditText etReason;
    /** The back arrow (iv_back). */
    public final View imageView;
    public final View loaderIcon;
    public final View loaderLayout;
    public final RecyclerView rvReasons;

    public CancelOrderBinding(@NonNull ConstraintLayout rootView, RelativeLayout btnNext, EditText etReason,
            ImageView imageView, ImageView ivBack, ImageView ivLoader, TextView reasonTitle, RelativeLayout rlLoader,
            RecyclerView rvReasons, TextView tvHeader) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etReason = etReason;
        this.imageView = ivBack;
        this.loaderIcon = ivLoader;
        this.loaderLayout = rlLoader;
        this.rvReasons = rvReasons;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
