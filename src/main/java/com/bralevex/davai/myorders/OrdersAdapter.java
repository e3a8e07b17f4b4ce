/*
 * Binds each order summary into a row built from adapter_my_orders and wires three taps. The whole
 * row and the subtitle view both start MyOrdersActivity on its order-details page, the subtitle
 * adding the "trackShipment" action. The title view shows the owning fragment's loader and loads
 * the cart with a ReorderCallback for that order. The adapter shares its list with
 * OrderTabFragment, uses the fragment's binding and rotateAnimation for the loader, and starts
 * activities through it.
 */
package com.bralevex.davai.myorders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.OrderListResponse;
import com.bralevex.davai.databinding.OrderDetailBindingBase;

import java.util.List;

/**
 * Rows of one order tab (adapter_my_orders). A row opens the order's details, "Track order" opens
 * them with the tracking sheet, and "Order again" checks the cart and then reorders.
 */
public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderViewHolder> {

    /**
     * Implemented by the screen hosting the list.
     */
    public interface OrderActionListener {
    }

    public final List<OrderListResponse.OrderSummary> orders;
    public final Context context;
    public final OrderTabFragment fragment;

    /**
     * Keeps the given list itself; the fragment appends later pages to it and notifies.
     */
    public OrdersAdapter(List<OrderListResponse.OrderSummary> orders, Context context, OrderTabFragment fragment) {
        this.orders = orders;
        this.context = context;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's binding must be an OrderDetailBindingBase, or this cast throws
        // ClassCastException.
        OrderDetailBindingBase binding = (OrderDetailBindingBase) com.bralevex.davai.util.Snippets.inflate(parent, R.layout.adapter_my_orders, parent, false);
        return new OrderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        OrderListResponse.OrderSummary order = orders.get(position);
        // executePendingBindings applies the new order now rather than on the next frame, so a
        // recycled row does not briefly show the previous order.
        holder.binding.setVariable(10, order);
        holder.binding.executePendingBindings();
        // Listeners are replaced on every bind, and each lambda captures this position's order, so
        // a recycled holder never acts on an old one.
        holder.binding.getRoot().setOnClickListener(v -> openDetails(order.getOrderNumber(), null));
        holder.binding.subtitleView.setOnClickListener(v -> openDetails(order.getOrderNumber(), "trackShipment"));
        holder.binding.titleView.setOnClickListener(v -> {
            // The fragment's loader is made visible and given its rotation before the cart request
            // is queued.
            fragment.binding.rlLoader.setVisibility(View.VISIBLE);
            fragment.binding.ivLoader.setAnimation(fragment.rotateAnimation);
            com.bralevex.davai.util.Helpers.loadCart(fragment.getActivity(), new ReorderCallback(fragment, order.getOrderNumber()));
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * action is null for a plain row tap and "trackShipment" from the subtitle; the activity is
     * started through the fragment rather than through context.
     */
    public final void openDetails(String orderNumber, String action) {
        Intent intent = new Intent(context, MyOrdersActivity.class);
        intent.putExtra("page", "orderDetails");
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("action", action);
        fragment.startActivity(intent);
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the row's views without repeated lookups.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        public final OrderDetailBindingBase binding;

        public OrderViewHolder(OrderDetailBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
