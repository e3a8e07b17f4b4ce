/*
 * Bottom sheet that lists an order's items, reading the item and return lists from its arguments
 * bundle in onViewCreated. Before binding, every item that matches any return line gets that
 * line's quantity in sortOrder and is flagged returnable. The adapter then shows the list under a
 * fixed header.
 */
package com.bralevex.davai.orderDetails;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.databinding.SectionHeaderBinding;

import java.util.List;

public class OrderItemsBottomSheet extends BottomSheetDialogFragment {

    public SectionHeaderBinding binding;
    public List<OrderDetailResponse.OrderItem> products;
    public List<OrderDetailResponse.OrderReturn> returns;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style must be set here, before onCreateDialog builds the dialog, or the dialog is
        // created without it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ReviewBottomSheetDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(BottomSheetShowListener.INSTANCE);
        return dialog;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated unattached because the dialog attaches the returned root itself; the binding is
        // kept for onViewCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.order_items_bottom_sheet, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        products = (List<OrderDetailResponse.OrderItem>) getArguments().getSerializable("products");
        returns = (List<OrderDetailResponse.OrderReturn>) getArguments().getSerializable("returns");

        // Mark each ordered item that appears in a return with its returned quantity
        if (this.returns != null && returns.size() > 0) {

            for (OrderDetailResponse.OrderItem item : products) {

                // Ids are compared as int values, not as Integer objects. When one item id appears
                // in several returns the last match wins: item 5 returned with qty 1 and later
                // with qty 2 ends with sortOrder 2.
                for (int i = 0; i < returns.size(); i++) {

                    for (int j = 0; j < returns.get(i).getItems().size(); j++) {

                        OrderDetailResponse.OrderReturnItem returnItem = (OrderDetailResponse.OrderReturnItem) returns.get(i).getItems().get(j);

                        if (item.getId().intValue() == returnItem.getOrderItemId().intValue()) {

                            item.sortOrder = returnItem.getQty();
                            item.returnable = true;

                        }

                    }

                }

            }

        }
        binding.headerText.setText("Ordered items");

        binding.itemsList.setAdapter(new OrderedItemsAdapter(products, getActivity()));
        // Tells RecyclerView that its own size does not depend on the adapter's content, so item
        // changes skip relayout of the list itself.
        binding.itemsList.setHasFixedSize(true);
    }
}
