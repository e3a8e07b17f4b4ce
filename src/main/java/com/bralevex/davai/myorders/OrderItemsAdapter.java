/*
 * Shows a list of order items in a RecyclerView, one row per item, each inflated from the
 * adapter_shipment_items layout. onCreateViewHolder wraps each inflated data binding in an
 * ItemViewHolder. onBindViewHolder hands the item at that position to the row's binding through
 * setVariable, and the layout's bindings display it. The list is kept by reference, so the row
 * count is always the current items.size().
 */
package com.bralevex.davai.myorders;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;

import java.util.List;

public class OrderItemsAdapter  extends RecyclerView.Adapter {

    public List<OrderDetailResponse.OrderItem> items;

    public OrderItemsAdapter(List<OrderDetailResponse.OrderItem> items, Context context) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder instances.
        ItemViewHolder holder2 = (ItemViewHolder) holder;
        OrderDetailResponse.OrderItem item = items.get(position);

        holder2.binding.setVariable(4, item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ViewDataBinding binding = com.bralevex.davai.util.Snippets.inflate(parent, R.layout.adapter_shipment_items, parent, false);


        return new ItemViewHolder(binding);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ViewDataBinding binding;
        public ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
