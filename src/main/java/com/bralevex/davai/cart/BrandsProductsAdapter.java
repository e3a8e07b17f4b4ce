/*
 * Binds each Product in the list to a data-bound card and attaches three click targets per card to
 * listener objects that get this adapter and the product. The list is held by reference, so a
 * caller that changes it must then call a notify method. Holders are reused as the grid scrolls,
 * and each bind replaces the listeners so a recycled card never acts on its earlier product.
 */
package com.bralevex.davai.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.product.Product;

import java.util.List;

/**
 * Grid of the products recommended in the cart. A tap on a card or its add-to-cart button opens
 * the product's sheet, the heart adds or removes it from the wishlist. Both listeners must be the
 * CartScreen that made the adapter.
 */
public class BrandsProductsAdapter extends RecyclerView.Adapter {

    public List<Product> products;
    public Context context;
    /**
     * Both interfaces declare no methods, so nothing can be called on these fields without a cast.
     */
    public BrandsWishListener wishListener;
    public BrandsItemCallback itemCallback;

    public interface BrandsWishListener {
    }

    public interface BrandsItemCallback {
    }

    public BrandsProductsAdapter(List<Product> products, Context context, BrandsWishListener wishListener, BrandsItemCallback itemCallback) {
        this.products = products;
        this.context = context;
        this.wishListener = wishListener;
        this.itemCallback = itemCallback;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no cards; a null list throws here.
        return products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, because the RecyclerView attaches the card itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_recommended_product_list, parent, false);
        return new ProductViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        Product product = products.get(position);
        // If the layout declares no variable with this generated id, setVariable returns false and
        // the card shows no product data.
        viewHolder.binding.setVariable(12, product);
        // The card and its add-to-cart button get the same listener type, so both taps do the same
        // thing.
        viewHolder.itemView.setOnClickListener(new RecommendedProductClickListener(this, product));
        viewHolder.itemView.findViewById(R.id.ll_add_to_cart).setOnClickListener(new RecommendedProductClickListener(this, product));
        viewHolder.itemView.findViewById(R.id.ll_wish_list).setOnClickListener(new WishlistToggleClickListener(this, product));
    }

    /**
     * Keeps the binding so each rebind can set the variable without inflating again.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public ProductViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
