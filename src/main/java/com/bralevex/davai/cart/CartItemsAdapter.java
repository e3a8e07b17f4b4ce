package com.bralevex.davai.cart;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.R;
import com.bralevex.davai.api.WishlistApi;
import com.bralevex.davai.api.models.cart.CartResponse2;
import com.bralevex.davai.api.models.wishlist.WishlistItemRequest;
import com.bralevex.davai.databinding.CartItemBaseBinding2;

import java.util.List;

/**
 * The cart's lines. A row's quantity changes with plus, minus or typing, always in the product's
 * steps and never under its minimum order quantity; a row can also be removed or moved to the
 * wishlist. Every change goes to the server through CartScreen, so the four listeners must be the
 * CartScreen that made the adapter.
 */
public class CartItemsAdapter extends RecyclerView.Adapter {

    public List<CartResponse2.CartItem> items;
    public Activity activity;
    public OutOfStockViewModel viewModel;
    public CartItemChangeListener changeListener;
    public CartScreenCallback screenCallback;
    public CartDetailListener detailListener;
    public CartQuantityListener quantityListener;

    public interface CartItemChangeListener {
    }

    public interface CartScreenCallback {
    }

    public interface CartDetailListener {
    }

    public interface CartQuantityListener {
    }

    public CartItemsAdapter(List<CartResponse2.CartItem> items, Activity activity, OutOfStockViewModel viewModel,
                            CartItemChangeListener changeListener, CartScreenCallback screenCallback,
                            CartDetailListener detailListener, CartQuantityListener quantityListener) {
        this.items = items;
        this.activity = activity;
        this.viewModel = viewModel;
        this.changeListener = changeListener;
        this.screenCallback = screenCallback;
        this.detailListener = detailListener;
        this.quantityListener = quantityListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Sets a line's quantity from its field and submits it. The typed value is raised to the
     * minimum order quantity and then rounded up to the product's step: with a minimum of 5 and a
     * step of 5, a typed 7 becomes 10 and a typed 2 becomes 5.
     */
    public static void updateQuantity(CartItemsAdapter adapter, CustomEditText editText, CartResponse2.CartItem item) {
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
        item.setQty(qty);
        ((CartScreen) adapter.quantityListener).submitItemUpdate(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartItemViewHolder viewHolder = (CartItemViewHolder) holder;
        final CartResponse2.CartItem item = items.get(position);
        viewHolder.binding.setVariable(4, item);
        viewHolder.binding.setVariable(20, viewModel);
        viewHolder.binding.executePendingBindings();

        View root = viewHolder.binding.getRoot();
        final CustomEditText quantity = ((CartItemBaseBinding2) viewHolder.binding).qtyView;
        TextView total = ((CartItemBaseBinding2) viewHolder.binding).mrpView;
        boolean available = item.getProduct().getStockStatus() && item.getProduct().getActiveStatus();
        root.findViewById(R.id.tv_out_stock).setVisibility(available ? View.GONE : View.VISIBLE);

        // Closing the keyboard with back drops a typed value that was not sent.
        quantity.activity = activity;
        quantity.backListener = new CustomEditText.BackPressListener() {
            @Override
            public void onImeBack() {
                quantity.setText(String.valueOf(item.getQty()));
            }
        };
        quantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                if (TextUtils.isEmpty(textView.getText().toString())) {
                    Toast.makeText(activity, "Please enter quantity", Toast.LENGTH_SHORT).show();
                } else {
                    updateQuantity(CartItemsAdapter.this, quantity, item);
                    AppUtils.hideKeyboard(activity);
                }
                return true;
            }
        });
        root.findViewById(R.id.iv_plus).setOnClickListener(new QuantityIncrementListener(this, item, quantity, total));
        // Minus steps down while the quantity stays at or above the minimum order quantity.
        root.findViewById(R.id.iv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int qty = item.getQty() - item.getProduct().getQtyIncrement();
                if (qty >= item.getProduct().getMoq()) {
                    item.setQty(qty);
                    ((CartScreen) quantityListener).submitItemUpdate(item);
                }
            }
        });
        root.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CartScreen) changeListener).moveOrRemoveItem(activity, item, false);
            }
        });
        // The product is added to the wishlist first; WishlistMoveCallback then takes the line out.
        root.findViewById(R.id.tv_wish_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartScreen screen = (CartScreen) detailListener;
                screen.showLoading();
                WishlistItemRequest request = new WishlistItemRequest();
                request.productId = item.getProduct().getId();
                WishlistApi.addToWishlist2(request, activity, new WishlistMoveCallback(screen, item));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_cart_items, parent, false);
        return new CartItemViewHolder(binding);
    }

    public class CartItemViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public CartItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
