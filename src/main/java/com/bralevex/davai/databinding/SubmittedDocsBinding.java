/*
 * Inflates the submitted documents layout and keeps its views. These are the back button, the
 * uploaded count with its progress bar, the document list, and the GST panel with its info text
 * and upload and view buttons. The loader and the connectivity panel with its error texts and
 * Refresh are kept too. inflate finds each view by id once and passes the results to the
 * constructor by position, and getRoot returns the tree.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

/**
 * Holder for the submitted documents screen (submitted_docs): the uploaded count and its progress,
 * the document list, the optional GST panel (upload or view), the loader and the connectivity
 * panel. The GST upload and view rows are also reached as gstUploadLayout and gstPendingLayout.
 */
public final class SubmittedDocsBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final View ivBack;
    public final TextView uploadedCount;
    public final ProgressBar progressDocs;
    public final RecyclerView rvDocs;
    public final View additionalGstView;
    public final View gstInfo;
    public final View btnUploadGstAdd;
    public final View btnViewAddGst;
    /**
     * Same object as btnUploadGstAdd, not a separate view: a visibility change or listener set
     * through either name affects both.
     */
    public final View gstUploadLayout;
    /**
     * Same object as btnViewAddGst, assigned from that same constructor argument.
     */
    public final View gstPendingLayout;
    public final View rlLoader;
    public final View ivLoader;
    public final View connectivityView;
    public final TextView tvError;
    public final TextView tvMsg;
    public final View btnRefresh;

    /**
     * Takes fifteen arguments but fills seventeen fields; the extra two are the aliases. Arguments
     * bind by position, and nine are plain View, so a swapped pair compiles unnoticed.
     */
    public SubmittedDocsBinding(@NonNull ConstraintLayout rootView, View ivBack, TextView uploadedCount,
            ProgressBar progressDocs, RecyclerView rvDocs, View additionalGstView, View gstInfo, View btnUploadGstAdd,
            View btnViewAddGst, View rlLoader, View ivLoader, View connectivityView, TextView tvError, TextView tvMsg,
            View btnRefresh) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.uploadedCount = uploadedCount;
        this.progressDocs = progressDocs;
        this.rvDocs = rvDocs;
        this.additionalGstView = additionalGstView;
        this.gstInfo = gstInfo;
        this.btnUploadGstAdd = btnUploadGstAdd;
        this.btnViewAddGst = btnViewAddGst;
        this.gstUploadLayout = btnUploadGstAdd;
        this.gstPendingLayout = btnViewAddGst;
        this.rlLoader = rlLoader;
        this.ivLoader = ivLoader;
        this.connectivityView = connectivityView;
        this.tvError = tvError;
        this.tvMsg = tvMsg;
        this.btnRefresh = btnRefresh;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true. Supplying it to the inflater with
     * attach set to false gives the root its layout params from parent, and addView attaches only
     * on request.
     */
    public static SubmittedDocsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.submitted_docs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The id tv_gst_info feeds the gstInfo field. A missing id leaves its field null, and a
        // top view that is not a ConstraintLayout throws ClassCastException at the cast.
        return new SubmittedDocsBinding((ConstraintLayout) root, root.findViewById(R.id.iv_back),
                root.findViewById(R.id.tv_uploaded_count), root.findViewById(R.id.progress_docs),
                root.findViewById(R.id.rv_docs), root.findViewById(R.id.additional_gst_view),
                root.findViewById(R.id.tv_gst_info), root.findViewById(R.id.btn_upload_gst_add),
                root.findViewById(R.id.btn_view_add_gst), root.findViewById(R.id.rl_loader),
                root.findViewById(R.id.iv_loader), root.findViewById(R.id.connectivity_view),
                root.findViewById(R.id.tv_error), root.findViewById(R.id.tv_msg), root.findViewById(R.id.btn_refresh));
    }
}
