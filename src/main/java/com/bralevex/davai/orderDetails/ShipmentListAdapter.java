/*
 * RecyclerView adapter that shows ShipmentData rows, inflating one data-bound adpter_shipment_list
 * row per entry. The list is stored by reference, so changes show only after notifying the
 * adapter. The Context argument is not kept.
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

import java.util.List;

public class ShipmentListAdapter extends RecyclerView.Adapter {

    public List<ShipmentData> shipments = null;

    public class ShipmentViewHolder extends RecyclerView.ViewHolder {

        public ViewDataBinding binding;

        public ShipmentViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public ShipmentListAdapter(List<ShipmentData> shipments, Context context) {

        this.shipments = shipments;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds each row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adpter_shipment_list, parent, false);
        return new ShipmentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates ShipmentViewHolder.
        ShipmentViewHolder viewHolder = (ShipmentViewHolder) holder;
        ShipmentData item = shipments.get(position);
        // Binds through the generated variable id 18, which must match a variable declared in the
        // row layout for the data to show.
        viewHolder.binding.setVariable(18, item);

    }

    @Override
    public int getItemCount() {
        return shipments.size();
    }

}
