/*
 * Shows one category's values as checkboxes, checked when a value is ticked or applied. Each bind
 * attaches a FilterOptionCheckListener, which writes the user's change back into the shared
 * OptionValue. The listener is kept as the bottom sheet fragment, which the check handler casts it
 * back to.
 */
package com.bralevex.davai.genericFilters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.product.ProductOption;

import java.util.List;

public class FilterOptionAdapter extends RecyclerView.Adapter {

    public interface OptionListener {
    }

    public List<ProductOption.OptionValue> options;

    public Context context;

    public OptionListener listener;

    public FilterOptionAdapter(List<ProductOption.OptionValue> categories, Context context, OptionListener listener) {
        this.options = categories;
        this.context = context;
        this.listener = listener;
    }

    @Override public int getItemCount() {
        return options.size();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterOptionAdapter.OptionViewHolder viewHolder = (FilterOptionAdapter.OptionViewHolder) holder;
        ProductOption.OptionValue optionValue = options.get(position);
        viewHolder.checkBox.setText(optionValue.getLabel());
        // Removing the old listener first stops setChecked from firing the handler of the value
        // this recycled row showed before.
        viewHolder.checkBox.setOnCheckedChangeListener(null);

        if(optionValue.selected || optionValue.enabled){
           viewHolder.checkBox.setChecked(true);
        }else {
            viewHolder.checkBox.setChecked(false);
        }

        // The position is recorded so the handler can refresh just this row later.
        viewHolder.checkBox.setOnCheckedChangeListener(new FilterOptionCheckListener(this, optionValue, position));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_child_layout, parent, false);
        return new FilterOptionAdapter.OptionViewHolder(view);
    }

    /**
     * Caches the checkbox of one option row.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;

        public OptionViewHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.cb_filter);
        }
    }

}
