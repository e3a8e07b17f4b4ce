/*
 * Binds the address picker sheet to its views. bind looks up each child of an already inflated
 * root by id and passes the results to the constructor, and getRoot returns that same root. Since
 * bind neither inflates nor attaches, the caller owns creating the view tree and adding it to the
 * sheet.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

/**
 * Holder for select_address_bottom_sheet: the header and hint, the address list, the "use my
 * location" row, the loader and the error panel with its Refresh button.
 */
public final class SelectAddressBinding {
    public final LinearLayout rootView;
    public final RelativeLayout addressView;
    public final TextView btnRefresh;
    public final LinearLayout connectivityView;
    public final TextView header;
    public final ImageView ivLoader;
    public final RelativeLayout loaderView;
    public final RecyclerView rvAddress;
    public final TextView tvError;
    public final TextView tvInfo;
    public final TextView tvMsg;
    public final TextView useMyLocation;

    public SelectAddressBinding(LinearLayout rootView, RelativeLayout addressView, TextView btnRefresh,
            LinearLayout connectivityView, TextView header, ImageView ivLoader, RelativeLayout loaderView,
            RecyclerView rvAddress, TextView tvError, TextView tvInfo, TextView tvMsg, TextView useMyLocation) {
        this.rootView = rootView;
        this.addressView = addressView;
        this.btnRefresh = btnRefresh;
        this.connectivityView = connectivityView;
        this.header = header;
        this.ivLoader = ivLoader;
        this.loaderView = loaderView;
        this.rvAddress = rvAddress;
        this.tvError = tvError;
        this.tvInfo = tvInfo;
        this.tvMsg = tvMsg;
        this.useMyLocation = useMyLocation;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * root must be a LinearLayout, or the cast throws ClassCastException. A null root passes the
     * cast and then fails with NullPointerException at the first findViewById. Each id not found
     * under root yields a null field, and a found view of a type other than its parameter throws
     * ClassCastException.
     */
    public static SelectAddressBinding bind(View root) {
        return new SelectAddressBinding((LinearLayout) root, root.findViewById(R.id.address_view),
                root.findViewById(R.id.btn_refresh), root.findViewById(R.id.connectivity_view),
                root.findViewById(R.id.header), root.findViewById(R.id.iv_loader), root.findViewById(R.id.loader_view),
                root.findViewById(R.id.rv_address), root.findViewById(R.id.tv_error), root.findViewById(R.id.tv_info),
                root.findViewById(R.id.tv_msg), root.findViewById(R.id.use_my_location));
    }
}
