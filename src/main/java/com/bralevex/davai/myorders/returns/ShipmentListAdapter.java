/*
 * Shows the shipments of an order, each with a name, an eligibility notice and a nested list of
 * its products. Every bind creates a new ReturnItemsAdapter2 for that shipment. The item list is
 * editable exactly when the shipment is delivered, and a ShipmentCallbackAdapter links it back to
 * this adapter. That chain is what UploadPicsClickListener follows to reach the screen stored in
 * callback.
 */
package com.bralevex.davai.myorders.returns;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.orderDetails.ShipmentData;

import java.util.List;

public class ShipmentListAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<ShipmentData> shipments;
    public ShipmentCallback callback;

    public interface ShipmentCallback {
    }

    public ShipmentListAdapter(List<ShipmentData> shipments, Activity activity, ShipmentCallback callback) {
        this.shipments = shipments;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return shipments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShipmentViewHolder viewHolder = (ShipmentViewHolder) holder;
        ShipmentData shipment = shipments.get(position);
        viewHolder.shipmentNumber.setText(shipment.name);
        // Without an item animator, the frequent notifyItemChanged calls from quantity and
        // checkbox edits redraw the row in place rather than animating a change.
        viewHolder.itemsList.setItemAnimator(null);
        // Undelivered shipments show the status notice and are dimmed to 30% opacity. Delivered
        // ones hide the notice with INVISIBLE, which keeps its space, and are drawn at full
        // opacity.
        if (!shipment.delivered) {
            viewHolder.eligibleStatus.setVisibility(View.VISIBLE);
            viewHolder.itemsList.setAlpha(0.3f);
        } else {
            viewHolder.eligibleStatus.setVisibility(View.INVISIBLE);
            viewHolder.itemsList.setAlpha(1.0f);
        }
        // A fresh item adapter is set on every bind, so the nested list is always rebuilt from
        // shipment.products. Passing shipment.delivered as editable disables every control for
        // undelivered shipments.
        viewHolder.itemsList.setAdapter(new ReturnItemsAdapter2(shipment.products, activity, shipment.shipment, shipment.delivered, new ShipmentCallbackAdapter(this)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.adapter_return_shipment_list, parent, false);
        return new ShipmentViewHolder(itemView);
    }

    public class ShipmentViewHolder extends RecyclerView.ViewHolder {

        public TextView shipmentNumber;
        public RecyclerView itemsList;
        public TextView eligibleStatus;

        public ShipmentViewHolder(View itemView) {
            super(itemView);
            itemsList = itemView.findViewById(R.id.rv_products);
            shipmentNumber = itemView.findViewById(R.id.shipment_num);
            eligibleStatus = itemView.findViewById(R.id.eligible_status);
        }
    }
}
