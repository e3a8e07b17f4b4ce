/*
 * Wraps an already inflated item-selection screen and exposes its header, image, submit and next
 * controls, back button, loader, shipment list and selection count. bind casts the given root to
 * ConstraintLayout and passes one findViewById result per field to the constructor, in the same
 * order as the fields; nothing is inflated here.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

/**
 * Holder for the item step of a return or refund (fragment_replacement_products_screen): the
 * header and its image, the shipments with their items, the "N Selected" count, the submit button
 * and the loader.
 */
public final class FragmentReplacementProductsScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView header;
    public final ImageView imageView;
    public final TextView tvSubmit;
    public final View ivBack;
    public final View btnNext;
    public final View rlLoader;
    public final View ivLoader;
    public final RecyclerView rvShipments;
    public final TextView tvSelectCount;

    /**
     * Public and positional: ivBack, btnNext, rlLoader and ivLoader are all typed View, so
     * swapping any two of them at a call still compiles.
     */
    public FragmentReplacementProductsScreenBinding(@NonNull ConstraintLayout rootView, TextView header,
            ImageView imageView, TextView tvSubmit, View ivBack, View btnNext, View rlLoader, View ivLoader,
            RecyclerView rvShipments, TextView tvSelectCount) {
        this.rootView = rootView;
        this.header = header;
        this.imageView = imageView;
        this.tvSubmit = tvSubmit;
        this.ivBack = ivBack;
        this.btnNext = btnNext;
        this.rlLoader = rlLoader;
        this.ivLoader = ivLoader;
        this.rvShipments = rvShipments;
        this.tvSelectCount = tvSelectCount;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentReplacementProductsScreenBinding bind(View root) {
        // The root must be a ConstraintLayout or the cast throws ClassCastException; an id absent
        // from the layout yields a null field.
        return new FragmentReplacementProductsScreenBinding((ConstraintLayout) root, root.findViewById(R.id.header),
                root.findViewById(R.id.imageView), root.findViewById(R.id.tv_submit), root.findViewById(R.id.iv_back),
                root.findViewById(R.id.btn_next), root.findViewById(R.id.rl_loader), root.findViewById(R.id.iv_loader),
                root.findViewById(R.id.rv_shipments), root.findViewById(R.id.tv_select_count));
    }
}
