/*
 * Recycler adapter that shows a list of products, each row inflated from the brand-products layout
 * through a data binding. Every bind sets the product on the binding and attaches new listeners
 * for the row tap, the sale-status view and the wishlist icon, so a recycled row never keeps the
 * previous product's listeners.
 */
package com.bralevex.davai.searchUpdated;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.product.Product;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {
    public List<Product> products;


    /**
     * Typed as the empty ClickCallback, but ProductClickListener2 casts it to
     * SearchBrandsFragment, so any other object fails with a ClassCastException on a row tap.
     */
    public ClickCallback listener;

    /**
     * Likewise cast to SearchBrandsFragment by WishlistClickListener when the wishlist icon is
     * tapped.
     */
    public ActionHost host;

    public Context context;

    public ProductAdapter(List<Product> products, ClickCallback listener, Context context, ActionHost host) {
        this.products = products;
        this.listener = listener;
        this.context = context;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductAdapter.ProductViewHolder viewHolder = (ProductAdapter.ProductViewHolder) holder;
        Product product = this.products.get(position);
        // 12 is the binding variable id of the bound product
        viewHolder.binding.setVariable(12, product);
        viewHolder.itemView.setOnClickListener(new ProductClickListener2(this, product));
        viewHolder.binding.getRoot().findViewById(R.id.sale_status).setOnClickListener(new SearchRetryClickListener(this));
        viewHolder.binding.getRoot().findViewById(R.id.iv_wish_list).setOnClickListener(new WishlistClickListener(this, product));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ViewDataBinding binding = com.bralevex.davai.util.Snippets.inflate(parent, R.layout.adapter_brands_products_updated, parent, false);
      return new ProductAdapter.ProductViewHolder(binding);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
       public ViewDataBinding binding;

      public ProductViewHolder(ViewDataBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }

    /**
     * Declares no methods; the shown listeners reach the fragment through casts instead.
     */
    public interface ActionHost {
    }

    public interface ClickCallback {

   }
}
