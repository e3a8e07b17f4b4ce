/*
 * Shows a list of Address2 objects in a RecyclerView, with one extra row at the end for adding an
 * address. Each address row gets its data through data binding and three click handlers: delete,
 * edit, and a tap on the whole row. Each handler is built with the adapter itself so it can reach
 * the adapter's context, listener and source. The trailing row gets only the add handler. The view
 * type is the layout resource id, so getItemViewType and onCreateViewHolder agree on which layout
 * to inflate.
 */
package com.bralevex.davai.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.login.Address2;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    /**
     * Stored as passed in and never copied, so changes made elsewhere to this list appear after
     * the adapter is notified.
     */
    public List<Address2> addresses;
    public Context context;
    public AddressAdapterListener listener;
    /**
     * Read by the row click handler: "AccountScreen" in any case makes a row tap a default-address
     * change, and any other value makes it a selection.
     */
    public String source;

    public AddressAdapter(List<Address2> addressList, Context context, AddressAdapterListener addressAdapterListener, String source ) {
        addresses = addressList;
        this.context = context;
        listener = addressAdapterListener;
        this.source = source;
    }

    @Override
    public int getItemCount() {
        // One extra row for the "add address" item
        return addresses.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add row sits at index addresses.size(). With two addresses, positions 0 and 1 use
        // the list layout and position 2 uses the add layout.
        return position == addresses.size() ? R.layout.adapter_add_address : R.layout.adapter_address_list;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        if (position < addresses.size()) {
            final Address2 address = addresses.get(position);
            holder.binding.setVariable(1, address);
            // Edit and delete are hidden for the primary address and shown on every other row (a
            // recycled row may have been the primary's); INVISIBLE keeps their space so row layout
            // does not shift.
            if(address.getIsPrimary()){
                View v = holder.binding.getRoot().findViewById(R.id.tv_delete_address);
                v.setVisibility(View.INVISIBLE);
                View v1 = holder.binding.getRoot().findViewById(R.id.tv_edit_address);
                v1.setVisibility(View.INVISIBLE);
            } else {
                holder.binding.getRoot().findViewById(R.id.tv_delete_address).setVisibility(View.VISIBLE);
                holder.binding.getRoot().findViewById(R.id.tv_edit_address).setVisibility(View.VISIBLE);
            }
            View delete = holder.binding.getRoot().findViewById(R.id.tv_delete_address);
            // New listeners are created on every bind so each captures this row's current address,
            // replacing those left by whatever address a recycled view showed before.
            delete.setOnClickListener(new DeleteAddressClickListener(AddressAdapter.this, address));

            View edit = holder.binding.getRoot().findViewById(R.id.tv_edit_address);
            edit.setOnClickListener(new EditAddressClickListener(AddressAdapter.this, address));

            View card = holder.itemView;
            card.setOnClickListener(new AddressItemClickListener(AddressAdapter.this, address));

        } else {
            View addAddress = holder.itemView;
            addAddress.setOnClickListener(new AddAddressClickListener(AddressAdapter.this));
        }
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = null;
        // Any viewType other than the list layout falls through to the add layout.
        if (viewType == R.layout.adapter_address_list) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_address_list, parent, false);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_add_address, parent, false);
        }
        return new AddressViewHolder(binding);
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept as the generic ViewDataBinding so one holder type serves both layouts.
         */
        public ViewDataBinding binding;

        public AddressViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Declares no methods. The click handlers cast the adapter's listener to SelectAddressSheet,
     * so any other implementation throws ClassCastException on those taps.
     */
    public interface AddressAdapterListener{
    }
}
