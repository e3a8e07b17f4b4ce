/*
 * Lists the shipments on the cancel-return screen, each row a checkbox titled with the shipment id
 * above a nested list of its items. Shipments that are not editable are dimmed, show an
 * eligibility status and get a disabled, unchecked box, while editable ones mirror the stored
 * selected flag. Each bind attaches a fresh ItemCheckListener, which writes checkbox changes back
 * into the ReturnRequest and the host's count, and a fresh ReturnItemsAdapter for the items.
 */
package com.bralevex.davai.myorders.returns;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

import java.util.List;

public class ShipmentAdapter extends RecyclerView.Adapter {

    /**
     * Rows read the ReturnRequest fields directly, and ItemCheckListener writes selected back into
     * these same objects.
     */
    public List<ReturnRequest> items;
    public Activity activity;
    /**
     * ItemCheckListener casts this to CancelReturnRequestScreen, so the host passed in must be
     * that screen or the cast throws ClassCastException.
     */
    public SelectionListener parentAdapter;

    public ShipmentAdapter(List<ReturnRequest> itemList,
                           Activity activity,
                           SelectionListener parentAdapter) {
        this.items = itemList;
        this.activity = activity;
        this.parentAdapter = parentAdapter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.adapter_cancel_return_shipment_list, parent, false);
        return new ShipmentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ShipmentViewHolder holder = (ShipmentViewHolder) viewHolder;
        ReturnRequest item = items.get(position);
        holder.shipmentCheckBox.setText(item.shipmentId);
        // Removing the animator turns off item animations on the nested product list.
        holder.productList.setItemAnimator(null);
        // The listener is removed before setChecked below, so restoring a recycled row's state
        // does not fire the previous row's listener and change the selected count.
        holder.shipmentCheckBox.setOnCheckedChangeListener(null);
        if (!item.editable) {
            holder.eligibleStatus.setVisibility(View.VISIBLE);
            holder.productList.setAlpha(0.3f);
            holder.shipmentCheckBox.setEnabled(false);
            // Forcing the box unchecked keeps a recycled checkbox from showing a tick on an
            // ineligible shipment.
            holder.shipmentCheckBox.setChecked(false);
            holder.shipmentCheckBox.setAlpha(0.3f);
        } else {
            // INVISIBLE keeps the status view's space, so the row layout stays the same in both
            // states.
            holder.eligibleStatus.setVisibility(View.INVISIBLE);
            holder.productList.setAlpha(1.0f);
            holder.shipmentCheckBox.setEnabled(true);
            holder.shipmentCheckBox.setAlpha(1.0f);
            if (item.selected)
                holder.shipmentCheckBox.setChecked(true);
            else
                holder.shipmentCheckBox.setChecked(false);
        }
        // The position is captured at bind time, and the listener uses it to redraw this row.
        holder.shipmentCheckBox.setOnCheckedChangeListener(new ItemCheckListener(this,
                item,
                position));
        // A new nested adapter is built on every bind, so the product list always matches the
        // shipment being bound.
        holder.productList.setAdapter(new ReturnItemsAdapter(
                item.items, activity, item.shipment, item.editable));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Declares no methods; it only types the host that ItemCheckListener casts back to its screen.
     */
    public interface SelectionListener {
    }

    public class ShipmentViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView productList;
        public CheckBox shipmentCheckBox;
        public TextView eligibleStatus;

        public ShipmentViewHolder(View itemView) {
            super(itemView);
            productList = itemView.findViewById(R.id.rv_products);
            shipmentCheckBox = itemView.findViewById(R.id.shipment_num);
            eligibleStatus = itemView.findViewById(R.id.eligible_status);
        }
    }
}
