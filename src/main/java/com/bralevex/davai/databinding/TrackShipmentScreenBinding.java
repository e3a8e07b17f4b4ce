/*
 * Holds the views of one shipment's tracking layout, built by inflate: the layout is inflated
 * unattached, added to the parent on request, and each child is then found by id under the new
 * root. The fields are final and set once in the constructor, and getRoot hands back the inflated
 * ConstraintLayout for callers that place it themselves.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralevex.davai.R;
import com.bralevex.davai.trackingProgress.SignSeekBar;

/**
 * View holder for one shipment's tracking (track_shipment_screen): the step bar, the current
 * status with its date, "View details" and the loader.
 */
public final class TrackShipmentScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final SignSeekBar statusSeekbar;
    public final TextView viewDetails;
    public final RelativeLayout rlLoader;
    public final ImageView ivLoader;
    public final TextView tvCurrentStatus;
    public final TextView tvCurrentStatusDate;

    /**
     * Arguments are stored in order without checks; inflate is where each one is matched to its
     * layout id.
     */
    public TrackShipmentScreenBinding(@NonNull ConstraintLayout rootView, SignSeekBar statusSeekbar, TextView viewDetails,
            RelativeLayout rlLoader, ImageView ivLoader, TextView tvCurrentStatus, TextView tvCurrentStatusDate) {
        this.rootView = rootView;
        this.statusSeekbar = statusSeekbar;
        this.viewDetails = viewDetails;
        this.rlLoader = rlLoader;
        this.ivLoader = ivLoader;
        this.tvCurrentStatus = tvCurrentStatus;
        this.tvCurrentStatusDate = tvCurrentStatusDate;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TrackShipmentScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value the layout's own root rather than the parent,
        // which keeps the ConstraintLayout cast below valid; the attach flag is honoured by the
        // addView call that follows.
        View root = inflater.inflate(R.layout.track_shipment_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById returns null for an id absent from the layout, so any field except rootView
        // can end up null.
        return new TrackShipmentScreenBinding((ConstraintLayout) root, root.findViewById(R.id.status_seekbar),
                root.findViewById(R.id.view_details), root.findViewById(R.id.rl_loader), root.findViewById(R.id.iv_loader),
                root.findViewById(R.id.tv_current_status), root.findViewById(R.id.tv_current_status_date));
    }
}
