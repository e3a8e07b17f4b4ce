/*
 * Wraps an already inflated return result layout and keeps the views the caller shows, hides or
 * fills: three images, three messages and three order id texts, the or view, the refund note and
 * back. bind takes the root, casts it to ConstraintLayout and fills the constructor from one
 * findViewById per field, in field order.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralevex.davai.R;

/**
 * Holder for the result of a return or refund request (fragment_return_order_progress_screen):
 * the request, processed and declined panels, each with its image, message and order id, and the
 * replacement and refund notes.
 */
public final class FragmentReturnOrderProgressBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final View ivBack;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final TextView msg1;
    public final TextView msg2;
    public final TextView msg3;
    public final View or;
    public final View refundInfo;
    public final TextView tvOrderId;
    public final TextView tvOrderId2;
    public final TextView tvOrderId3;

    /**
     * Several parameters share a type (three ImageViews, six TextViews), so only the order of the
     * arguments decides which view lands in which numbered field.
     */
    public FragmentReturnOrderProgressBinding(@NonNull ConstraintLayout rootView, View ivBack, ImageView imageView,
            ImageView imageView2, ImageView imageView3, TextView msg1, TextView msg2, TextView msg3, View or,
            View refundInfo, TextView tvOrderId, TextView tvOrderId2, TextView tvOrderId3) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.msg1 = msg1;
        this.msg2 = msg2;
        this.msg3 = msg3;
        this.or = or;
        this.refundInfo = refundInfo;
        this.tvOrderId = tvOrderId;
        this.tvOrderId2 = tvOrderId2;
        this.tvOrderId3 = tvOrderId3;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentReturnOrderProgressBinding bind(View root) {
        // Nothing is inflated here; the root must already hold this layout, and any id it lacks
        // leaves the matching field null.
        return new FragmentReturnOrderProgressBinding((ConstraintLayout) root, root.findViewById(R.id.iv_back),
                root.findViewById(R.id.imageView), root.findViewById(R.id.imageView2), root.findViewById(R.id.imageView3),
                root.findViewById(R.id.msg1), root.findViewById(R.id.msg2), root.findViewById(R.id.msg3),
                root.findViewById(R.id.or), root.findViewById(R.id.refund_info), root.findViewById(R.id.tv_order_id),
                root.findViewById(R.id.tv_order_id2), root.findViewById(R.id.tv_order_id3));
    }
}
