/*
 * RecyclerView adapter that shows a quote's cart line items, one adapter_quote_items row each, and
 * binds every row through a generic data binding. The list is stored by reference and not copied.
 */
package com.bralevex.davai.cart;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.cart.CartSummaryResponse;

import java.util.List;

public class QuoteItemsAdapter extends RecyclerView.Adapter {

    public List<CartSummaryResponse.CartItemInfo> quoteItems;

    public QuoteItemsAdapter(List<CartSummaryResponse.CartItemInfo> quoteItems, Context context) {
        this.quoteItems = quoteItems;
    }

    @NonNull
    @Override
    public QuoteItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding itemBinding = com.bralevex.davai.util.Snippets.inflate(parent, R.layout.adapter_quote_items, parent, false);

        return new QuoteItemViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, and QuoteBottomSheet builds this adapter only after checking
        // that.
        return quoteItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuoteItemViewHolder viewHolder = (QuoteItemViewHolder) holder;

        CartSummaryResponse.CartItemInfo quoteItem = quoteItems.get(position);

        // The item is set by binding variable id, not by a typed setter, so the id has to be the
        // one generated for this layout's item variable; setVariable ignores an unknown id and
        // returns false.
        viewHolder.binding.setVariable(4, quoteItem);
    }

    /**
     * Keeps the row's binding so onBindViewHolder can set the item without looking up views.
     */
    public class QuoteItemViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public QuoteItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
