package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevex.davai.R;

/**
 * Holder for address_map_screen: the place search box, the fetched area and address, the Change
 * and back buttons and the Confirm Location button with its label. The map itself is a child
 * fragment of the screen and is not held here.
 */
public final class AddressMapScreenBinding {
    public final RelativeLayout rootView;
    public final TextView autocomplete;
    public final TextView btnChange;
    public final RelativeLayout confirmLocation;
    public final ImageView ivBack;
    public final TextView tvAddress;
    public final TextView tvArea;
    public final TextView tvConfirmLocation;

    public AddressMapScreenBinding(RelativeLayout rootView, TextView autocomplete, TextView btnChange,
            RelativeLayout confirmLocation, ImageView ivBack, TextView tvAddress, TextView tvArea,
            TextView tvConfirmLocation) {
        this.rootView = rootView;
        this.autocomplete = autocomplete;
        this.btnChange = btnChange;
        this.confirmLocation = confirmLocation;
        this.ivBack = ivBack;
        this.tvAddress = tvAddress;
        this.tvArea = tvArea;
        this.tvConfirmLocation = tvConfirmLocation;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static AddressMapScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.address_map_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AddressMapScreenBinding((RelativeLayout) root, root.findViewById(R.id.autocomplete),
                root.findViewById(R.id.btn_change), root.findViewById(R.id.confirm_location),
                root.findViewById(R.id.iv_back), root.findViewById(R.id.tv_address), root.findViewById(R.id.tv_area),
                root.findViewById(R.id.tv_confirm_location));
    }
}
