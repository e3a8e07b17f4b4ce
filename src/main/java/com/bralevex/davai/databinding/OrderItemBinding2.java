/*
 * Binds one OrderListResponse.OrderSummary to an order list row. setVariable stores the summary
 * and marks it dirty. executeBindings reads it once and lower-cases the status. It uses the status
 * to pick text, colors and enabled state for the title and subtitle views and a background
 * drawable for the divider. It then fills the item count, date, order number and a styled grand
 * total. Flags are read and cleared under the object lock, and the constructor ends by requesting
 * a full first bind.
 */
package com.bralevex.davai.databinding;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.OrderListResponse;

import java.text.DecimalFormat;

public class OrderItemBinding2 extends OrderDetailBindingBase {

    /**
     * Layout ids that mapBindings looks up by id, with their slots 8 to 11 in the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.order_date_label, 8);
        sViewsWithIds.put(R.id.order_id_label, 9);
        sViewsWithIds.put(R.id.order_value_label, 10);
        sViewsWithIds.put(R.id.btn_view_details, 11);
    }
    // bit 0x1: orderDetail, bit 0x2: rebind everything
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final TextView tvItemCount;

    public OrderItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: slot 0 is the root layout, slot 7 the item count text, and the rest go to
        // the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private OrderItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            );
        // Resets the tags of every view this class writes to, then registers the binding on the
        // root under the library's dataBinding id.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.dividerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvItemCount = (TextView) bindings[7];
        this.tvItemCount.setTag(null);
        this.amountView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Requests the first full bind, so every view is filled before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 mask in executeBindings and refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is handled, and it sets orderDetail; other ids return false without
        // touching the flags.
        if (10 == variableId) {
            this.orderDetail = (OrderListResponse.OrderSummary) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(10);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives while binding
            // marks the binding dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderListResponse.OrderSummary orderDetail = this.orderDetail;
        // Defaults to the empty string, so a null status or a null summary matches none of the
        // status checks below.
        java.lang.String orderDetailStatusLowerCase = "";
        long orderDetailDirty = dirtyFlags & 0x3L;
        java.lang.String orderDetailOrderNumber;
        java.lang.String orderDetailOrderDate;
        int orderDetailTotalItemsCount;
        java.lang.String modelUtilGetStringValueOrderDetailGrandTotal;
    if (orderDetailDirty != 0) {
        java.lang.String orderDetailStatus;
        java.lang.Integer orderDetailTotalItems;
        java.lang.Double orderDetailGrandTotal;
        if (orderDetail != null) {
            orderDetailOrderNumber = orderDetail.getOrderNumber();
            orderDetailStatus = orderDetail.getStatus();
            orderDetailTotalItems = orderDetail.getTotalItems();
            orderDetailOrderDate = orderDetail.getOrderDate();
            orderDetailGrandTotal = orderDetail.getGrandTotal();
        } else {
            // A null summary gives null strings, and the boxed count and total later unbox to 0
            // and 0.0.
            orderDetailOrderNumber = null;
            orderDetailStatus = null;
            orderDetailTotalItems = null;
            orderDetailOrderDate = null;
            orderDetailGrandTotal = null;
        }
        if (orderDetailStatus != null) {
            orderDetailStatusLowerCase = orderDetailStatus.toLowerCase();
        }
        // safeUnbox turns a null Integer into 0, so the count text then reads "(0 items)".
        orderDetailTotalItemsCount = ViewDataBinding.safeUnbox(orderDetailTotalItems);
        // The total is turned into text here and parsed back to a double when formatted below; a
        // null total becomes "0.0".
        modelUtilGetStringValueOrderDetailGrandTotal = java.lang.String.valueOf(ViewDataBinding.safeUnbox(orderDetailGrandTotal));
    } else {
        orderDetailTotalItemsCount = 0;
        orderDetailOrderNumber = null;
        modelUtilGetStringValueOrderDetailGrandTotal = null;
        orderDetailOrderDate = null;
    }
    if (orderDetailDirty != 0) {
        TextView titleView = this.titleView;
        java.lang.String titleStatus = orderDetailStatusLowerCase.toLowerCase();
        // Pending, live, awaiting_approval, processing, payment_under_review, shipped and
        // partially_shipped all get the live indicator color and an enabled "Order again".
        if (!titleStatus.equalsIgnoreCase("pending") && !titleStatus.equalsIgnoreCase("live")
                && !titleStatus.equalsIgnoreCase("awaiting_approval") && !titleStatus.equalsIgnoreCase("processing")
                && !titleStatus.equalsIgnoreCase("payment_under_review") && !titleStatus.equalsIgnoreCase("processing")
                && !titleStatus.equalsIgnoreCase("shipped") && !titleStatus.equalsIgnoreCase("partially_shipped")) {
            // Complete and delivered go to the else branch with the delivered color; cancelled and
            // payment_failed disable the view and set their own text and colors.
            if (!titleStatus.equalsIgnoreCase("complete") && !titleStatus.equalsIgnoreCase("delivered")) {
                // A status in none of the groups, including the empty default, skips every branch
                // and leaves the title view as it was.
                if (titleStatus.equalsIgnoreCase("cancelled")) {
                    titleView.setBackgroundColor(titleView.getResources().getColor(R.color.canceled_order_indicator));
                    titleView.setText("Cancelled");
                    titleView.setTextColor(titleView.getResources().getColor(R.color.white));
                    titleView.setEnabled(false);
                } else if (titleStatus.equalsIgnoreCase("payment_failed")) {
                    titleView.setBackgroundColor(titleView.getResources().getColor(R.color.paymentfail_order_indicator));
                    titleView.setText("Payment Failed");
                    titleView.setTextColor(titleView.getResources().getColor(R.color.black));
                    titleView.setTextSize(9.0F);
                    titleView.setEnabled(false);
                }
            } else {
                titleView.setBackgroundColor(titleView.getResources().getColor(R.color.delivered_order_indicator));
                titleView.setText("Order again");
                titleView.setTextColor(titleView.getResources().getColor(R.color.white));
                titleView.setEnabled(true);
            }
        } else {
            titleView.setBackgroundColor(titleView.getResources().getColor(R.color.live_order_indicator));
            titleView.setText("Order again");
            titleView.setTextColor(titleView.getResources().getColor(R.color.white));
            titleView.setEnabled(true);
        }
        TextView subtitleView = this.subtitleView;
        java.lang.String trackStatus = orderDetailStatusLowerCase.toLowerCase();
        // Unlike the title, pending is not in the live group here: it joins cancelled and
        // payment_failed and shows a disabled "Track order" in the cancelled track colors.
        if (!trackStatus.equalsIgnoreCase("live") && !trackStatus.equalsIgnoreCase("awaiting_approval")
                && !trackStatus.equalsIgnoreCase("processing") && !trackStatus.equalsIgnoreCase("payment_under_review")
                && !trackStatus.equalsIgnoreCase("processing") && !trackStatus.equalsIgnoreCase("shipped")
                && !trackStatus.equalsIgnoreCase("partially_shipped")) {
            if (!trackStatus.equalsIgnoreCase("complete") && !trackStatus.equalsIgnoreCase("delivered")) {
                if (trackStatus.equalsIgnoreCase("cancelled") || trackStatus.equalsIgnoreCase("payment_failed")
                        || trackStatus.equalsIgnoreCase("pending")) {
                    subtitleView.setBackgroundColor(subtitleView.getResources().getColor(R.color.canceled_order_track));
                    subtitleView.setTextColor(subtitleView.getResources().getColor(R.color.canceled_order_text));
                    subtitleView.setText("Track order");
                    subtitleView.setEnabled(false);
                }
            } else {
                // Complete and delivered keep tracking enabled, with the delivered track
                // background and the delivered indicator color as text color.
                subtitleView.setBackgroundColor(subtitleView.getResources().getColor(R.color.delivered_order_track));
                subtitleView.setTextColor(subtitleView.getResources().getColor(R.color.delivered_order_indicator));
                subtitleView.setText("Track order");
                subtitleView.setEnabled(true);
            }
        } else {
            // Live-group statuses use the live track background, with the live indicator color as
            // text color.
            subtitleView.setBackgroundColor(subtitleView.getResources().getColor(R.color.live_order_track));
            subtitleView.setTextColor(subtitleView.getResources().getColor(R.color.live_order_indicator));
            subtitleView.setText("Track order");
            subtitleView.setEnabled(true);
        }
        View dividerView = this.dividerView;
        java.lang.String indicatorStatus = orderDetailStatusLowerCase.toLowerCase();
        // Same grouping as the title: pending counts as live here.
        if (!indicatorStatus.equalsIgnoreCase("pending") && !indicatorStatus.equalsIgnoreCase("live")
                && !indicatorStatus.equalsIgnoreCase("awaiting_approval") && !indicatorStatus.equalsIgnoreCase("processing")
                && !indicatorStatus.equalsIgnoreCase("payment_under_review") && !indicatorStatus.equalsIgnoreCase("shipped")
                && !indicatorStatus.equalsIgnoreCase("partially_shipped")) {
            // Among the remaining statuses only cancelled and payment_failed have a drawable; any
            // other value leaves the background unchanged.
            if (!indicatorStatus.equalsIgnoreCase("complete") && !indicatorStatus.equalsIgnoreCase("delivered")) {
                if (indicatorStatus.equalsIgnoreCase("cancelled")) {
                    dividerView.setBackground(dividerView.getResources().getDrawable(R.drawable.canceled_order_indicator));
                } else if (indicatorStatus.equalsIgnoreCase("payment_failed")) {
                    dividerView.setBackground(dividerView.getResources().getDrawable(R.drawable.payment_failed_indicator));
                }
            } else {
                dividerView.setBackground(dividerView.getResources().getDrawable(R.drawable.delivered_order_indicator));
            }
        } else {
            dividerView.setBackground(dividerView.getResources().getDrawable(R.drawable.live_order_indicator));
        }
        // Singular only for exactly one: 1 gives "(1 item)", while 0 and 3 give "(0 items)" and
        // "(3 items)".
        this.tvItemCount.setText("(" + orderDetailTotalItemsCount + (orderDetailTotalItemsCount == 1 ? " item" : " items") + ")");
        // amountView gets the order date through Helpers.setOrderDate, and dateView gets the order
        // number.
        com.bralevex.davai.util.Helpers.setOrderDate(this.amountView, orderDetailOrderDate);
        TextViewBindingAdapter.setText(this.dateView, orderDetailOrderNumber);
        TextView statusView = this.statusView;
        if (modelUtilGetStringValueOrderDetailGrandTotal != null) {
            // The pattern keeps at most two fraction digits and drops trailing zeros, e.g. 2500.0
            // gives the sign followed by "2,500", and 1234.567 the sign followed by "1,234.57".
            SpannableString grandTotalText = new SpannableString("\u20b9"
                    + new DecimalFormat("##,##,##0.##").format(Double.parseDouble(modelUtilGetStringValueOrderDetailGrandTotal)));
            // The first character, the currency sign, gets TextStyleCartValue37 and every
            // character after it gets TextStyleCartDiscount33; both spans are exclusive at their
            // ends.
            grandTotalText.setSpan(new TextAppearanceSpan(statusView.getContext(), R.style.TextStyleCartValue37), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            grandTotalText.setSpan(new TextAppearanceSpan(statusView.getContext(), R.style.TextStyleCartDiscount33), 1,
                    grandTotalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            statusView.setText(grandTotalText);
        }
    }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }
}
