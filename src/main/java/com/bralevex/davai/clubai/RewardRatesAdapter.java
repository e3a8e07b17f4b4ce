/*
 * Lists RewardRate entries in a RecyclerView, one row per entry. onCreateViewHolder inflates the
 * adapter_club_ai_reward_rates data-binding layout into a RewardRateViewHolder. onBindViewHolder
 * passes the entry at that position to the binding, whose layout fills in the row.
 */
package com.bralevex.davai.clubai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

import java.util.List;

public class RewardRatesAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, so the caller's later changes to the list show up only after a notify
     * call; it must be non-null for getItemCount.
     */
    public List<RewardRate> rewardRates;

    public class RewardRateViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public RewardRateViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public RewardRatesAdapter(List<RewardRate> r, Context context) {
        this.rewardRates = r;
    }

    @Override
    public int getItemCount() {
        return rewardRates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RewardRateViewHolder vH = (RewardRateViewHolder) holder;
        RewardRate rewardRate = rewardRates.get(position);
        // Sets the layout's binding variable with id 16 to this entry.
        vH.binding.setVariable(16, rewardRate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.adapter_club_ai_reward_rates,parent,false);

        return new RewardRateViewHolder(binding);
    }
}
