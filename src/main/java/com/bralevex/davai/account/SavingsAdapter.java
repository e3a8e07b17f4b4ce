/*
 * Shows savings transactions in a RecyclerView through data binding. Each row is inflated from
 * adapter_savings with DataBindingUtil, the holder keeps the generic ViewDataBinding, and binding
 * a position hands the matching SavingsTransaction to that binding as a variable. The adapter
 * keeps the list it was given, so SavingsCallback can append to that same list and call
 * notifyDataSetChanged.
 */
package com.bralevex.davai.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.savings.SavingsResponse;

import java.util.List;

public class SavingsAdapter extends RecyclerView.Adapter {


    public List<SavingsResponse.SavingsTransaction> items;

    /**
     * The context argument is not stored; inflation uses the parent's context instead.
     */
    public SavingsAdapter(List<SavingsResponse.SavingsTransaction> items, Context context) {

        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        SavingsViewHolder viewHolder = (SavingsViewHolder) holder;

        SavingsResponse.SavingsTransaction transaction = items.get(i);
        // 17 is the binding variable id of the transaction in adapter_savings
        viewHolder.binding.setVariable(17, transaction);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_savings, parent, false);
        return new SavingsViewHolder(viewDataBinding);
    }

    public class SavingsViewHolder extends RecyclerView.ViewHolder {

        public ViewDataBinding binding;

        public SavingsViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
