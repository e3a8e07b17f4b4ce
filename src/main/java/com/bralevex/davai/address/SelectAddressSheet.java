/*
 * Bottom sheet that lists the user's addresses. Once its view exists it reads addressId and
 * calledFrom from its arguments, fetches the address list through the API, marks which entries
 * start selected, and binds them to an AddressAdapter. The list lives in an AddressViewModel
 * scoped to the host activity, and the delete and set-default callbacks edit it through this
 * sheet's public fields. A local broadcast receiver adds or updates addresses sent from elsewhere.
 * It is unregistered in onDestroy, which also empties the shared list. calledFrom picks the header
 * text, how the first selection is chosen and which screen the location button opens.
 */
package com.bralevex.davai.address;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bralevex.davai.util.Helpers;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.address.AddressListResponse;
import com.bralevex.davai.api.models.login.Address2;
import com.bralevex.davai.cartReview.ReviewOrderActivity;
import com.bralevex.davai.databinding.SelectAddressBinding;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectAddressSheet extends BottomSheetDialogFragment implements AddressAdapter.AddressAdapterListener {

    public static final int DEFAULT_STYLE = 0;

    /**
     * Set in onCreateView; the callbacks reach the loader views through it.
     */
    public SelectAddressBinding binding;
    /**
     * Taken from the activity-scoped ViewModelProvider in onViewCreated, so its list can outlive
     * this sheet.
     */
    public AddressViewModel viewModel;
    /**
     * Built only after a successful list load and null before that, which is why the receiver
     * checks it before notifying.
     */
    public AddressAdapter addressAdapter;
    /**
     * Called after a broadcast adds a new address, when it is non-null.
     */
    public SheetCloseListener closeListener;
    /**
     * Receives the address that takes over selection after a delete.
     */
    public AddressSelectListener listener;
    /**
     * Replaced in onViewCreated by the addressId argument, and Bundle.getInt yields 0 when that
     * key is absent. Outside the account screen the entry with this id starts selected.
     */
    public int addressId = -1;
    public Animation rotateAnimation;

    /**
     * Replaced by the calledFrom argument and compared case-insensitively with "AccountScreen",
     * "reviewShipment" and "AddressScreen".
     */
    public String calledFrom = "";

    public interface SheetCloseListener {
        void onListener();
    }

    public interface AddressSelectListener {
        void onAddressSelected(Address2 addressModel);
    }


    /**
     * setStyle has to run here, before onCreateDialog, for the address bottom sheet theme to take
     * effect.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AddressBottomSheetDialog);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The shared BottomSheetExpander instance runs when the dialog is shown.
        dialog.setOnShowListener(BottomSheetExpander.INSTANCE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_address_bottom_sheet, container, false);
        binding = SelectAddressBinding.bind(view);
        return view;
    }


    /**
     * Unregisters the receiver registered in onViewCreated. It also empties the activity-scoped
     * list, so the next sheet on the same activity does not start with these entries.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addressReceiver);
        viewModel.addresses = new ArrayList<>();
    }


    /**
     * Handles "AddressReceiver" broadcasts. Intents without an addressModel extra are ignored.
     * Action "add" appends the address and re-flags the list, and any other action hands the
     * address to viewModel.updateAddress.
     */
    public BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getSerializableExtra("addressModel") != null) {
                Address2 addressModel = (Address2) intent.getSerializableExtra("addressModel");
                String msg = intent.getStringExtra("action");
                if (msg.equalsIgnoreCase("add")) {
                    // The new entry is appended before the flag loops below, so those loops also
                    // clear its own flags before they are set again.
                    viewModel.addresses.add(addressModel);
                    if (closeListener != null) {
                        closeListener.onListener();
                    }
                    // A primary address takes the primary flag and selection from every entry. A
                    // default-delivery one also takes the default flag from them, and any other
                    // takes the default flag and selection.
                    if (addressModel.getIsPrimary()) {
                        for (Address2 address : viewModel.addresses) {
                            address.setPrimaryFlag(false);
                            address.selected = false;
                        }
                        addressModel.setPrimaryFlag(true);
                        addressModel.selected = true;
                    } else if (Boolean.TRUE.equals(addressModel.getIsDefaultDelivery())) {
                        for (Address2 address : viewModel.addresses) {
                            address.setIsDefaultDelivery(false);
                            address.setPrimaryFlag(false);
                            address.selected = false;
                        }
                    } else {
                        // Example: with A primary and selected and B plain, adding a plain C
                        // leaves A primary but unselected, clears every default flag, then marks C
                        // default and selected.
                        for (Address2 address : viewModel.addresses) {
                            address.setIsDefaultDelivery(false);
                            address.selected = false;
                        }
                    }
                    // the newly added address always becomes the selected default delivery address
                    addressModel.setIsDefaultDelivery(true);
                    addressModel.selected = true;
                    // Null until the first successful load, so the notify is skipped before then.
                    if (addressAdapter != null) {
                        addressAdapter.notifyDataSetChanged();
                    }
                } else {
                    viewModel.updateAddress(addressModel);
                    if (addressAdapter != null) {
                        addressAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };


    /**
     * Shows the spinning loader and hides both the list and the error panel, then fetches the list
     * asynchronously; the callback hides the loader and shows the list, plus the error panel on
     * failure. The refresh button calls it again.
     */
    public final void loadAddresses() {
        binding.connectivityView.setVisibility(View.GONE);
        binding.loaderView.setVisibility(View.VISIBLE);
        binding.addressView.setVisibility(View.INVISIBLE);
        binding.ivLoader.startAnimation(rotateAnimation);

        Call<AddressListResponse> call = Helpers.api(getActivity()).getAddressList();
        call.enqueue(new Callback<AddressListResponse>() {
            @Override
            public void onResponse(Call<AddressListResponse> call, Response<AddressListResponse> response) {
                binding.ivLoader.clearAnimation();
                binding.loaderView.setVisibility(View.GONE);
                binding.addressView.setVisibility(View.VISIBLE);

                if (response.isSuccessful()) {
                    AddressListResponse addressListResponse = response.body();
                    // When the success flag is false nothing is bound and no error panel is shown.
                    if (addressListResponse.getSuccess()) {
                        // Replaces the shared list with the server's list; the loops below then
                        // set the starting selection on it.
                        viewModel.addresses = addressListResponse.getContent().getContent();
                        // Outside the account screen the entry whose id equals addressId is
                        // selected. On the account screen every entry flagged as default delivery
                        // is selected, and a null flag counts as not default.
                        if (!calledFrom.equalsIgnoreCase("AccountScreen")) {

                            for (Address2 address : viewModel.addresses) {
                                if(address.getId() == addressId){
                                    address.selected = true;
                                }
                            }

                        } else {

                            for (Address2 address : viewModel.addresses) {
                                if (address.getIsDefaultDelivery() != null) {
                                    if (address.getIsDefaultDelivery()) {
                                        address.selected = true;
                                    }
                                }
                            }
                        }
                        // A new adapter is made on each successful load, and this is the instance
                        // the callbacks and the receiver notify.
                        addressAdapter = new AddressAdapter(viewModel.addresses, getActivity(), SelectAddressSheet.this, calledFrom);
                        binding.rvAddress.setAdapter(addressAdapter);
                        binding.rvAddress.setHasFixedSize(true);
                    }
                } else {
                    // A non-2xx reply shows the error panel with the server's message, or with the
                    // generic text when the body is missing or cannot be parsed.
                    if (response.errorBody() != null) {
                        Gson gson = new Gson();
                        ApiError apiError;
                        try {
                            apiError = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            apiError = null;
                        }
                        binding.connectivityView.setVisibility(View.VISIBLE);
                        binding.tvError.setText("Oops");
                        binding.tvMsg.setText(apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.");
                    } else {
                        binding.connectivityView.setVisibility(View.VISIBLE);
                        binding.tvError.setText("Oops");
                        binding.tvMsg.setText("Something went wrong. Please try again.");
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressListResponse> call, Throwable t) {
                binding.ivLoader.clearAnimation();
                binding.loaderView.setVisibility(View.GONE);
                binding.addressView.setVisibility(View.VISIBLE);
                if (t instanceof NoConnectivityException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Connection Error");
                    binding.tvMsg.setText("Please check your internet connectivity and try again");
                } else if (t instanceof SocketTimeoutException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Request Timeout");
                    binding.tvMsg.setText("The request has timed out. Please try again.");
                } else if (t instanceof APIException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Oops!");
                    binding.tvMsg.setText("Something went wrong. Please try again.");
                }
            }
        });
    }

    /**
     * Needs arguments holding a non-null "calledFrom" string, which is read at once. calledFrom,
     * addressId, rotateAnimation and viewModel are all set before loadAddresses, because it starts
     * the animation right away and its callback reads the rest.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addressId = getArguments().getInt("addressId");
        calledFrom = getArguments().getString("calledFrom");
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        // Only the account screen makes tvInfo visible; for reviewShipment the text is set but its
        // visibility stays as the layout sets it.
        if (calledFrom.equalsIgnoreCase("AccountScreen")) {
            binding.header.setText("Manage your delivery addresses");
            binding.tvInfo.setText("Click on the address to set it as your default delivery \n address");
            binding.tvInfo.setVisibility(View.VISIBLE);

        } else if (calledFrom.equalsIgnoreCase("reviewShipment")) {
            binding.header.setText("Select your billing location");
            binding.tvInfo.setText("Click on the address to set it as billing address");

        }

        viewModel = new ViewModelProvider(requireActivity()).get(AddressViewModel.class);
        loadAddresses();

        // From "AddressScreen" the button opens ReviewOrderActivity with the same calledFrom; from
        // any other caller it opens ManageAddressActivity.
        binding.useMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calledFrom.equalsIgnoreCase("AddressScreen")) {
                    Intent intent = new Intent(getActivity(), ReviewOrderActivity.class);
                    intent.putExtra("calledFrom", calledFrom);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ManageAddressActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Listens for the "AddressReceiver" action, which SetDefaultAddressCallback also sends,
        // until onDestroy unregisters it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addressReceiver, new IntentFilter("AddressReceiver"));

        binding.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadAddresses();
            }
        });
    }

}
