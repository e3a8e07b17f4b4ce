/*
 * Lets the user enter a delivery address and either create it on the server or update one already
 * chosen, then announces the result to the rest of the app by local broadcast and closes the host
 * activity. onCreateView builds the view binding, and onViewCreated pre-fills the form from the
 * activity-scoped view model's selected address or, failing that, from a JSON location result
 * passed in the arguments, then loads the state list and wires the listeners. Each edit in the
 * eight text fields and each state pick reruns validateForm, which only repaints the submit
 * button. The click handler reruns it and chooses between a direct request and a confirmation
 * dialog when the primary address is involved. A pincode of six or more characters triggers a
 * server lookup that fills the city and moves the state spinner, and the network callbacks share
 * selectedState, savedAddress and kycUpdated with the form code.
 */
package com.bralevex.davai.address;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.segment.analytics.Properties;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.address.location.AddressResult;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.address.Address2;
import com.bralevex.davai.api.models.address.AddressResponse;
import com.bralevex.davai.api.models.address.StateListResponse;
import com.bralevex.davai.api.models.signup.LocationResponse;
import com.bralevex.davai.databinding.AddAddressScreenBinding;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment whose members are public. Several listeners and callbacks are constructed with this
 * screen, or with a response handler that exposes it, instead of being written inline.
 */
public class AddAddressScreen extends BaseFragment {

    /**
     * Set only in onCreateView, once every required view has been found. Every other method
     * dereferences it without a null check, so none of them may run before the view has been
     * created.
     */
    public AddAddressScreenBinding binding;
    /**
     * Taken from the activity's ViewModelProvider in onViewCreated, so it is the same instance
     * that other fragments of that activity get. Its selectedAddress decides between update mode
     * and add mode.
     */
    public AddressViewModel viewModel;
    /**
     * Rotation loaded in onViewCreated and shared by two spinner images: ivLoader while a save
     * request runs, and ivLoader2 inside the full-screen loader overlay.
     */
    public Animation progressAnimation;
    /**
     * The state name sent with every request. It starts as the spinner placeholder text, and
     * validateForm compares it case-insensitively against that same literal, so changing one
     * string means changing the other.
     */
    public String selectedState = "Select State";
    /**
     * Parsed from the newAddressObject argument. It stays null when the argument is absent or
     * cannot be parsed, and the pre-fill reads it only when no saved address is being edited.
     */
    public AddressResult locationAddress;
    /**
     * The address being edited, or null in add mode. The click handler reads it to choose between
     * update and add, and updateExistingAddress uses its id in the request path. Each successful
     * response replaces it with the server's copy before that copy is broadcast.
     */
    public com.bralevex.davai.api.models.login.Address2 savedAddress;
    public StateListAdapter cachedState;
    /**
     * Spinner position restored when a pincode lookup fails with an error body, which puts the
     * spinner back on its first item.
     */
    public static final int PLACEHOLDER_INDEX = 0;
    /**
     * lookupPincode scans this list by index and hands the matching index straight to the spinner.
     * The list order therefore has to match the spinner's items one for one, or the wrong state
     * gets selected.
     */
    public List<StateListResponse.StateItem> stateList;
    /**
     * Reset to false in onViewCreated. When it is true at the moment an add or update succeeds, a
     * KycUpdateReceiver broadcast is sent as well, and the update path also records its own
     * analytics event.
     */
    public boolean kycUpdated = false;
    /**
     * Analytics helper. It supplies trackAddressSaved, and the property names, event name and
     * options used for the update event sent when the KYC flag is set.
     */
    public AnalyticsTracker sessionStore = new AnalyticsTracker();


