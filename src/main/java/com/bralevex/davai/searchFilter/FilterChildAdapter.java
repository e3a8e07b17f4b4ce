/*
 * Shows the values of one filter category as checkboxes, checked when a value is ticked or
 * accepted, and attaches a FilterCheckedListener per row so changes write back into the shared
 * OptionValue objects.
 */
package com.bralevex.davai.searchFilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.product.ProductOption;

import java.util.List;

public class FilterChildAdapter extends RecyclerView.Adapter {
    /**
     * The same objects as the view model's values, so edits here are shared.
     */
    public List<ProductOption.OptionValue> items;
    public Context context;
    /**
     * Declares no methods; FilterCheckedListener casts the holder to FilterBottomSheet, so that is
     * the only class that works here.
     */
    public interface FilterItemListener {
    }
    public FilterItemListener listener;
    public FilterChildAdapter(List<ProductOption.OptionValue> optionValues, Context context, FilterItemListener listener) {
        items = optionValues;
        this.context = context;
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterChildViewHolder h = (FilterChildViewHolder) holder;
        ProductOption.OptionValue item = items.get(position);
        h.checkBox.setText(item.getLabel());
        // Detaches the old listener first; otherwise setChecked on a recycled row would fire the
        // previous row's listener and change another value's flags.
        h.checkBox.setOnCheckedChangeListener(null);
        if(item.selected || item.enabled)
            h.checkBox.setChecked(true);
        else
            h.checkBox.setChecked(false);
        // A fresh listener per bind captures this row's item and position.
        h.checkBox.setOnCheckedChangeListener(new FilterCheckedListener(this, item, position));
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.filter_child_layout, parent, false);
        RecyclerView.ViewHolder vh = new FilterChildViewHolder(v);
        return vh;
    }
    public class FilterChildViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public FilterChildViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_filter);
        }
    }

}
