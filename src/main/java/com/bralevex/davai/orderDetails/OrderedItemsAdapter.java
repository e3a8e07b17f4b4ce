/*
 * RecyclerView adapter that shows order items, one data-bound row per item. The list is stored by
 * reference, so changes to it appear only after the adapter is notified. The Context argument is
 * not stored.
 */
package com.bralevex.davai.orderDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;

import java.util.List;

public class OrderedItemsAdapter extends RecyclerView.Adapter {

        public List<OrderDetailResponse.OrderItem> items = null;

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ViewDataBinding binding;

            public ItemViewHolder(@NonNull ViewDataBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public OrderedItemsAdapter(List<OrderDetailResponse.OrderItem> items, Context context) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds each row view to the parent itself.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_ordered_items,
                      parent, false);
            return new ItemViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                final OrderDetailResponse.OrderItem item = items.get(position);
                // Binds through the generated variable id 7, which must match a variable declared
                // in adapter_ordered_items for the item to show.
                viewHolder.binding.setVariable(7, item);

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

}
