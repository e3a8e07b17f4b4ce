/*
 * Lists the order items of one shipment as data-bound rows, each prefixed with its position
 * counted from 1. ShipmentAdapter builds one of these for each shipment row and sets it on that
 * row's nested list.
 */
package com.bralevex.davai.myorders.returns;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;

import java.util.List;

public class ReturnItemsAdapter extends RecyclerView.Adapter {

    /**
     * The list is held by reference, so the rows reflect its current contents only after the
     * adapter is notified of a change.
     */
    public List<OrderDetailResponse.OrderItem> items;

    public ReturnItemsAdapter(List<OrderDetailResponse.OrderItem> itemList,
                              Activity activity,
                              OrderDetailResponse.OrderReturn shipment,
                              boolean editable) {
        this.items = itemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_cancel_return_request_items, parent, false);
        // The binding is kept in the holder so onBindViewHolder can set the item without inflating
        // the layout again.
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        OrderDetailResponse.OrderItem item = items.get(position);
        // The item is handed to the row binding through its generated variable id, so the layout's
        // expressions read the OrderItem directly.
        holder.binding.setVariable(7, item);
        TextView slNo = holder.binding.getRoot().findViewById(R.id.sl_no);
        // Numbering is one-based: position 0 shows "1." and position 4 shows "5.".
        slNo.setText(String.valueOf(position+1) + ".");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ViewDataBinding binding;

        public ItemViewHolder(ViewDataBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
