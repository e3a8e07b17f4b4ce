/*
 * Shows club transactions in a RecyclerView through data binding. Each row inflates the
 * transaction layout's binding, and each bind hands the transaction to that binding, which fills
 * the views itself.
 */
package com.bralevex.davai.clubai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.clubai.ClubAiTransactionsResponse;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter {

    public List<ClubAiTransactionsResponse.ClubAiTransaction> items;


    public TransactionAdapter(List<ClubAiTransactionsResponse.ClubAiTransaction> items, Context context) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TransactionViewHolder holder1 = (TransactionViewHolder) holder;

        ClubAiTransactionsResponse.ClubAiTransaction item = this.items.get(position);

        // 19 is the layout's data-binding variable id for the transaction
        holder1.binding.setVariable(19, item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context and not attached, because RecyclerView attaches rows
        // itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.adapter_club_ai_transaction_content, parent, false);
        return new TransactionViewHolder(binding);
    }

    /**
     * Keeps the binding, so each bind only swaps the bound transaction instead of inflating again.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public ViewDataBinding binding;

        public TransactionViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
