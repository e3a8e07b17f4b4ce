/*
 * Recycler adapter for a list of past search strings. Each row is inflated from the search-history
 * layout through a data binding. The string is set on the binding and also written directly into
 * the name text view, and a tap passes it to ItemClickListener through SearchHistoryClickListener.
 */
package com.bralevex.davai.searchUpdated;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {

    public List<String> items;
    /**
     * Read when a row is tapped, not when it is bound, so replacing it affects rows already on
     * screen.
     */
    public ItemClickListener listener;


    public SearchHistoryAdapter(List<String> items, ItemClickListener listener, Context context) {
        this.items = items;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchHistoryAdapter.HistoryViewHolder viewHolder = (SearchHistoryAdapter.HistoryViewHolder)holder;
        String item = this.items.get(position);
        // 12 is the binding variable id of the bound item
        viewHolder.binding.setVariable(12, item);
        TextView txt =  viewHolder.binding.getRoot().findViewById(R.id.tv_product_name);
        txt.setText(item);
        // A new listener is made on each bind, so a recycled row reports the string it currently
        // shows.
        viewHolder.itemView.setOnClickListener(new SearchHistoryClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding v = com.bralevex.davai.util.Snippets.inflate(parent, R.layout.adapter_search_history, parent, false);
        return new HistoryViewHolder(v);
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
         public ViewDataBinding binding;

         public HistoryViewHolder(ViewDataBinding binder) {
            super(binder.getRoot());
            this.binding = binder;
         }
    }

    /**
     * Receives the exact string of the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(String text);
    }
}
