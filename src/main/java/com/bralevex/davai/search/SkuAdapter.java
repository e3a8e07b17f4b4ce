/*
 * RecyclerView adapter that shows CountedLabel options as radio-button rows. Each label's count
 * sets the row's state: 0 gives the unselected background, 1 gives the selected background and
 * scrolls the list to that row, and 2 gives the disabled background at half opacity. Any other
 * count keeps whatever background and opacity the recycled row had before. Row clicks go through
 * SkuItemClickListener to the OnSkuSelectedListener supplied at construction.
 */
package com.bralevex.davai.search;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.models.CountedLabel;

import java.util.List;
import java.util.Objects;

public class SkuAdapter extends RecyclerView.Adapter {

    public List<CountedLabel> skus;
    public Context context;
    public OnSkuSelectedListener listener;
    /**
     * Kept so that a selected row can be scrolled into view while binding.
     */
    public RecyclerView recyclerView;

    public interface OnSkuSelectedListener {
        void onSkuSelected(CountedLabel sku, int selected);
    }

    public SkuAdapter(RecyclerView recyclerView, List<CountedLabel> skus, Context context, OnSkuSelectedListener listener) {
        this.skus = skus;
        this.listener = listener;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Create Viewholder for each item
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Each row is a data binding of layout_product_sku, which the holder keeps so that the
        // item can be set on it.
        ViewDataBinding v = com.bralevex.davai.util.Snippets.inflate(parent, R.layout.layout_product_sku, parent, false);
        return new SkuViewHolder(v);
    }

    /**
     * Bind data to created view holder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SkuViewHolder viewHolder = (SkuViewHolder) holder;
        final CountedLabel item = skus.get(position);
        viewHolder.binding.setVariable(7, item);
        RadioButton rb = viewHolder.binding.getRoot().findViewById(R.id.radioButton);

        if (item.count == 0) {
            // Opacity is reset to 1 because a recycled row may have been dimmed to 0.5 by a
            // disabled item.
            rb.setAlpha(1);
            rb.setBackground(context.getResources().getDrawable(R.drawable.formulation_unselected_bg));
        } else if (item.count == 1) {
            rb.setAlpha(1);
            rb.setBackground(context.getResources().getDrawable(R.drawable.formulation_selected_bg));
            // Throws NullPointerException if the list has no layout manager.
            Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(position);
        } else if (item.count == 2) {
            rb.setBackground(context.getResources().getDrawable(R.drawable.formulation_disabled_bg));
            rb.setAlpha(0.5f);
        }

        // A new listener is made on every bind, so it always holds the item currently shown in the
        // row.
        viewHolder.itemView.setOnClickListener(new SkuItemClickListener(this,item));
    }

    @Override
    public int getItemCount() {
        return skus.size();
    }

    public class SkuViewHolder extends RecyclerView.ViewHolder {

        public ViewDataBinding binding;

        /**
         * Constructor for datatbinding viewholder
         */
        public SkuViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
