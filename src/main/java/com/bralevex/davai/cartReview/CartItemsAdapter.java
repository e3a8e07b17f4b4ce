/*
 * Shows the cart's line items in a RecyclerView. Each row is inflated from adapter_review_items
 * through data binding. Binding a row only hands the item at that position to the layout's
 * variable, and the layout renders the item itself.
 */
package com.bralevex.davai.cartReview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.cart.CartResponse2;

import java.util.List;

public class CartItemsAdapter
extends RecyclerView.Adapter {
    /**
     * Items in display order; getItemCount reads the list's size, so the list must be non-null
     * before the view asks for a count.
     */
    public List<CartResponse2.CartItem> items;

    public CartItemsAdapter(List<CartResponse2.CartItem> list, Context context) {
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartItemViewHolder cartItemViewHolder = (CartItemViewHolder) holder;
        // The position comes from the RecyclerView and must be below items.size().
        CartResponse2.CartItem cartItem = this.items.get(position);
        // binds the item to the layout variable with id 4
        cartItemViewHolder.binding.setVariable(4, cartItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = com.bralevex.davai.util.Snippets.inflate(parent, R.layout.adapter_review_items, parent, false);
        return new CartItemViewHolder(binding);
    }

    public class CartItemViewHolder
    extends RecyclerView.ViewHolder {
        /**
         * The row's binding is kept so onBindViewHolder can set the item variable without looking
         * up views again.
         */
        public ViewDataBinding binding;

        public CartItemViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            this.binding = viewDataBinding;
        }
    }

}
