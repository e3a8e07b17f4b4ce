/*
 * Binds one order's details onto the order screen's views. The constructor maps the inflated
 * layout into a 55-slot array, hands the views to the parent and schedules a first full bind.
 * setVariable or setOrder store the order, mark a dirty bit and request a rebind. executeBindings
 * then takes and clears the flags under the object lock and rewrites addresses, status colours,
 * return-view state, the formatted total, cancellation text and visibility. dirtyFlags is the
 * state shared between the setters and the bind pass.
 */
package com.bralevex.davai.databinding;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;

import java.text.DecimalFormat;

public class OrderDetailsBinding extends OrderDetailBinding  {

    /**
     * Maps layout ids of views that carry no binding expressions to their fixed slots 15 to 54 in
     * the array built by mapBindings. Slots 0 to 14 hold the root and the bound views, found
     * through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detailsView, 15);
        sViewsWithIds.put(R.id.iv_back, 16);
        sViewsWithIds.put(R.id.imageView, 17);
        sViewsWithIds.put(R.id.header, 18);
        sViewsWithIds.put(R.id.order_date_label, 19);
        sViewsWithIds.put(R.id.order_id_label, 20);
        sViewsWithIds.put(R.id.order_value_label, 21);
        sViewsWithIds.put(R.id.view_items, 22);
        sViewsWithIds.put(R.id.feedback_layout, 23);
        sViewsWithIds.put(R.id.tv_order_feedback, 24);
        sViewsWithIds.put(R.id.text, 25);
        sViewsWithIds.put(R.id.pay_info_view, 26);
        sViewsWithIds.put(R.id.pay_info, 27);
        sViewsWithIds.put(R.id.pay_method_label, 28);
        sViewsWithIds.put(R.id.pay_method, 29);
        sViewsWithIds.put(R.id.payment_retry_view, 30);
        sViewsWithIds.put(R.id.payment_process_label, 31);
        sViewsWithIds.put(R.id.pay_status, 32);
        sViewsWithIds.put(R.id.retry_payment, 33);
        sViewsWithIds.put(R.id.payment_retry_info, 34);
        sViewsWithIds.put(R.id.address_view, 35);
        sViewsWithIds.put(R.id.address_label, 36);
        sViewsWithIds.put(R.id.shipping_address_label, 37);
        sViewsWithIds.put(R.id.shipment_view, 38);
        sViewsWithIds.put(R.id.shipment_label, 39);
        sViewsWithIds.put(R.id.rv_shipment, 40);
        sViewsWithIds.put(R.id.return_label, 41);
        sViewsWithIds.put(R.id.return_msg, 42);
        sViewsWithIds.put(R.id.btn_return, 43);
        sViewsWithIds.put(R.id.tv_return_text, 44);
        sViewsWithIds.put(R.id.rl_tracker, 45);
        sViewsWithIds.put(R.id.tv_track_order, 46);
        sViewsWithIds.put(R.id.tv_refund_status, 47);
        sViewsWithIds.put(R.id.rl_loader, 48);
        sViewsWithIds.put(R.id.iv_loader, 49);
        sViewsWithIds.put(R.id.connectivity_view, 50);
        sViewsWithIds.put(R.id.imageView2, 51);
        sViewsWithIds.put(R.id.tv_error, 52);
        sViewsWithIds.put(R.id.tv_msg, 53);
        sViewsWithIds.put(R.id.btn_refresh, 54);
    }
    public final ConstraintLayout rootLayout;
    // bit 0: order changed, bit 1: full rebind requested
    public long dirtyFlags = -1L;

    /**
     * Builds the 55-entry view array from the inflated root, indexed by the numbers in
     * sViewsWithIds and the layout's binding tags, then delegates to the private constructor.
     */
    public OrderDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 55, null, sViewsWithIds));
    }

    /**
     * Passes the mapped views to the parent in the order its constructor declares, with 0 observed
     * local fields. Any change to the layout's slot numbering must be mirrored in these casts, or
     * a ClassCastException or a wrong view results.
     */
    private OrderDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[36]
                , (ConstraintLayout) bindings[35]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[13]
                , (TextView) bindings[54]
                , (RelativeLayout) bindings[43]
                , (TextView) bindings[14]
                , (ConstraintLayout) bindings[50]
                , (NestedScrollView) bindings[15]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[23]
                , (TextView) bindings[4]
                , (TextView) bindings[18]
                , (ImageView) bindings[17]
                , (ImageView) bindings[51]
                , (ImageView) bindings[16]
                , (ImageView) bindings[49]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[19]
                , (TextView) bindings[2]
                , (TextView) bindings[20]
                , (TextView) bindings[3]
                , (TextView) bindings[21]
                , (TextView) bindings[27]
                , (ConstraintLayout) bindings[26]
                , (TextView) bindings[29]
                , (TextView) bindings[28]
                , (TextView) bindings[32]
                , (TextView) bindings[31]
                , (TextView) bindings[34]
                , (ConstraintLayout) bindings[30]
                , (TextView) bindings[8]
                , (TextView) bindings[33]
                , (TextView) bindings[41]
                , (TextView) bindings[42]
                , (ConstraintLayout) bindings[12]
                , (RelativeLayout) bindings[48]
                , (RelativeLayout) bindings[45]
                , (RecyclerView) bindings[40]
                , (TextView) bindings[39]
                , (ConstraintLayout) bindings[38]
                , (TextView) bindings[10]
                , (TextView) bindings[37]
                , (TextView) bindings[25]
                , (TextView) bindings[11]
                , (TextView) bindings[52]
                , (TextView) bindings[53]
                , (TextView) bindings[24]
                , (TextView) bindings[47]
                , (TextView) bindings[44]
                , (TextView) bindings[46]
                , (TextView) bindings[22]
        );
        // Clears the binding tags the mapping step used to find each bound view.
        this.headerText.setTag(null);
        this.statusText.setTag(null);
        this.detailsContainer.setTag(null);
        this.totalText.setTag(null);
        this.shippingText.setTag(null);
        this.paymentText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.couponText.setTag(null);
        this.discountText.setTag(null);
        this.itemCountText.setTag(null);
        this.taxText.setTag(null);
        this.cancelText.setTag(null);
        this.actionLayout.setTag(null);
        this.emptyText.setTag(null);
        this.noteText.setTag(null);
        // Registers this binding on the root view under the data binding tag id, so the library's
        // lookup from a view returns this instance. invalidateAll then queues the first full bind
        // even before an order is set.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with bit 1 alone. executeBindings treats that the same as a
     * changed order, because both of its checks use the mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any bit is set, including the -1 that dirtyFlags holds before the
     * constructor's invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts only variable id 11, the order. Any other id leaves state untouched and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setOrder((OrderDetailResponse.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the order before raising bit 0 under the lock, so a bind pass that sees the bit also
     * reads the new order. notifyPropertyChanged(11) informs observers of this binding, then a
     * rebind is requested.
     */
    @Override
    public void setOrder(OrderDetailResponse.Order order) {
        this.order = order;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step. A setOrder arriving during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String orderStatus = null;
        OrderDetailResponse.Order order = this.order;
        String orderOrderNumber = null;
        String orderOrderDate = null;
        Object orderCancellationReason = null;

        // Both blocks run on either bit. When order is null every read stays null, and views
        // written only under an order check keep whatever the previous bind left in them.
        if ((dirtyFlags & 0x3L) != 0) {
            if (order != null) {
                // read order.status
                orderStatus = order.getStatus();
                // read order.orderNumber
                orderOrderNumber = order.getOrderNumber();
                // read order.cancellationReason
                orderCancellationReason = order.getCancellationReason();
                // read order.orderDate
                orderOrderDate = order.getOrderDate();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // billing address
            if(order!=null){
                StringBuilder value = new StringBuilder();
                value.append(order.getBillingAddressLine1()!=null? order.getBillingAddressLine1()+", ":"");
                value.append(order.getBillingAddressLine2()!=null? order.getBillingAddressLine2()+", ":"");
                value.append(order.getBillingLandmark()!=null? order.getBillingLandmark()+", ":"");
                value.append(order.getBillingCity()!=null? order.getBillingCity()+", ":"");
                value.append(order.getBillingState()!=null? order.getBillingState()+", ":"");
                value.append(order.getBillingPincode()!=null? order.getBillingPincode():"");
                this.headerText.setText(value.toString());
            }
            // The statuses pending, payment_failed, payment_under_review and processing, in any
            // case, give the orange enabled style. Any other status gives the selected_tab
            // background and disables the view. A null status leaves the view as it was.
            if(orderStatus!=null) {
                if (orderStatus.equalsIgnoreCase("pending") || orderStatus.equalsIgnoreCase("payment_failed") ||
                        orderStatus.equalsIgnoreCase("payment_under_review") || orderStatus.equalsIgnoreCase("processing")) {
                    statusText.setBackgroundColor(statusText.getContext().getResources().getColor(R.color.orange));
                    statusText.setTextColor(statusText.getContext().getResources().getColor(R.color.error_text_color));
                    statusText.setEnabled(true);
                } else {
                    statusText.setBackgroundColor(statusText.getContext().getResources().getColor(R.color.selected_tab));
                    statusText.setTextColor(statusText.getContext().getResources().getColor(R.color.gst_disabled));
                    statusText.setEnabled(false);
                }
            }
            // enabled only while the latest return is still "created"
            if(order!=null) {
                // Finds the return with the highest id by a linear scan; the >= comparison lets
                // the last of equal ids win, so ids 4, 9, 9 select index 2. Only that return's
                // status decides: "created" enables the view with get_quote_bg. Any other status,
                // an empty list or a null list disables it with the disabled background.
                if (order.getReturns() != null && order.getReturns().size() > 0) {
                    Integer id=order.getReturns().get(0).getId();
                    int j=0;
                    for (int i = 0; i < order.getReturns().size(); i++) {

                        if(order.getReturns().get(i).getId()>=id) {
                            id=order.getReturns().get(i).getId();
                            j=i;
                        }

                    }
                    if(order.getReturns().get(j).getStatus().equalsIgnoreCase("created")) {
                        detailsContainer.setEnabled(true);
                        detailsContainer.setBackground(detailsContainer.getContext().getResources().getDrawable(R.drawable.get_quote_bg));
                    }
                    else{
                        detailsContainer.setBackground(detailsContainer.getContext().getResources().getDrawable(R.drawable.cancel_return_disabled_bg));
                        detailsContainer.setEnabled(false);
                    }

                } else {
                    detailsContainer.setBackground(detailsContainer.getContext().getResources().getDrawable(R.drawable.cancel_return_disabled_bg));
                    detailsContainer.setEnabled(false);
                }
            }
            // Repeats the same highest-id scan to colour totalText: error_text_color when that
            // return is "created", cancel_ret_disabled_txt otherwise or when there are no returns.
            if(order!=null){
                if (order.getReturns() != null&&  order.getReturns().size()>0) {

                    Integer id=order.getReturns().get(0).getId();
                    int j=0;
                    for (int i = 0; i < order.getReturns().size(); i++) {

                        if(order.getReturns().get(i).getId()>=id) {
                            id=order.getReturns().get(i).getId();
                            j=i;
                        }

                    }
                    if(order.getReturns().get(j).getStatus().equalsIgnoreCase("created")) {

                        totalText.setTextColor(totalText.getContext().getResources().getColor(R.color.error_text_color));
                    }
                    else{
                        totalText.setTextColor(totalText.getContext().getResources().getColor(R.color.cancel_ret_disabled_txt));
                    }
                } else {
                    totalText.setTextColor(totalText.getContext().getResources().getColor(R.color.cancel_ret_disabled_txt));
                }
            }
            // read order
            com.bralevex.davai.util.Helpers.setOrderAction(this.shippingText, order);
            // read order
            com.bralevex.davai.util.Helpers.setOrderAction(this.paymentText, order);

            // couponText shows a fixed label only while a cancellation reason exists. Otherwise it
            // is GONE and takes no layout space.
            this.couponText.setVisibility(orderCancellationReason == null ?View.GONE : View.VISIBLE);
            if(orderCancellationReason!=null)
                couponText.setText("Order cancellation reason");
            // Helpers.setOrderDate receives the raw date string, while the order number is set as
            // plain text through the standard TextView adapter.
            com.bralevex.davai.util.Helpers.setOrderDate(this.discountText, orderOrderDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCountText, orderOrderNumber);
            if(order!=null){
                // java.text.DecimalFormat applies only the last grouping interval, so this pattern
                // groups by threes and keeps at most two decimals: 1500.0 gives "1,500". With 3
                // items the text is "₹ 1,500 (3 items)". TextStyle54 covers 0 to 1 (the rupee
                // sign) and TextStyle55 covers 2 to 7 (the amount). TextStyle51 starts at 7 + 1 =
                // 8, the bracket, and runs to the end, leaving the space at index 7 unstyled.
                DecimalFormat df = new DecimalFormat("##,##,##0.##");
                String total =df.format(order.getGrandTotal());
                String itemsCount =" ("+order.getItems().size()+" items)";
                SpannableString deliveryTaxText=new SpannableString("₹ "+total+itemsCount);
                deliveryTaxText.setSpan(new TextAppearanceSpan(this.taxText.getContext(), R.style.TextStyle54),
                        0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                deliveryTaxText.setSpan(new TextAppearanceSpan(this.taxText.getContext(), R.style.TextStyle55),
                        2, 2 + total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                deliveryTaxText.setSpan(new TextAppearanceSpan(this.taxText.getContext(), R.style.TextStyle51),
                        2 + total.length() + itemsCount.indexOf("("), deliveryTaxText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.taxText.setText(deliveryTaxText);
            }

            // cancelText carries the reason itself, converted with toString, under the same
            // visibility rule as the label above.
            this.cancelText.setVisibility(orderCancellationReason == null?View.GONE:View.VISIBLE);
            if(orderCancellationReason!=null)
                cancelText.setText(orderCancellationReason.toString());
            if(order!=null){
                // A "cancelled" status in any case hides the action layout. Calling
                // equalsIgnoreCase on the literal means a null status does not throw and shows the
                // layout.
                if("cancelled".equalsIgnoreCase(order.getStatus())){
                    actionLayout.setVisibility(View.GONE);
                }
                else{
                    actionLayout.setVisibility(View.VISIBLE);
                }
            }
            // shipping address
            if(order!=null){
                // Builds the shipping address the same way as the billing one: each present part
                // is followed by a comma and space, except the pincode.
                StringBuilder value = new StringBuilder();
                value.append(order.getShippingAddressLine1()==null? "":order.getShippingAddressLine1()+", ");
                value.append(order.getShippingAddressLine2()==null? "":order.getShippingAddressLine2()+", ");
                value.append(order.getShippingLandmark()==null? "":order.getShippingLandmark()+", ");
                value.append(order.getShippingCity()==null? "":order.getShippingCity()+", ");
                value.append(order.getShippingState()==null? "":order.getShippingState()+", ");
                value.append(order.getShippingPincode()==null? "":order.getShippingPincode());
                this.emptyText.setText(value.toString());
            }
            if(order!=null){
                // Cancelled, pending and payment_failed disable noteText with the grey style.
                // Every other status, including null, enables it with the orange style. This
                // groups statuses differently from the statusText check above.
                if("cancelled".equalsIgnoreCase(order.getStatus()) || "pending".equalsIgnoreCase(order.getStatus()) || "payment_failed".equalsIgnoreCase(order.getStatus())){
                    noteText.setBackgroundColor(noteText.getContext().getResources().getColor(R.color.selected_tab));
                    noteText.setTextColor(noteText.getContext().getResources().getColor(R.color.gst_disabled));
                    noteText.setEnabled(false);
                }
                else{
                    noteText.setBackgroundColor(noteText.getContext().getResources().getColor(R.color.orange));
                    noteText.setTextColor(noteText.getContext().getResources().getColor(R.color.error_text_color));
                    noteText.setEnabled(true);
                }
            }
        }
    }

    /**
     * The constructor registers no observable fields (it passes 0), so there is never a field
     * change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
