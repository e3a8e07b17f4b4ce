/*
 * Inflates the refund or replacement notice layout and keeps direct references to its views.
 * inflate looks up each child by id once and passes the results to the constructor in parameter
 * order. getRoot then returns the same inflated tree for the caller to display. Every field is
 * final and set only in the constructor, so each inflated tree gets exactly one set of lookups.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralevex.davai.R;

/**
 * Holder for a refund or replacement status notice (order_progress_notification_screen): the
 * approved panel and the declined panel, each with its image, message and order id, the contact
 * button and the terms link.
 */
public final class OrderProgressNotificationScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final View ivBack;
    public final ImageView imageView;
    public final ImageView imageView3;
    public final TextView msg1;
    public final TextView msg2;
    public final TextView msg3;
    public final View requestView;
    public final View requestDeclinedView;
    public final TextView tvOrderId;
    public final TextView tvOrderId3;
    public final View btnContact;
    public final View termsBtn;

    /**
     * Arguments bind by position, and several neighbours share a type: three message TextViews,
     * two order-id TextViews and five plain Views. A swapped pair in inflate still compiles but
     * wires the wrong widget to a field.
     */
    public OrderProgressNotificationScreenBinding(@NonNull ConstraintLayout rootView, View ivBack, ImageView imageView,
            ImageView imageView3, TextView msg1, TextView msg2, TextView msg3, View requestView, View requestDeclinedView,
            TextView tvOrderId, TextView tvOrderId3, View btnContact, View termsBtn) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.imageView = imageView;
        this.imageView3 = imageView3;
        this.msg1 = msg1;
        this.msg2 = msg2;
        this.msg3 = msg3;
        this.requestView = requestView;
        this.requestDeclinedView = requestDeclinedView;
        this.tvOrderId = tvOrderId;
        this.tvOrderId3 = tvOrderId3;
        this.btnContact = btnContact;
        this.termsBtn = termsBtn;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OrderProgressNotificationScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is handed to the inflater with attach set to false so that the root gets its
        // layout params from parent. Attaching, when asked for, is done by the addView below, so a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.order_progress_notification_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A top view that is not a ConstraintLayout throws ClassCastException at the cast. An id
        // absent from the layout leaves its field null.
        return new OrderProgressNotificationScreenBinding((ConstraintLayout) root, root.findViewById(R.id.iv_back),
                root.findViewById(R.id.imageView), root.findViewById(R.id.imageView3), root.findViewById(R.id.msg1),
                root.findViewById(R.id.msg2), root.findViewById(R.id.msg3), root.findViewById(R.id.request_view),
                root.findViewById(R.id.request_declined_view), root.findViewById(R.id.tv_order_id),
                root.findViewById(R.id.tv_order_id3), root.findViewById(R.id.btn_contact), root.findViewById(R.id.terms_btn));
    }
}
