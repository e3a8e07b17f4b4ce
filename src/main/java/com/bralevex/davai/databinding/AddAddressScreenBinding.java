/*
 * Holds direct references to the address form's views so screen code can read the entered fields,
 * toggle the two checkboxes, drive the state spinner and show or hide the loaders without repeated
 * lookups. The caller supplies each field once through the constructor. Nothing here inflates or
 * searches the layout, so each reference is whatever view was passed, null included.
 */
package com.bralevex.davai.databinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A plain holder for the views of add_address_screen, which AddAddressScreen looks up itself and
 * passes in. It keeps the form fields, the save button with its label, the state spinner and the
 * loaders; the labels, guide texts, image and the spinner's frame are passed in but not
 * kept.
 */
public final class AddAddressScreenBinding {
    public final ConstraintLayout rootView;
    public final RelativeLayout addAddress;
    public final CheckBox cbDefaultDelivery;
    public final CheckBox cbPrimary;
    public final EditText etAddress1;
    public final EditText etAddress2;
    public final EditText etCity;
    public final EditText etLandmark;
    public final EditText etMobile;
    public final EditText etName;
    public final EditText etPincode;
    public final EditText etState;
    public final TextView header;
    public final ImageView ivBack;
    public final ImageView ivLoader;
    public final ImageView ivLoader2;
    public final RelativeLayout rlLoader;
    public final Spinner spinner;
    public final TextView tvConfirmLocation;

    /**
     * Arguments are matched by position only, and many share a type: swapping two of the eight
     * EditText parameters still compiles and silently wires, say, the name field into the mobile
     * slot. The image, stateSpinner and the tv label views are accepted but dropped, so callers
     * cannot reach them through this object.
     */
    public AddAddressScreenBinding(ConstraintLayout rootView, RelativeLayout addAddress, CheckBox cbDefaultDelivery,
            CheckBox cbPrimary, EditText etAddress1, EditText etAddress2, EditText etCity, EditText etLandmark,
            EditText etMobile, EditText etName, EditText etPincode, EditText etState, TextView header, ImageView image,
            ImageView ivBack, ImageView ivLoader, ImageView ivLoader2, RelativeLayout rlLoader, Spinner spinner,
            FrameLayout stateSpinner, TextView tvAddress1, TextView tvAddress2, TextView tvCity,
            TextView tvConfirmLocation, TextView tvGuid, TextView tvGuid2, TextView tvLandmark, TextView tvMobile,
            TextView tvName, TextView tvPincode, TextView tvState) {
        this.rootView = rootView;
        this.addAddress = addAddress;
        this.cbDefaultDelivery = cbDefaultDelivery;
        this.cbPrimary = cbPrimary;
        this.etAddress1 = etAddress1;
        this.etAddress2 = etAddress2;
        this.etCity = etCity;
        this.etLandmark = etLandmark;
        this.etMobile = etMobile;
        this.etName = etName;
        this.etPincode = etPincode;
        this.etState = etState;
        this.header = header;
        this.ivBack = ivBack;
        this.ivLoader = ivLoader;
        this.ivLoader2 = ivLoader2;
        this.rlLoader = rlLoader;
        this.spinner = spinner;
        this.tvConfirmLocation = tvConfirmLocation;
    }

    /**
     * Typed as ConstraintLayout so callers need no cast; it is the view passed in, not a fresh
     * lookup.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
