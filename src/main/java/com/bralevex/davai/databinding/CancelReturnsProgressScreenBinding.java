/*
 * Holds the order id text and back arrow of the cancel-returns result layout; inflate builds it
 * from cancel_returns_progress_screen.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralevex.davai.R;

/**
 * Holder for the result of cancelling a return request (cancel_returns_progress_screen): the
 * order id and the back arrow.
 */
public final class CancelReturnsProgressScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView tvOrderId;
    public final View ivBack;

    public CancelReturnsProgressScreenBinding(@NonNull ConstraintLayout rootView, TextView tvOrderId, View ivBack) {
        this.rootView = rootView;
        this.tvOrderId = tvOrderId;
        this.ivBack = ivBack;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated unattached, with addView afterwards when attachToParent is true,
     * because an attached inflate returns parent and the ConstraintLayout cast would then fail.
     * tv_order_id must be a TextView.
     */
    public static CancelReturnsProgressScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cancel_returns_progress_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CancelReturnsProgressScreenBinding((ConstraintLayout) root, root.findViewById(R.id.tv_order_id),
                root.findViewById(R.id.iv_back));
    }
}
