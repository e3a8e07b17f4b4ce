/*
 * Declares the abstract binding base for the order details screen. It holds an
 * OrderDetailResponse.Order variable and the screen's views as final fields. A subclass passes its
 * views to the constructor by position. The constructor stores forty of them and also exposes ten
 * of them again under the names the screen's listeners use, so each alias is the same object as a
 * stored field. setOrder is left to the subclass, and inflate inflates order_details_screen
 * through the data binding library.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;

public abstract class OrderDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    // variables
    public OrderDetailResponse.Order order;
    // views
    public final TextView headerText;
    public final ConstraintLayout actionLayout;
    public final TextView statusText;
    public final TextView emptyText;
    public final TextView cancelText;
    public final TextView couponText;
    public final RelativeLayout detailsContainer;
    public final TextView dateText;
    public final RelativeLayout addressContainer;
    public final TextView totalText;
    public final ConstraintLayout summaryLayout;
    public final NestedScrollView scrollContainer;
    public final TextView shippingText;
    public final TextView paymentText;
    public final ImageView statusIcon;
    public final ImageView trackIcon;
    public final TextView discountText;
    public final TextView deliveryText;
    public final TextView grandTotalText;
    public final TextView promoText;
    public final TextView invoiceText;
    public final TextView reorderText;
    public final TextView footerTitleText;
    public final TextView trackingLabelText;
    public final TextView priceLabelText;
    public final TextView itemCountText;
    public final ConstraintLayout sectionLayout;
    public final TextView subtotalText;
    public final TextView taxText;
    public final ConstraintLayout footerLayout;
    public final RelativeLayout progressContainer;
    public final RecyclerView itemsList;
    public final TextView itemsLabelText;
    public final TextView noteLabelText;
    public final TextView noteText;
    public final TextView refundText;
    public final TextView orderNumberText;
    public final TextView trackingText;
    public final TextView infoText;
    public final TextView returnText;
    // the same views under the names the screen's listeners use
    public final TextView helpText;
    public final TextView viewItemsButton;
    /**
     * The same view as dateText.
     */
    public final TextView reloadButton;
    /**
     * Both names refer to statusText. Hiding or relabelling either one changes the status text
     * itself.
     */
    public final TextView cancelOrderButton;
    public final TextView secondaryButton;
    /**
     * Both RelativeLayout aliases point at stored containers: primaryButton at addressContainer
     * and replacementButton at detailsContainer.
     */
    public final RelativeLayout primaryButton;
    public final RelativeLayout replacementButton;
    /**
     * The same view as paymentText.
     */
    public final TextView downloadInvoiceButton;
    /**
     * The same scroll view as scrollContainer.
     */
    public final NestedScrollView layoutContainer;
    /**
     * The same view as trackingLabelText.
     */
    public final TextView trackAction;

    /**
     * Takes 54 views by position but keeps only 40 as fields. The loader, header title, empty
     * layout and label views are accepted and dropped. Many neighbouring parameters share a type,
     * such as TextView or ConstraintLayout, so a reordered call still compiles and wires the wrong
     * view. Adding a field here means adding a parameter at the matching position, and every
     * generated subclass must pass it in the same order.
     */
    public OrderDetailBinding(Object bindingComponent, View root, int localFieldCount
            , TextView headerText
            , ConstraintLayout actionLayout
            , TextView cancelText
            , TextView couponText
            , RelativeLayout detailsContainer
            , TextView dateText
            , RelativeLayout addressContainer
            , TextView totalText
            , ConstraintLayout summaryLayout
            , NestedScrollView scrollContainer
            , TextView shippingText
            , ConstraintLayout bottomLayout
            , TextView paymentText
            , TextView addressTitleText
            , ImageView headerIcon
            , ImageView backIcon
            , ImageView statusIcon
            , ImageView trackIcon
            , TextView discountText
            , TextView deliveryText
            , TextView deliveryLabelText
            , TextView grandTotalText
            , TextView grandTotalLabelText
            , TextView promoText
            , TextView invoiceText
            , TextView reorderText
            , ConstraintLayout headerLayout
            , TextView footerTitleText
            , TextView trackingLabelText
            , TextView priceLabelText
            , TextView summaryTitleText
            , TextView itemCountText
            , ConstraintLayout sectionLayout
            , TextView subtotalText
            , TextView taxText
            , TextView statusText
            , TextView emptyText
            , ConstraintLayout footerLayout
            , RelativeLayout progressContainer
            , RelativeLayout loaderContainer
            , RecyclerView itemsList
            , TextView headerTitleText
            , ConstraintLayout emptyLayout
            , TextView itemsLabelText
            , TextView discountLabelText
            , TextView shippingLabelText
            , TextView noteLabelText
            , TextView noteText
            , TextView refundText
            , TextView taxLabelText
            , TextView orderNumberText
            , TextView trackingText
            , TextView infoText
            , TextView returnText
    ) {
        // localFieldCount tells ViewDataBinding how many observable local fields the subclass
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.actionLayout = actionLayout;
        this.statusText = statusText;
        this.emptyText = emptyText;
        this.cancelText = cancelText;
        this.couponText = couponText;
        this.detailsContainer = detailsContainer;
        this.dateText = dateText;
        this.addressContainer = addressContainer;
        this.totalText = totalText;
        this.summaryLayout = summaryLayout;
        this.scrollContainer = scrollContainer;
        this.shippingText = shippingText;
        this.paymentText = paymentText;
        this.statusIcon = statusIcon;
        this.trackIcon = trackIcon;
        this.discountText = discountText;
        this.deliveryText = deliveryText;
        this.grandTotalText = grandTotalText;
        this.promoText = promoText;
        this.invoiceText = invoiceText;
        this.reorderText = reorderText;
        this.footerTitleText = footerTitleText;
        this.trackingLabelText = trackingLabelText;
        this.priceLabelText = priceLabelText;
        this.itemCountText = itemCountText;
        this.sectionLayout = sectionLayout;
        this.subtotalText = subtotalText;
        this.taxText = taxText;
        this.footerLayout = footerLayout;
        this.progressContainer = progressContainer;
        this.itemsList = itemsList;
        this.itemsLabelText = itemsLabelText;
        this.noteLabelText = noteLabelText;
        this.noteText = noteText;
        this.refundText = refundText;
        this.orderNumberText = orderNumberText;
        this.trackingText = trackingText;
        this.infoText = infoText;
        this.returnText = returnText;
        // A chained assignment sets both final aliases to the same itemsLabelText instance.
        this.helpText = this.viewItemsButton = itemsLabelText;
        this.reloadButton = dateText;
        this.cancelOrderButton = this.secondaryButton = statusText;
        this.primaryButton = addressContainer;
        this.replacementButton = detailsContainer;
        this.downloadInvoiceButton = paymentText;
        this.layoutContainer = scrollContainer;
        this.trackAction = trackingLabelText;
    }

    /**
     * Implemented by the generated subclass, which stores the order and schedules a rebind.
     */
    public abstract void setOrder(@Nullable OrderDetailResponse.Order order);

    @Nullable
    public OrderDetailResponse.Order getOrder() {
        return order;
    }

    /**
     * inflateInternal inflates order_details_screen with no binding component. The data binding
     * mapper for that layout picks the concrete subclass. When attachToRoot is true,
     * LayoutInflater requires a non-null root.
     */
    public static OrderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.order_details_screen, root, attachToRoot, null);
    }

}