    /**
     * Inflates the layout and looks up each view the binding needs, with one nested null check per
     * view. Just before each lookup, that view's id is stored in id. When a lookup returns null,
     * control falls through every enclosing block to the throw, and the message names exactly that
     * view. For example, if et_city were absent, the checks from add_address through et_address2
     * pass, id becomes R.id.et_city, findViewById returns null, and the exception names et_city.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View root = inflater.inflate(R.layout.add_address_screen, container, false);
        // id starts at the first view looked up and is moved forward before each later lookup.
        // Only the exception message reads it.
        int id = R.id.add_address;
        {
            RelativeLayout addAddress = root.findViewById(R.id.add_address);
            if (addAddress != null) {
                id = R.id.cb_default_delivery;
                {
                    CheckBox cbDefaultDelivery = root.findViewById(R.id.cb_default_delivery);
                    if (cbDefaultDelivery != null) {
                        id = R.id.cb_primary;
                        {
                            CheckBox cbPrimary = root.findViewById(R.id.cb_primary);
                            if (cbPrimary != null) {
                                id = R.id.et_address1;
                                {
                                    EditText etAddress1 = root.findViewById(R.id.et_address1);
                                    if (etAddress1 != null) {
                                        id = R.id.et_address2;
                                        {
                                            EditText etAddress2 = root.findViewById(R.id.et_address2);
                                            if (etAddress2 != null) {
                                                id = R.id.et_city;
                                                {
                                                    EditText etCity = root.findViewById(R.id.et_city);
                                                    if (etCity != null) {
                                                        id = R.id.et_landmark;
                                                        {
                                                            EditText etLandmark = root.findViewById(R.id.et_landmark);
                                                            if (etLandmark != null) {
                                                                id = R.id.et_mobile;
                                                                {
                                                                    EditText etMobile = root.findViewById(R.id.et_mobile);
                                                                    if (etMobile != null) {
                                                                        id = R.id.et_name;
                                                                        {
                                                                            EditText etName = root.findViewById(R.id.et_name);
                                                                            if (etName != null) {
                                                                                id = R.id.et_pincode;
                                                                                {
                                                                                    EditText etPincode = root.findViewById(R.id.et_pincode);
                                                                                    if (etPincode != null) {
                                                                                        id = R.id.et_state;
                                                                                        {
                                                                                            EditText etState = root.findViewById(R.id.et_state);
                                                                                            if (etState != null) {
                                                                                                id = R.id.header;
                                                                                                {
                                                                                                    TextView header = root.findViewById(R.id.header);
                                                                                                    if (header != null) {
                                                                                                        id = R.id.image;
                                                                                                        {
                                                                                                            ImageView image = root.findViewById(R.id.image);
                                                                                                            if (image != null) {
                                                                                                                id = R.id.iv_back;
                                                                                                                {
                                                                                                                    ImageView ivBack = root.findViewById(R.id.iv_back);
                                                                                                                    if (ivBack != null) {
                                                                                                                        id = R.id.iv_loader;
                                                                                                                        {
                                                                                                                            ImageView ivLoader = root.findViewById(R.id.iv_loader);
                                                                                                                            if (ivLoader != null) {
                                                                                                                                id = R.id.iv_loader2;
                                                                                                                                {
                                                                                                                                    ImageView ivLoader2 = root.findViewById(R.id.iv_loader2);
                                                                                                                                    if (ivLoader2 != null) {
                                                                                                                                        id = R.id.rl_loader;
                                                                                                                                        {
                                                                                                                                            RelativeLayout rlLoader = root.findViewById(R.id.rl_loader);
                                                                                                                                            if (rlLoader != null) {
                                                                                                                                                id = R.id.spinner;
                                                                                                                                                {
                                                                                                                                                    Spinner spinner = root.findViewById(R.id.spinner);
                                                                                                                                                    if (spinner != null) {
                                                                                                                                                        id = R.id.state_spinner;
                                                                                                                                                        {
                                                                                                                                                            FrameLayout stateSpinner = root.findViewById(R.id.state_spinner);
                                                                                                                                                            if (stateSpinner != null) {
                                                                                                                                                                id = R.id.tv_address1;
                                                                                                                                                                {
                                                                                                                                                                    TextView tvAddress1 = root.findViewById(R.id.tv_address1);
                                                                                                                                                                    if (tvAddress1 != null) {
                                                                                                                                                                        id = R.id.tv_address2;
                                                                                                                                                                        {
                                                                                                                                                                            TextView tvAddress2 = root.findViewById(R.id.tv_address2);
                                                                                                                                                                            if (tvAddress2 != null) {
                                                                                                                                                                                id = R.id.tv_city;
                                                                                                                                                                                {
                                                                                                                                                                                    TextView tvCity = root.findViewById(R.id.tv_city);
                                                                                                                                                                                    if (tvCity != null) {
                                                                                                                                                                                        id = R.id.tv_confirm_location;
                                                                                                                                                                                        {
                                                                                                                                                                                            TextView tvConfirmLocation = root.findViewById(R.id.tv_confirm_location);
                                                                                                                                                                                            if (tvConfirmLocation != null) {
                                                                                                                                                                                                id = R.id.tv_guid;
                                                                                                                                                                                                {
                                                                                                                                                                                                    TextView tvGuid = root.findViewById(R.id.tv_guid);
                                                                                                                                                                                                    if (tvGuid != null) {
                                                                                                                                                                                                        id = R.id.tv_guid2;
                                                                                                                                                                                                        {
                                                                                                                                                                                                            TextView tvGuid2 = root.findViewById(R.id.tv_guid2);
                                                                                                                                                                                                            if (tvGuid2 != null) {
                                                                                                                                                                                                                id = R.id.tv_landmark;
                                                                                                                                                                                                                {
                                                                                                                                                                                                                    TextView tvLandmark = root.findViewById(R.id.tv_landmark);
                                                                                                                                                                                                                    if (tvLandmark != null) {
                                                                                                                                                                                                                        id = R.id.tv_mobile;
                                                                                                                                                                                                                        {
                                                                                                                                                                                                                            TextView tvMobile = root.findViewById(R.id.tv_mobile);
                                                                                                                                                                                                                            if (tvMobile != null) {
                                                                                                                                                                                                                                id = R.id.tv_name;
                                                                                                                                                                                                                                {
                                                                                                                                                                                                                                    TextView tvName = root.findViewById(R.id.tv_name);
                                                                                                                                                                                                                                    if (tvName != null) {
                                                                                                                                                                                                                                        id = R.id.tv_pincode;
                                                                                                                                                                                                                                        {
                                                                                                                                                                                                                                            TextView tvPincode = root.findViewById(R.id.tv_pincode);
                                                                                                                                                                                                                                            if (tvPincode != null) {
                                                                                                                                                                                                                                                id = R.id.tv_state;
                                                                                                                                                                                                                                                {
                                                                                                                                                                                                                                                    TextView tvState = root.findViewById(R.id.tv_state);
                                                                                                                                                                                                                                                    if (tvState != null) {
                                                                                                                                                                                                                                                        // Reached only when all thirty views were found. The
                                                                                                                                                                                                                                                        // root is cast to ConstraintLayout, so the layout's
                                                                                                                                                                                                                                                        // root element must be that type or a
                                                                                                                                                                                                                                                        // ClassCastException is thrown here instead of the
                                                                                                                                                                                                                                                        // descriptive NullPointerException.
                                                                                                                                                                                                                                                        binding = new AddAddressScreenBinding(
                                                                                                                                                                                                                                                            (ConstraintLayout) root,
                                                                                                                                                                                                                                                            addAddress,
                                                                                                                                                                                                                                                            cbDefaultDelivery,
                                                                                                                                                                                                                                                            cbPrimary,
                                                                                                                                                                                                                                                            etAddress1,
                                                                                                                                                                                                                                                            etAddress2,
                                                                                                                                                                                                                                                            etCity,
                                                                                                                                                                                                                                                            etLandmark,
                                                                                                                                                                                                                                                            etMobile,
                                                                                                                                                                                                                                                            etName,
                                                                                                                                                                                                                                                            etPincode,
                                                                                                                                                                                                                                                            etState,
                                                                                                                                                                                                                                                            header,
                                                                                                                                                                                                                                                            image,
                                                                                                                                                                                                                                                            ivBack,
                                                                                                                                                                                                                                                            ivLoader,
                                                                                                                                                                                                                                                            ivLoader2,
                                                                                                                                                                                                                                                            rlLoader,
                                                                                                                                                                                                                                                            spinner,
                                                                                                                                                                                                                                                            stateSpinner,
                                                                                                                                                                                                                                                            tvAddress1,
                                                                                                                                                                                                                                                            tvAddress2,
                                                                                                                                                                                                                                                            tvCity,
                                                                                                                                                                                                                                                            tvConfirmLocation,
                                                                                                                                                                                                                                                            tvGuid,
                                                                                                                                                                                                                                                            tvGuid2,
                                                                                                                                                                                                                                                            tvLandmark,
                                                                                                                                                                                                                                                            tvMobile,
                                                                                                                                                                                                                                                            tvName,
                                                                                                                                                                                                                                                            tvPincode,
                                                                                                                                                                                                                                                            tvState);
                                                                                                                                                                                                                                                        // This is the only normal return. A single missing
                                                                                                                                                                                                                                                        // view anywhere in the chain skips every remaining
                                                                                                                                                                                                                                                        // lookup and lands on the throw below.
                                                                                                                                                                                                                                                        return root;
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored numeric id into its full resource name, one ending in
        // id/et_city in the example above, so the crash points at the missing layout entry rather
        // than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Runs after onCreateView, so binding is already set. The order of steps matters. The view
     * model and animation are loaded before the pre-fill and before showLoader, which attaches
     * progressAnimation. The first validateForm runs after the pre-fill so that the button
     * reflects the filled-in values.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared every time the view is created, so a KYC flag set during an earlier view of this
        // fragment instance does not trigger the KYC broadcast on this form's save.
        kycUpdated = false;

        Gson gson = new Gson();
        try {
            // The arguments bundle may be null and the key may be missing. Gson returns null for a
            // null string, and any exception, including a null bundle or malformed JSON, is caught
            // and printed, leaving locationAddress unchanged.
            locationAddress = gson.fromJson(getArguments().getString("newAddressObject"), AddressResult.class);
        } catch (
            Exception ex) {
            ex.printStackTrace();
        }

        // Scoped to the activity rather than the fragment, so selectedAddress is whatever another
        // screen of the same activity stored there before this fragment was shown.
        viewModel = new ViewModelProvider(requireActivity()).get(AddressViewModel.class);
        // Read once here. Later changes to the view model's selectedAddress do not reach this
        // screen, and this class never writes its own later assignments to savedAddress back to
        // the view model.
        savedAddress = viewModel.selectedAddress;
        progressAnimation =
            AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        // Edit mode fills every text field except state from the saved address. etState is not
        // written here, and selectedState stays the placeholder until a spinner item is selected,
        // so the form does not validate before that.
        if (savedAddress != null) {
            // Both the header and the submit button label switch to the update wording; add mode
            // keeps whatever text the layout defines.
            binding.header.setText("Update Address");
            binding.tvConfirmLocation.setText("Update Address");
            binding.etName.setText(savedAddress.getName());
            binding.etAddress1.setText(savedAddress.getAddressLine1());
            binding.etAddress2.setText(savedAddress.getAddressLine2());
            binding.etLandmark.setText(savedAddress.getLandmark());
            binding.etCity.setText(savedAddress.getCity());
            binding.etPincode.setText(savedAddress.getPincode());
            binding.etMobile.setText(savedAddress.getPhone());
            // A primary address shows only cbPrimary, ticked and disabled so the user cannot clear
            // it. The click handler then sends every save of a primary address through the
            // confirmation dialog, whatever this box shows.
            if (savedAddress.getIsPrimary()) {
                binding.cbPrimary.setVisibility(View.VISIBLE);
                binding.cbDefaultDelivery.setVisibility(View.INVISIBLE);
                binding.cbPrimary.setChecked(savedAddress.getIsPrimary());
                binding.cbPrimary.setEnabled(false);
            } else {
                // getIsDefaultDelivery returns a Boolean that may be null. The null test comes
                // first so that neither the unboxing in the comparison nor the one in setChecked
                // can throw.
                if ((savedAddress.getIsDefaultDelivery()) != null && savedAddress.getIsDefaultDelivery() == true) {
                    binding.cbDefaultDelivery.setVisibility(View.VISIBLE);
                    binding.cbPrimary.setVisibility(View.INVISIBLE);
                    binding.cbDefaultDelivery.setChecked(savedAddress.getIsDefaultDelivery());
                } else {
                    // Not marked as default delivery, or unknown: the default-delivery box is
                    // shown but its checked state is not set here. cbPrimary is hidden, and the
                    // click handler still reads it.
                    binding.cbDefaultDelivery.setVisibility(View.VISIBLE);
                    binding.cbPrimary.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Add mode with a location result. Fills the address lines, city and pincode from its
            // components, and leaves name, landmark, mobile and state for the user.
            if (locationAddress != null) {
                // Street number and name are joined with a single space only when a number exists.
                // subThoroughfare "12" with thoroughfare "Park Road" gives "12 Park Road", a null
                // number gives "Park Road", and both null give an empty first line.
                String streetNo = "";
                if (locationAddress.components.subThoroughfare != null) {
                    streetNo = locationAddress.components.subThoroughfare + " ";
                }
                String streetName = locationAddress.components.thoroughfare != null ? locationAddress.components.thoroughfare : "";
                binding.etAddress1.setText(streetNo + streetName);
                // These components go in unchanged. A null component leaves its field empty,
                // because EditText treats null text as empty.
                binding.etAddress2.setText(locationAddress.components.subLocality);
                binding.etCity.setText(locationAddress.components.locality);
                binding.etPincode.setText(locationAddress.components.postalCode);
                // New addresses offer the default-delivery box only. cbPrimary is hidden but still
                // read by the click handler, which sends a new address straight to
                // submitNewAddress while it is unticked.
                binding.cbDefaultDelivery.setVisibility(View.VISIBLE);
                binding.cbPrimary.setVisibility(View.INVISIBLE);
            }
        }

        // Paints the button for the pre-filled values. The result is ignored here because the
        // click handler checks the form again.
        validateForm(getContext());

        // The submit button is never disabled by validation. This listener decides on every tap
        // whether anything is sent and by which route.
        binding.addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateForm changes only the button's background, so the button stays clickable
                // when the form is invalid. The check is repeated here, and a tap on an invalid
                // form does nothing at all.
                if (!validateForm(getContext()))
                    return;

                // Disabled to block a second tap while a request or the confirmation dialog is
                // pending. Every response and failure callback, and the dialog's cancel listener,
                // turn it back on.
                binding.addAddress.setEnabled(false);
                if (savedAddress != null) {
                    // Saving an existing primary address asks for confirmation regardless of the
                    // checkbox. A non-primary one asks only when cbPrimary is ticked, and is
                    // otherwise updated directly.
                    if (savedAddress.getIsPrimary())
                        showConfirmDialog(AddAddressScreen.this);
                    else {
                        if (binding.cbPrimary.isChecked())
                            showConfirmDialog(AddAddressScreen.this);
                        else
                            updateExistingAddress();
                    }
                } else {
                    // Add mode follows the same rule: confirmation only when cbPrimary is ticked,
                    // otherwise the new address is submitted at once.
                    if (binding.cbPrimary.isChecked())
                        showConfirmDialog(AddAddressScreen.this);
                    else
                        submitNewAddress();
                }
            }
        });
        // One shared watcher on all eight text fields, so any edit, including landmark and
        // etState, repaints the button's look.
        binding.etName.addTextChangedListener(fieldWatcher);
        binding.etAddress1.addTextChangedListener(fieldWatcher);
        binding.etAddress2.addTextChangedListener(fieldWatcher);
        binding.etLandmark.addTextChangedListener(fieldWatcher);
        binding.etCity.addTextChangedListener(fieldWatcher);
        binding.etState.addTextChangedListener(fieldWatcher);
        binding.etPincode.addTextChangedListener(fieldWatcher);
        binding.etMobile.addTextChangedListener(fieldWatcher);

        // The back arrow's handling is delegated to a listener that receives this screen.
        binding.ivBack.setOnClickListener(new BackPressClickListener(this));
        // The context is captured once, so the API helper and the state-list callback get the same
        // object.
        Context context = getContext();
        // The full-screen overlay is put up before the state list request is sent.
        // AddressLoadCallback is given this screen and that context when the request is queued.
        showLoader();
        com.bralevex.davai.util.Helpers.api(context).stateList().enqueue(new AddressLoadCallback(this, context));
        // Keeps selectedState in step with the spinner, whether the user picks a state or
        // lookupPincode moves the selection.
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                // The selected item is read from the adapter view rather than from pos. A null
                // item, as with an empty adapter, leaves selectedState untouched and skips
                // revalidation.
                StateListResponse.StateItem item = (StateListResponse.StateItem) adapterView.getSelectedItem();
                if (item != null) {
                    // selectedState is what both requests send as the state, so this assignment is
                    // the only route from the spinner into the request.
                    selectedState = item.getStateName();
                    validateForm(getContext());
                }
            }

            // Nothing is cleared when the selection disappears, so selectedState keeps the last
            // state chosen.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Keyboard actions on the pincode field are handled by a listener built with this screen.
        binding.etPincode.setOnEditorActionListener(new SearchEditorActionListener(this));
        // A second watcher on etPincode, in addition to fieldWatcher, which starts the city and
        // state lookup.
        binding.etPincode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // a complete pincode fills in city and state from the server
                if (editable.length() > 5) {
                    // getActivity() or getCurrentFocus() can return null here. The resulting
                    // exception is swallowed so that the lookup below still runs even when the
                    // keyboard cannot be hidden.
                    try {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                    // Runs on every change while the text has six or more characters. Typing a
                    // seventh character, or deleting back from seven to six, starts another lookup
                    // with the current text, for example "560001" and then "5600012".
                    showLoader();
                    lookupPincode(editable.toString());
                }
            }
        });
    }

    /**
     * Created with the fragment instance, before any view exists. It touches the binding only when
     * text changes, which can happen only after onViewCreated has attached it.
     */
    public TextWatcher fieldWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        // validateForm uses the context only to load the button drawables; here it is given the
        // activity.
        public void afterTextChanged(Editable editable) {
            validateForm(getActivity());
        }
    };

    /**
     * Sends the form as a new address. The button is hidden and the small spinner runs for the
     * duration of the request, and both the response and failure callbacks restore them. The state
     * comes from selectedState, and both checkboxes are read as they stand, including the one that
     * is hidden.
     */
    public final void submitNewAddress() {
        // The button, already disabled by the click handler, is also hidden so that the spinner
        // takes its place.
        binding.addAddress.setVisibility(View.GONE);
        binding.ivLoader.startAnimation(progressAnimation);
        binding.ivLoader.setVisibility(View.VISIBLE);
        Address2 addressRequest = new Address2();
        // Name, phone, both address lines and city are trimmed, so " Asha " is sent as "Asha".
        // Landmark and pincode are sent exactly as typed.
        addressRequest.setName(binding.etName.getText().toString().trim());
        addressRequest.setPhone(binding.etMobile.getText().toString().trim());
        addressRequest.setAddressLine1(binding.etAddress1.getText().toString().trim());
        addressRequest.setAddressLine2(binding.etAddress2.getText().toString().trim());
        addressRequest.setLandmark(binding.etLandmark.getText().toString());
        addressRequest.setCity(binding.etCity.getText().toString().trim());
        // The state sent is the spinner-driven value, not the text in etState.
        addressRequest.setState(selectedState);
        addressRequest.setPincode(binding.etPincode.getText().toString());
        addressRequest.setPrimary(binding.cbPrimary.isChecked());
        addressRequest.setDefaultDelivery(binding.cbDefaultDelivery.isChecked());
        // An anonymous subclass of NewAddressResponseHandler, so the callback carries a screen
        // field. Inside it, this refers to the handler, not the fragment.
        com.bralevex.davai.util.Helpers.api(getActivity()).addAddress(addressRequest).enqueue(new NewAddressResponseHandler() {
            @Override
            public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                // The UI is restored first on every reply, successful or not, so the user can edit
                // and try again.
                binding.addAddress.setEnabled(true);
                binding.ivLoader.clearAnimation();
                binding.ivLoader.setVisibility(View.GONE);
                binding.addAddress.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    // An HTTP success whose body reports getSuccess() false goes no further than
                    // the reset above: there is no message and the screen stays open.
                    if (response.body().getSuccess()) {
                        // Records the save with the screens preference string and the returned
                        // address. The add path passes 3, while the update path without the KYC
                        // flag passes 2.
                        sessionStore.trackAddressSaved(DavaiApplication.preferences.getString("screens", ""), response.body().getContent(),3);

                        // The server's copy replaces savedAddress, so the broadcast carries the
                        // stored version, including any server-assigned fields.
                        savedAddress = response.body().getContent();
                        // Receivers of AddressReceiver get action "add" and the address under
                        // addressModel. The update path sends the same intent with action
                        // "update".
                        Intent intentMessage = new Intent("AddressReceiver");
                        intentMessage.putExtra("action", "add");
                        intentMessage.putExtra("addressModel", savedAddress);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intentMessage);
                        // The KYC broadcast goes out only when kycUpdated was set during this
                        // view's life.
                        if (kycUpdated) {
                            Intent kycIntent = new Intent("KycUpdateReceiver");
                            kycIntent.putExtra("isKycUpdated", true);
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(kycIntent);
                        }
                        // Finishes the whole host activity, not just this fragment, after both
                        // broadcasts have been sent.
                        getActivity().finish();
                    }
                } else {
                    // An error reply with a body is shown as a toast of the server's message. A
                    // body that is not valid JSON for ApiError throws JsonParseException and falls
                    // back to the generic text, and an empty body makes Gson return null, which
                    // also falls back.
                    if (response.errorBody() != null) {
                        Gson gson = new Gson();
                        ApiError error;
                        try {
                            error = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            error = null;
                        }
                        Toast.makeText(getActivity(), error != null ? error.getMessage() : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        // A failed reply without an error body is treated as an API exception: the
                        // shared error dialog is shown and retryCallback is set for it.
                        showErrorDialog(new APIException());
                        // this is the anonymous response handler, not the fragment. The callback
                        // receives the handler and can reach the screen only through the handler's
                        // screen field.
                        retryCallback = new DiscardAddressCallback(this);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressResponse> call, Throwable t2) {
                // The same UI reset as a reply, so a transport failure also leaves the button
                // usable.
                binding.ivLoader.clearAnimation();
                binding.ivLoader.setVisibility(View.GONE);
                binding.addAddress.setVisibility(View.VISIBLE);
                binding.addAddress.setEnabled(true);
                // Connectivity, timeout and APIException failures get the error dialog with a
                // retry callback; any other throwable is only shown as a toast.
                if (t2 instanceof NoConnectivityException || t2 instanceof SocketTimeoutException
                        || t2 instanceof APIException) {
                    showErrorDialog(t2);
                    retryCallback = new ExitAddressCallback(this);
                } else {
                    Toast.makeText(getActivity(), t2.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks the server for the city and state of a pincode. The full-screen loader started by the
     * caller is hidden on the matching, non-matching, error and failure paths. A matching reply
     * fills etCity and moves the state spinner, whose listener then updates selectedState and
     * revalidates the form.
     */
    public final void lookupPincode(String pincode) {
        // The pincode is appended as a raw path segment, so "560001" gives v1/pincode/560001. The
        // text comes straight from the field with no further checks.
        String url = "v1/pincode/" + pincode;
        com.bralevex.davai.util.Helpers.api(getActivity()).getCITYSTATEDATA(
            url
        ).enqueue(new Callback<LocationResponse>() {
            @Override
            public void onResponse(Call<LocationResponse> call, Response<LocationResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // Both a non-null content and a message equal to "Success", ignoring case,
                        // are required. Otherwise the loader is hidden and the form is left as it
                        // was.
                        if (response.body().getContent() != null && response.body().getMessage().equalsIgnoreCase("Success")) {
                            hideLoader(AddAddressScreen.this);
                            binding.etCity.setText(response.body().getContent().getCity());
                            String state = response.body().getContent().getState();
                            // A linear search for the first state whose name equals the server's
                            // exactly, case included. When none matches, the spinner keeps its
                            // current selection even though the city has just been overwritten.
                            for (int i = 0; i < stateList.size(); i++) {
                                if (stateList.get(i).getStateName().equals(state)) {
                                    // setSelection fires the spinner's item-selected listener when
                                    // the position changes, and that listener is what updates
                                    // selectedState and the button.
                                    binding.spinner.setSelection(i);
                                    break;
                                }
                            }

                        } else {
                            hideLoader(AddAddressScreen.this);
                        }
                    } else {
                        hideLoader(AddAddressScreen.this);
                        if (response.errorBody() != null) {
                            // An error reply with a body clears the city and puts the spinner back
                            // to position 0, so a rejected pincode does not leave values from an
                            // earlier lookup.
                            binding.etCity.setText("");
                            binding.spinner.setSelection(PLACEHOLDER_INDEX);
                            Gson gson = new Gson();
                            ApiError error = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                        }
                    }
                } catch (Exception ex) {
                    // Any exception while reading the reply is printed and otherwise ignored, so
                    // the form keeps whatever had already been applied.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LocationResponse> call, Throwable t2) {
                // Transport failure: only the loader is hidden, and city and state keep their
                // values.
                hideLoader(AddAddressScreen.this);
            }
        });
    }

    /**
     * Decides whether the form may be submitted and paints the button to match, but never enables
     * or disables the button itself. The checks run in order and stop at the first failure. First,
     * every required field must be non-empty (landmark is optional) and a state chosen; then the
     * mobile length, the pincode length and the spinner's current item are checked.
     */
    public final boolean validateForm(Context context) {
        // Text is tested as typed, so a field holding only spaces counts as filled.
        if (TextUtils.isEmpty(binding.etName.getText().toString()) || TextUtils.isEmpty(binding.etMobile.getText().toString())
            || TextUtils.isEmpty(binding.etAddress1.getText().toString())
            || TextUtils.isEmpty(binding.etAddress2.getText().toString()) || TextUtils.isEmpty(binding.etCity.getText().toString())
            || selectedState.equalsIgnoreCase("Select State")
            || TextUtils.isEmpty(binding.etPincode.getText().toString())) {
            binding.addAddress.setBackground(context.getResources().getDrawable(R.drawable.add_address_disabled));
            return false;
        }
        // Only the length is tested, with no digit check. "98765" (5 characters) fails,
        // "9876543210" (10) passes, and anything longer also passes.
        if (binding.etMobile.getText().toString().length() < 10) {
            binding.addAddress.setBackground(context.getResources().getDrawable(R.drawable.add_address_disabled));
            return false;

        }
        // The pincode needs at least six characters, the same threshold at which the pincode
        // watcher starts a lookup.
        if (binding.etPincode.getText().toString().length() < 6) {
            binding.addAddress.setBackground(context.getResources().getDrawable(R.drawable.add_address_disabled));
            return false;
        }
        // Reads the spinner's current item through its toString. The placeholder test on
        // selectedState in the first block returns before this line whenever selectedState still
        // holds the placeholder, so this line is not reached in that case.
        if (binding.spinner.getSelectedItem().toString().equalsIgnoreCase("Select State")) {
            binding.addAddress.setBackground(context.getResources().getDrawable(R.drawable.add_address_disabled));
            return false;
        }
        // All checks passed: the normal submit background is shown.
        binding.addAddress.setBackground(context.getResources().getDrawable(R.drawable.get_quote_bg));
        return true;
    }

    /**
     * Sends the form as a change to savedAddress, which must be non-null because its id forms the
     * request path; an id of 42 gives v1/business/address/42. Unlike submitNewAddress, no field is
     * trimmed. The retry below calls this method again, so the form is read afresh each time.
     */
    public final void updateExistingAddress() {
        binding.addAddress.setVisibility(View.GONE);
        binding.ivLoader.startAnimation(progressAnimation);
        binding.ivLoader.setVisibility(View.VISIBLE);
        // The request body is built from the current text, the spinner-driven state and both
        // checkboxes, the same fields as the add request.
        Address2 addressRequest = new Address2();
        addressRequest.setName(binding.etName.getText().toString());
        addressRequest.setPhone(binding.etMobile.getText().toString());
        addressRequest.setAddressLine1(binding.etAddress1.getText().toString());
        addressRequest.setAddressLine2(binding.etAddress2.getText().toString());
        addressRequest.setLandmark(binding.etLandmark.getText().toString());
        addressRequest.setCity(binding.etCity.getText().toString());
        addressRequest.setState(selectedState);
        addressRequest.setPincode(binding.etPincode.getText().toString());
        addressRequest.setPrimary(binding.cbPrimary.isChecked());
        addressRequest.setDefaultDelivery(binding.cbDefaultDelivery.isChecked());
        // The anonymous subclass of UpdateAddressResponseHandler gives the callback its screen
        // field.
        com.bralevex.davai.util.Helpers.api(getActivity()).updateAddress("v1/business/address/" + savedAddress.getId(),
            addressRequest).enqueue(new UpdateAddressResponseHandler() {
            @Override
            public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                // The UI is restored on every reply before any branch, as in the add path.
                binding.ivLoader.clearAnimation();
                binding.ivLoader.setVisibility(View.GONE);
                binding.addAddress.setVisibility(View.VISIBLE);
                binding.addAddress.setEnabled(true);
                if (response.isSuccessful()) {
                    // As in the add path, a body reporting getSuccess() false leaves the screen
                    // open with no message.
                    if (response.body().getSuccess()) {
                        // The server's copy replaces savedAddress before it is broadcast with
                        // action "update".
                        savedAddress = response.body().getContent();
                        Intent intentMessage = new Intent("AddressReceiver");
                        intentMessage.putExtra("action", "update");
                        intentMessage.putExtra("addressModel", savedAddress);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intentMessage);
                        // With kycUpdated set, an update sends the KYC broadcast and records its
                        // own update event with the returned name, phone, pincode, city and state
                        // and the screens string. Without it, trackAddressSaved is called with 2
                        // instead.
                        if (kycUpdated) {
                            Intent kycIntent = new Intent("KycUpdateReceiver");
                            kycIntent.putExtra("isKycUpdated", true);
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(kycIntent);

                            String screens = DavaiApplication.preferences.getString("screens", "");
                            com.bralevex.davai.api.models.login.Address2 address = response.body().getContent();
                            // Any exception while building or sending the event is ignored, so
                            // analytics cannot stop the screen from finishing.
                            try {
                                Properties properties = new Properties();
                                properties.put(sessionStore.nameProperty, address.getName());
                                properties.put(sessionStore.phoneProperty, address.getPhone());
                                properties.put(sessionStore.pincodeProperty, address.getPincode());
                                properties.put(sessionStore.cityProperty, address.getCity());
                                properties.put(sessionStore.stateProperty, address.getState());
                                properties.put(sessionStore.screenProperty, screens);
                                DavaiApplication.analytics.track(sessionStore.addressUpdatedEvent, properties, sessionStore.options);
                            } catch (Exception ignored) {
                            }
                        } else {
                            // Without the KYC flag, the save is recorded through trackAddressSaved
                            // with 2.
                            sessionStore.trackAddressSaved(DavaiApplication.preferences.getString("screens", ""), response.body().getContent(),2);
                        }
                        // Finishes the host activity after the broadcasts, as the add path does.
                        getActivity().finish();
                    }
                } else {
                    // Error replies are shown the same way as in the add path: the server's
                    // message, or the generic text when the body does not parse.
                    if (response.errorBody() != null) {
                        Gson gson = new Gson();
                        ApiError error;
                        try {
                            error = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            error = null;
                        }
                        Toast.makeText(getActivity(), error != null ? error.getMessage() : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        // A failed reply with no error body opens the shared error dialog.
                        showErrorDialog(new APIException());
                        // this is the update handler here, so ResetKycCallback receives the
                        // handler rather than the fragment.
                        retryCallback = new ResetKycCallback(this);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressResponse> call, Throwable t2) {
                binding.ivLoader.clearAnimation();
                binding.ivLoader.setVisibility(View.GONE);
                binding.addAddress.setVisibility(View.VISIBLE);
                binding.addAddress.setEnabled(true);
                // Only connectivity, timeout and APIException failures offer a retry.
                if (t2 instanceof NoConnectivityException || t2 instanceof SocketTimeoutException
                        || t2 instanceof APIException) {
                    showErrorDialog(t2);
                    // The retry calls updateExistingAddress again, which re-reads the form and
                    // savedAddress at that moment rather than resending the original request.
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            updateExistingAddress();
                        }
                    };
                } else {
                    // Other failures are only shown as a toast with the throwable's message.
                    Toast.makeText(getActivity(), t2.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A fixed label for this screen, used in place of BaseFragment's getScreenName.
     */
    @Override
    public String getScreenName() {
        return "Add Address";
    }

    /**
     * Shows the full-screen overlay and attaches the rotation to ivLoader2; hideLoader undoes
     * both. progressAnimation must already be loaded, as onViewCreated ensures before its first
     * call.
     */
    public final void showLoader() {
        binding.rlLoader.setVisibility(View.VISIBLE);
        binding.ivLoader2.setAnimation(progressAnimation);
    }

    /**
     * Static, with the screen passed in explicitly, so the anonymous callbacks call it with
     * AddAddressScreen.this. Calling it when the loader is already hidden just repeats the same
     * settings.
     */
    public static void hideLoader(AddAddressScreen self) {
        self.binding.ivLoader2.clearAnimation();
        self.binding.rlLoader.setVisibility(View.GONE);
    }

    /**
     * Asks before a save that would make or keep an address primary. It reuses the
     * leave-edit-profile dialog layout and replaces only its header text. The cancel and confirm
     * buttons are handled by listeners that receive both this screen and the dialog.
     */
    public static void showConfirmDialog(AddAddressScreen self) {
        Dialog dialog = new Dialog(self.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back button cancels the dialog. The cancel listener below is then
        // what re-enables the submit button that the click handler disabled before opening the
        // dialog.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_leave_edit_profile);
        // A transparent window background, so only the layout's own drawing shows around its
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView cancelView = (TextView) dialog.findViewById(R.id.cancel);
        TextView confirmView = (TextView) dialog.findViewById(R.id.confirm);
        TextView headerView = (TextView) dialog.findViewById(R.id.header);
        // Only the header text of the shared layout is replaced; the cancel and confirm views keep
        // their layout labels.
        headerView.setText("Are you sure you want to change your primary address? You would have to reupload your documents.");
        // The cancel view is handled by a listener that receives this screen and the dialog.
        cancelView.setOnClickListener(new DismissDialogClickListener(self, dialog));
        // The confirm view is handled by a listener built with this screen and the dialog.
        confirmView.setOnClickListener(new KycResetClickListener(self, dialog));
        // Fires when the dialog is cancelled, for example by the back button, but not on a plain
        // dismiss.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Without this, cancelling would leave the submit button disabled, since no
                // request was sent whose reply would re-enable it.
                self.binding.addAddress.setEnabled(true);
            }
        });
        dialog.show();
    }

    /**
     * Handles the reply to adding a new address; its retry callbacks reach the screen through it.
     */
    public abstract class NewAddressResponseHandler implements Callback<AddressResponse> {
        /**
         * Set when the anonymous handler is created inside submitNewAddress, so it names the
         * fragment that sent that request.
         */
        public final AddAddressScreen screen = AddAddressScreen.this;
    }

    /**
     * Handles the reply to updating the saved address; its retry callback reaches the screen
     * through it.
     */
    public abstract class UpdateAddressResponseHandler implements Callback<AddressResponse> {
        /**
         * Set when the anonymous handler is created inside updateExistingAddress, so
         * ResetKycCallback, given the handler, can reach that fragment.
         */
        public final AddAddressScreen screen = AddAddressScreen.this;
    }

}
