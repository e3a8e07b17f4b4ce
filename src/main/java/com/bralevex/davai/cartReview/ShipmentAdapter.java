/*
 * Shows a list of CartReview shipments in a RecyclerView, one row per element of the list it is
 * given. Each row inflates adapter_shipment_pro_list through data binding. On bind, the shipment
 * at that position is set on the row's binding. The list is used by reference, so changes to it
 * appear only after the adapter is notified.
 */
package com.bralevex.davai.cartReview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

import java.util.List;

public class ShipmentAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, read on every count and bind. It must not be null, because getItemCount calls
     * size() on it.
     */
    public List<CartReview> shipments;

    public ShipmentAdapter(List<CartReview> shipments, Context context) {
        this.shipments = shipments;
    }

    @Override
    public int getItemCount() {
        return shipments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ShipmentViewHolder, as there
        // is a single view type.
        ShipmentAdapter.ShipmentViewHolder shipmentViewHolder = (ShipmentAdapter.ShipmentViewHolder)holder;
        CartReview shipment = shipments.get(position);
        // binding variable id 12 holds the shipment item
        shipmentViewHolder.binding.setVariable(12,shipment);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.adapter_shipment_pro_list,parent,false);
        return new ShipmentViewHolder(binding);
    }

    public class ShipmentViewHolder extends RecyclerView.ViewHolder{
        /**
         * Kept so onBindViewHolder can set the variable on the row's binding without inflating
         * again.
         */
        public ViewDataBinding binding;
        public ShipmentViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
