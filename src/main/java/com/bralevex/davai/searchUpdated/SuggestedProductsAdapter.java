/*
 * Recycler adapter for suggested products. Each row is bound to a TrendingItem through data
 * binding; a row click goes to the ProductSelectListener and a sale-status click to
 * SaleStatusClickListener. filteredItems is the same list object as items, so sortProducts
 * reorders the caller's list in place and refreshes every row.
 */
package com.bralevex.davai.searchUpdated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.TrendingItem;

import java.util.Collections;
import java.util.List;

public class SuggestedProductsAdapter extends RecyclerView.Adapter {

    public List<TrendingItem> items;
    public ProductSelectListener listener;
    public Context context;
    public List<TrendingItem> filteredItems;

    public SuggestedProductsAdapter(List<TrendingItem> data, ProductSelectListener listener, Context context) {
        this.items = data;
        // Shares the list rather than copying it, so sorting through one field changes both.
        filteredItems = items;
        this.listener = listener;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.adapter_suggested_products_updated, viewGroup, false);
        return new ProductViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        TrendingItem item = this.filteredItems.get(i);
        holder.binding.setVariable(12, item);

        // New listeners are made on each bind, so a recycled row reports the item it shows now.
        holder.itemView.setOnClickListener(new ProductClickListener(this, item));
        holder.binding.getRoot().findViewById(R.id.sale_status).setOnClickListener(new SaleStatusClickListener(this));
    }

    @Override
    public int getItemCount() {
        return this.filteredItems.size();
    }

    /**
     * Only the a-z and z-a ids sort, using TrendingItem's ascending and descending comparators;
     * any other id changes nothing and skips the refresh. Collections.sort is stable, so items
     * that compare equal keep their relative order.
     */
    public void sortProducts(int option) {
        if (option != R.id.rb_a_z) {
            if (option == R.id.rb_z_a) {
                Collections.sort(this.filteredItems, TrendingItem.descendingComparator);
                notifyDataSetChanged();
            }
        } else {
            Collections.sort(this.filteredItems, TrendingItem.ascendingComparator);
            notifyDataSetChanged();
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public ViewDataBinding binding;

        public ProductViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ProductSelectListener {
        void onProductSelected(TrendingItem trendingItem);
    }
}
