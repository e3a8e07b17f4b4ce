/*
 * Holds direct references to views of an address entry form so callers can reach them without
 * looking each one up by id. The constructor takes every view of the form by position but keeps
 * six of them, among them the root layout, the apartment field, the back icon and the country
 * spinner with its label. Nothing here inflates a layout or binds data, so whoever builds it must
 * already hold every view.
 */
package com.bralevex.davai.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

public final class AddressFormBinding {
    public final RelativeLayout rootView;
    public final EditText etApartment;
    public final ImageView ivBack;
    public final RelativeLayout rootRelativeLayout;
    public final Spinner selectCountrySpinner;
    public final TextView tvCountrySpinner;

    /**
     * All 47 arguments are positional, so a caller must pass each one in this exact order even
     * though only the six assigned below are kept; the rest are dropped after the call. Swapping
     * two arguments of the same type, such as two EditText fields, would compile and put the wrong
     * view in a field.
     */
    public AddressFormBinding(RelativeLayout rootView, EditText etApartment, EditText etCity, EditText etCounty, EditText etFname, EditText etLname, EditText etMobile, EditText etPincode, EditText etRegion, EditText etState, EditText etStreetAddress, ImageView ivAdd, ImageView ivBack, LinearLayout llParent, ImageView leadingImage, RadioButton rbBusiness, RadioButton rbCity, RadioButton rbCounty, RadioButton rbHome, RadioButton rbRegion, RadioButton rbState, RadioGroup rgAddreass, RadioGroup rgRegion, RelativeLayout rootRelativeLayout, Spinner selectCountrySpinner, FrameLayout spinnerLayout, LinearLayout title, TextView tvApartment, TextView tvBackMain, TextView tvBusiness, TextView tvCB, TextView tvCB_, TextView tvCB__, TextView tvCity, TextView tvCounty, TextView tvFName, TextView tvHome, TextView tvLName, TextView tvPincode, TextView tvRegion, TextView tvRegionLabel, TextView tvState, TextView tvStreetAddress, TextView tvSubmit, TextView tvCountrySpinner, TextView toolbarLabel, TextView tvHint) {
        this.rootView = rootView;
        this.etApartment = etApartment;
        this.ivBack = ivBack;
        this.rootRelativeLayout = rootRelativeLayout;
        this.selectCountrySpinner = selectCountrySpinner;
        this.tvCountrySpinner = tvCountrySpinner;
    }
}
