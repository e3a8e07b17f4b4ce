package com.bralevex.davai.wishlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.api.models.wishlist.WishlistResponse.WishlistItem;
import com.bralevex.davai.cart.CustomEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The wishlist's rows. A row opens the product's sheet, can be deleted after a confirmation, or
 * moved to the cart with a quantity picked in the product's steps. The quantity waiting to be sent
 * is kept per wishlist item id in quantityMap. The three listeners must be the WishlistScreen that
 * made the adapter.
 */
public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.WishlistViewHolder> {

    public List<WishlistItem> items;
    public Activity context;
    public CartChangeListener cartChangeListener;
    public WishlistChangeListener wishlistChangeListener;
    public ItemActionListener itemActionListener;
    public Map<Integer, String> quantityMap = new HashMap<>();

    public interface CartChangeListener {
    }

    public interface WishlistChangeListener {
    }

    public interface ItemActionListener {
    }

    public WishlistAdapter(List<WishlistItem> items, Activity context, CartChangeListener cartChangeListener,
                           WishlistChangeListener wishlistChangeListener, ItemActionListener itemActionListener) {
        this.items = items;
        this.context = context;
        this.cartChangeListener = cartChangeListener;
        this.wishlistChangeListener = wishlistChangeListener;
        this.itemActionListener = itemActionListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps a typed quantity as the row's pending one. It is raised to the minimum order quantity
     * and then rounded up to the product's step: with a minimum of 10 and a step of 5, a typed 12
     * becomes 15 and a typed 3 becomes 10.
     */
    public void updateQuantity(CustomEditText editText, WishlistItem item) {
        int qty = Integer.parseInt(editText.getText().toString());
        int moq = item.getProduct().getMoq();
        int step = item.getProduct().getQtyIncrement();
        if (qty < moq) {
            qty = moq;
        }
        if (step > 0 && qty % step != 0) {
            qty = qty + step - qty % step;
        }
        editText.setText(String.valueOf(qty));
        editText.setSelection(editText.getText().length());
        quantityMap.put(item.getId(), String.valueOf(qty));
    }

    @Override
    public void onBindViewHolder(WishlistViewHolder holder, int position) {
        WishlistItem item = items.get(position);
        Product product = item.getProduct();
        holder.binding.setVariable(12, product);
        holder.binding.executePendingBindings();

        View root = holder.binding.getRoot();
        // A row with a pending quantity keeps its quantity controls open across rebinds.
        String pending = quantityMap.get(item.getId());
        boolean open = pending != null && !pending.equals("");
        holder.quantityInput.setText(open ? pending : "");
        root.findViewById(R.id.main).setVisibility(open ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.tv_add_to_cart).setBackgroundResource(open ? R.drawable.cart_wish_btn_bg : R.drawable.rounded_button_orange);

        holder.quantityInput.activity = context;
        holder.quantityInput.backListener = NoOpTextClearListener.INSTANCE;
        holder.quantityInput.setOnClickListener(new EditFocusListener(this, holder));
        holder.quantityInput.setOnEditorActionListener(new QuantityEditorActionListener(this, product, holder, position));
        root.setOnClickListener(new ProductSheetListener(this, product));
        root.findViewById(R.id.iv_delete).setOnClickListener(new DeleteItemListener(this, position));
        root.findViewById(R.id.iv_plus).setOnClickListener(new QuantityIncrementListener(this, holder, position));
        root.findViewById(R.id.iv_minus).setOnClickListener(new QuantityUpdateListener(this, holder, position));
        root.findViewById(R.id.tv_add_to_cart).setOnClickListener(new AddToCartListener(this, position, holder));
    }

    @Override
    public WishlistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_wishlist_items, parent, false);
        return new WishlistViewHolder(binding);
    }

    public class WishlistViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;
        public CustomEditText quantityInput;

        public WishlistViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.quantityInput = binding.getRoot().findViewById(R.id.tv_qty);
        }
    }
}
