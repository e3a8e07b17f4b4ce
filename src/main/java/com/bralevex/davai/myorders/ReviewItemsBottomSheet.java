/*
 * Shows, in a bottom sheet, the order items that belong to one shipment. The shipment index comes
 * from the "number" argument. The shipment list and the full order-item list come from the
 * repository of CancelOrderViewModel, which is taken from the activity scope, so the sheet shares
 * the instance that the activity and its other fragments use. onViewCreated matches each shipment
 * item's order-item id against every order item's id and passes the matches to an
 * OrderItemsAdapter bound to the sheet's list.
 */
package com.bralevex.davai.myorders;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.databinding.ListBaseBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReviewItemsBottomSheet extends BottomSheetDialogFragment {
    public static final int STYLE_NORMAL = 0;
    public CancelOrderViewModel viewModel;
    public int position;
    public ListBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before onCreateDialog builds the dialog with it.
        setStyle(STYLE_NORMAL, R.style.ReviewBottomSheetDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(com.bralevex.davai.address.BottomSheetExpander.INSTANCE);

        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ListBaseBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.review_order_items_bottom_sheet, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(CancelOrderViewModel.class);

        // getInt returns 0 when the "number" key is absent, which selects the first shipment. An
        // index past the end of the list makes dataList.get throw.
        position = getArguments().getInt("number");

        binding.titleText.setText("Ordered items");

        List<OrderDetailResponse.Shipment> dataList = viewModel.repository.getShipments();
        OrderDetailResponse.Shipment shipment = dataList.get(position);
        List<OrderDetailResponse.ShipmentItem> oredrItems = shipment.getItems();
        ArrayList<OrderDetailResponse.OrderItem> orderedItems = new ArrayList<>();
        // collect the order items that belong to the selected shipment
        for (int i = 0; i < oredrItems.size(); i++) {

            int orderItemId = oredrItems.get(i).getOrderItemId();
            Iterator iterator = viewModel.repository.getOrderItems().iterator();

            while(iterator.hasNext()) {
                OrderDetailResponse.OrderItem item = (OrderDetailResponse.OrderItem)iterator.next();
                if (item.getId() == orderItemId) {
                    orderedItems.add(item);
                }
            }
        }

        OrderItemsAdapter orderItemsAdapter = new OrderItemsAdapter(orderedItems,getActivity());

        binding.recyclerView.setAdapter(orderItemsAdapter);
        binding.recyclerView.setHasFixedSize(true);
    }
}
