package com.bralevex.davai.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * View holder for the tracking sheet (track_shipment_bottom_sheet); TrackShipmentBottomSheet looks
 * the views up itself and passes them in by position. The header, icon and label texts are
 * accepted but not kept.
 */
public final class TrackShipmentBottomSheetBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView estimatedDelivery;
    public final TextView estimatedDeliveryLabel;
    public final ImageView estimatedOverlay;
    public final TextView orderId;
    public final TextView orderStatus;
    public final ViewPager pager;
    public final TabLayout tabLayout;

    public TrackShipmentBottomSheetBinding(@NonNull ConstraintLayout rootView, TextView estimatedDelivery,
            TextView estimatedDeliveryLabel, ImageView estimatedOverlay, TextView header, ImageView icon, TextView orderId,
            TextView orderIdLabel, TextView orderStatus, TextView orderStatusLabel, ViewPager pager, TabLayout tabLayout) {
        this.rootView = rootView;
        this.estimatedDelivery = estimatedDelivery;
        this.estimatedDeliveryLabel = estimatedDeliveryLabel;
        this.estimatedOverlay = estimatedOverlay;
        this.orderId = orderId;
        this.orderStatus = orderStatus;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }
}
