/*
 * Loads an order's details, picks its latest return request and lets the user cancel it.
 * onViewCreated reads the order number, wires the buttons and calls loadOrderDetails. That
 * method's callback builds a single ReturnRequest from the return with the highest id, fills it
 * with the matching order items and hands the list to a ShipmentAdapter. The Next button calls
 * cancelSelectedReturns, which sends one cancel request per selected entry. The loader overlay,
 * the shipments list and selectedCount are shared by these steps.
 */
package com.bralevex.davai.myorders.returns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.databinding.CancelReturnRequestScreenBinding;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelReturnRequestScreen extends BaseFragment implements ShipmentAdapter.SelectionListener {
    public static final int DEFAULT_INDEX = 0;

    public CancelReturnRequestScreenBinding binding;
    public String orderNumber;
    public Animation loadingAnimation;
    /**
     * Backing list for the adapter; each successful load replaces its contents with one entry.
     */
    public List<ReturnRequest> shipments = new ArrayList<>();
    public ShipmentAdapter adapter;
    /**
     * Number of selected shipments; it is reset to 0 on every successful load, and the Next button
     * ignores taps while it is 0.
     */
    public int selectedCount = 0;
    public AnalyticsTracker helper = new AnalyticsTracker();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CancelReturnRequestScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded before loadOrderDetails runs, because the loader view starts this animation.
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        // Must be read before loadOrderDetails, which builds the request path from it; order 1234
        // gives v1/orders/1234.
        orderNumber = getArguments().getString("orderNumber");
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });

        loadOrderDetails();

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCount > 0) {
                    cancelSelectedReturns(CancelReturnRequestScreen.this);
                }
            }
        });


    }

    /**
     * Shows the loader, then fetches the order asynchronously, so the screen is filled in only
     * from the callback. It is also re-run as the retry action after a connectivity, timeout or
     * API failure.
     */
    public final void loadOrderDetails() {
        binding.rlLoader.setVisibility(View.VISIBLE);
        binding.ivLoader.setAnimation(loadingAnimation);
        com.bralevex.davai.util.Helpers.api(getActivity()).getOrderDetails("v1/orders/" + orderNumber).enqueue(new Callback<OrderDetailResponse>() {
            @Override
            public void onResponse(Call<OrderDetailResponse> call, Response<OrderDetailResponse> response) {
                // The loader is hidden on every response, successful or not; when getSuccess() is
                // false nothing else changes on screen.
                hideLoader(CancelReturnRequestScreen.this);
                if (response.isSuccessful()) {
                    if (response.body().getSuccess()) {
                        OrderDetailResponse.OrderReturn returnedItem = null;

                        // picks the return with the highest id
                        for (int i = 0; i < response.body().getContent().getReturns().size(); i++) {
                            int maxId = response.body().getContent().getReturns().get(DEFAULT_INDEX).getId();
                            int position = DEFAULT_INDEX;

                            for (int j = DEFAULT_INDEX; j < response.body().getContent().getReturns().size(); j++) {
                                // Because the test is >=, a later return wins a tie: ids 5, 9, 9
                                // give maxId 9 at position 2.
                                if (response.body().getContent().getReturns().get(j).getId() >= maxId) {
                                    maxId = response.body().getContent().getReturns().get(j).getId();
                                    position = j;
                                }
                            }

                            returnedItem = response.body().getContent().getReturns().get(position);
                        }

                        ArrayList<OrderDetailResponse.OrderItem> items = new ArrayList<>();

                        // For each line of the chosen return, order items with the same id get the
                        // returned quantity copied into rank and are collected; an order item
                        // matching two return lines is added twice.
                        for (int i = DEFAULT_INDEX; i < returnedItem.getItems().size(); i++) {
                            int id = returnedItem.getItems().get(i).getOrderItemId();

                            for (OrderDetailResponse.OrderItem item : response.body().getContent().getItems()) {
                                if (item.getId() == id) {
                                    item.rank = returnedItem.getItems().get(i).getQty();
                                    items.add(item);
                                }
                            }
                        }

                        // Case-insensitive check of the return's status, passed on to the
                        // ReturnRequest.
                        boolean isCreated = returnedItem.getStatus().equalsIgnoreCase("created");


                        // Only a "refund" resolution, in any case, gets the refund wording and
                        // icon; every other value gets the replace wording and icon.
                        if (returnedItem.getResolution().equalsIgnoreCase("refund")) {
                            binding.header.setText("Cancel refund request");
                            binding.btnNext.setText("Cancel refund request");
                            binding.header.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_refund_request, 0);

                        } else {
                            binding.header.setText("Cancel replace request");
                            binding.btnNext.setText("Cancel replace request");
                            binding.header.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_replace_request, 0);

                        }

                        // Replaced, not appended: shipments is cleared before this, and only
                        // one entry, "Shipment 1", is added per load.
                        shipments.clear();
                        selectedCount = 0;
                        shipments.add(new ReturnRequest("Shipment 1", returnedItem, items, isCreated, returnedItem.getId()));
                        // A new adapter is built on each load with this fragment as its selection
                        // listener, so selection changes report back here.
                        adapter = new ShipmentAdapter(shipments, getActivity(), CancelReturnRequestScreen.this);
                        binding.rvShipments.setAdapter(adapter);


                    }
                } else {
                    // For an unsuccessful HTTP status, the error body is parsed as ApiError;
                    // unparseable JSON leaves error null, and then no toast appears.
                    Gson gson = new Gson();
                    ApiError error;
                    try {
                        error = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                    } catch (JsonParseException e) {
                        error = null;
                    }
                    if (error != null) {
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderDetailResponse> call, Throwable t) {
                hideLoader(CancelReturnRequestScreen.this);
                // Connectivity, timeout and API exceptions get the error dialog plus a retry that
                // repeats this load; any other throwable only shows its message in a toast.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof APIException) {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            loadOrderDetails();
                        }
                    };

                } else {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Static helper that takes the fragment explicitly, so the callbacks can stop the spinner and
     * remove the overlay.
     */
    public static void hideLoader(CancelReturnRequestScreen fragment) {
        fragment.binding.ivLoader.clearAnimation();
        fragment.binding.rlLoader.setVisibility(View.GONE);
    }

    @Override
    public String getScreenName() {
        return "Cancel Return Order Request";
    }


    /**
     * Shows the loader and enqueues one cancel call per selected shipment, each with its own
     * CancelReturnCallback; this method does not hide the loader.
     */
    public static void cancelSelectedReturns(CancelReturnRequestScreen fragment) {
        fragment.binding.rlLoader.setVisibility(View.VISIBLE);
        fragment.binding.ivLoader.setAnimation(fragment.loadingAnimation);


        for (int i = DEFAULT_INDEX; i < fragment.shipments.size(); i++) {
            if (fragment.shipments.get(i).selected) {
                // The path uses the entry's count field; count 42 gives v1/returns/42/cancel.
                String url = "v1/returns/" + fragment.shipments.get(i).count + "/cancel";
                com.bralevex.davai.util.Helpers.api(fragment.getActivity()).cancelReturnRequest(url).enqueue(new CancelReturnCallback(fragment));
            }
        }

    }
}
