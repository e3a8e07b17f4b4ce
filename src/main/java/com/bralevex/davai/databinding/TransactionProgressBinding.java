/*
 * Holds the payment result layout's views, built by inflate: the layout is inflated unattached,
 * added to the parent on request, and each field is then found by id under the new root. Success
 * and failure each get their own order id text and summary view, while the retry button and loader
 * sit in the same tree. The fields are final and set only in the constructor.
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
 * Holder for the payment result screen (transaction_progress): the success and failed views with
 * their order ids and buttons, continue shopping, and the loader shown while a payment is retried.
 */
public final class TransactionProgressBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final View successView;
    public final View failedView;
    public final TextView orderIdText;
    public final TextView orderIdFailedText;
    public final View orderSummary;
    public final View orderSummaryFailed;
    public final View continueShopping;
    public final View retryPayment;
    public final View loaderLayout;
    public final ImageView loaderImage;

    public TransactionProgressBinding(@NonNull ConstraintLayout rootView, View successView, View failedView,
            TextView orderIdText, TextView orderIdFailedText, View orderSummary, View orderSummaryFailed,
            View continueShopping, View retryPayment, View loaderLayout, ImageView loaderImage) {
        this.rootView = rootView;
        this.successView = successView;
        this.failedView = failedView;
        this.orderIdText = orderIdText;
        this.orderIdFailedText = orderIdFailedText;
        this.orderSummary = orderSummary;
        this.orderSummaryFailed = orderSummaryFailed;
        this.continueShopping = continueShopping;
        this.retryPayment = retryPayment;
        this.loaderLayout = loaderLayout;
        this.loaderImage = loaderImage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TransactionProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the returned View is the layout root and the cast
        // to ConstraintLayout holds.
        View root = inflater.inflate(R.layout.transaction_progress, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Field names differ from ids: orderIdText is tv_order_id, orderIdFailedText
        // tv_order_id_failed, loaderLayout rl_loader and loaderImage iv_loader; an id missing from
        // the layout leaves its field null.
        return new TransactionProgressBinding((ConstraintLayout) root, root.findViewById(R.id.success_view),
                root.findViewById(R.id.failed_view), root.findViewById(R.id.tv_order_id),
                root.findViewById(R.id.tv_order_id_failed), root.findViewById(R.id.order_summary),
                root.findViewById(R.id.order_summary_failed), root.findViewById(R.id.continue_shopping),
                root.findViewById(R.id.retry_payment), root.findViewById(R.id.rl_loader),
                root.findViewById(R.id.iv_loader));
    }
}
