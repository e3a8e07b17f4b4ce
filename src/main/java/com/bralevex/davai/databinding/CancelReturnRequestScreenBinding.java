/*
 * Exposes the views used to list a request's shipments, show how many items are selected, submit
 * the cancellation and show a loader. It is built by inflate from cancel_return_request_screen or
 * from views passed in.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

/**
 * Holder for cancelling a return or refund request (cancel_return_request_screen): the header,
 * the request's shipment with its items, the "N Selected" count, the submit button with its label
 * and the loader.
 */
public final class CancelReturnRequestScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final View ivBack;
    /** The submit button's label, which takes the clicks. */
    public final TextView btnNext;
    public final View rlLoader;
    public final View ivLoader;
    public final TextView header;
    public final RecyclerView rvShipments;
    /** The submit button's background. */
    public final View btnSubmit;
    public final TextView tvSelectedCount;

    /**
     * Arguments are positional. header, btnNext and tvSelectedCount are all TextViews, and ivBack,
     * rlLoader, ivLoader and btnSubmit are all Views, so misordered arguments compile and bind the
     * wrong views.
     */
    public CancelReturnRequestScreenBinding(@NonNull ConstraintLayout rootView, View ivBack, TextView btnNext,
            View rlLoader, View ivLoader, TextView header, RecyclerView rvShipments, View btnSubmit,
            TextView tvSelectedCount) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.btnNext = btnNext;
        this.rlLoader = rlLoader;
        this.ivLoader = ivLoader;
        this.header = header;
        this.rvShipments = rvShipments;
        this.btnSubmit = btnSubmit;
        this.tvSelectedCount = tvSelectedCount;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and then calls parent.addView when asked, so root stays the
     * layout's own ConstraintLayout for the cast and the lookups. btn_next feeds btnNext and
     * btn_submit feeds btnSubmit.
     */
    public static CancelReturnRequestScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cancel_return_request_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CancelReturnRequestScreenBinding((ConstraintLayout) root, root.findViewById(R.id.iv_back),
                root.findViewById(R.id.btn_next), root.findViewById(R.id.rl_loader), root.findViewById(R.id.iv_loader),
                root.findViewById(R.id.header), root.findViewById(R.id.rv_shipments), root.findViewById(R.id.btn_submit),
                root.findViewById(R.id.tv_selected_count));
    }
}
