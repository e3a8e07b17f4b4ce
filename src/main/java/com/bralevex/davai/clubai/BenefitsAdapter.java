/*
 * Feeds a RecyclerView with benefit items from a ClubAiBenefitsResponse, one row per list entry.
 * onCreateViewHolder inflates the adapter_club_ai_benefits data-binding layout and wraps it in a
 * BenefitViewHolder. onBindViewHolder then hands the item at that position to the binding, and the
 * layout's own expressions fill the row's views.
 */
package com.bralevex.davai.clubai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.clubai.ClubAiBenefitsResponse;

import java.util.List;

public class BenefitsAdapter extends RecyclerView.Adapter{
    /**
     * Kept by reference and read on every count and bind, so it must not be null: getItemCount
     * calls size() on it directly.
     */
    public List<ClubAiBenefitsResponse.BenefitItem> items;

    public class BenefitViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public BenefitViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public BenefitsAdapter(List<ClubAiBenefitsResponse.BenefitItem> i, Context context) {
        this.items = i;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BenefitViewHolder vH = (BenefitViewHolder) holder;
        ClubAiBenefitsResponse.BenefitItem benefit = items.get(position);
        // Passes the item to the layout's binding variable with id 3; setVariable returns false
        // and binds nothing if the layout declares no variable with that id.
        vH.binding.setVariable(3, benefit);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.adapter_club_ai_benefits,parent,false);

        return new BenefitViewHolder(binding);
    }
}
