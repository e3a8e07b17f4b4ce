/*
 * A bottom sheet that lists the cart items which cannot be bought and lets the user move them all
 * to the wishlist. It reads the cart items from an OutOfStockViewModel shared at activity scope,
 * keeps only those whose product is out of stock or inactive, and shows them in a list. One button
 * only closes the sheet. The other closes it, shows a loader and sends one wishlist move for each
 * listed item. Each request reports to its own OutOfStockItemCallback, which counts successes in
 * completedCount and reloads the cart once all have succeeded.
 */
package com.bralevex.davai.cart;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.cart.CartResponse2;
import com.bralevex.davai.cartReview.CartItemsAdapter;
import com.bralevex.davai.databinding.CartItemsBinding;

import java.util.ArrayList;
import java.util.List;

public class OutOfStockBottomSheet extends BottomSheetDialogFragment {
    /**
     * Zero is DialogFragment's normal style, the value that onCreate passes to setStyle.
     */
    public static final int DEFAULT_STYLE = 0;
    public CartItemsBinding binding;
    /**
     * Number of wishlist moves that have reported success in the current batch; it is reset to 0
     * before each batch.
     */
    public int completedCount = 0;
    /**
     * OutOfStockItemCallback casts this to CartScreen to reload the cart, so it must hold a
     * CartScreen when a batch completes.
     */
    public OutOfStockSheetListener listener;
    public Animation loadingAnimation;
    /**
     * Items from the view model that failed the stock or active check, in their original order;
     * both the adapter and the move batch use this list.
     */
    public List<CartResponse2.CartItem> selectedItems = new ArrayList<>();
    public OutOfStockViewModel viewModel;

    public interface OutOfStockSheetListener {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is set here because setStyle only takes effect before the dialog is created.
        setStyle(0, R.style.ReviewBottomSheetDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        // One shared show-listener instance is attached, and it runs each time the dialog is
        // shown.
        dialog.setOnShowListener(com.bralevex.davai.address.BottomSheetExpander.INSTANCE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.out_of_stock_items_bottom_sheet, viewGroup, false);
        // i holds the ID of the view being looked up, so when a lookup returns null the error
        // below names that view.
        int i = R.id.btn_cancel;
        TextView textView = (TextView) inflate.findViewById(R.id.btn_cancel);
        if (textView != null) {
            i = R.id.btn_confirm;
            TextView textView2 = (TextView) inflate.findViewById(R.id.btn_confirm);
            if (textView2 != null) {
                i = R.id.detailsView;
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(R.id.detailsView);
                if (constraintLayout != null) {
                    i = R.id.header;
                    TextView textView3 = (TextView) inflate.findViewById(R.id.header);
                    if (textView3 != null) {
                        i = R.id.header2;
                        TextView textView4 = (TextView) inflate.findViewById(R.id.header2);
                        if (textView4 != null) {
                            i = R.id.icon;
                            ImageView imageView = (ImageView) inflate.findViewById(R.id.icon);
                            if (imageView != null) {
                                i = R.id.indicator;
                                View findViewById = inflate.findViewById(R.id.indicator);
                                if (findViewById != null) {
                                    i = R.id.iv_loader;
                                    ImageView imageView2 = (ImageView) inflate.findViewById(R.id.iv_loader);
                                    if (imageView2 != null) {
                                        i = R.id.loaderView;
                                        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.loaderView);
                                        if (relativeLayout != null) {
                                            i = R.id.rv_items;
                                            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_items);
                                            if (recyclerView != null) {
                                                i = R.id.view;
                                                View findViewById2 = inflate.findViewById(R.id.view);
                                                if (findViewById2 != null) {
                                                    // The binding is created only after all eleven child
                                                    // views are found; the inflated root is cast to
                                                    // ConstraintLayout.
                                                    this.binding = new CartItemsBinding((ConstraintLayout) inflate, textView, textView2, constraintLayout, textView3, textView4, imageView, findViewById, imageView2, relativeLayout, recyclerView, findViewById2);
                                                    return inflate;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the confirm button is missing, i still holds its ID and the message names
        // that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Scoped to the activity, so the sheet sees the cart items that another part of the same
        // activity stored in the view model.
        this.viewModel = new ViewModelProvider(requireActivity()).get(OutOfStockViewModel.class);
        this.loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        // With a null list nothing is listed and no adapter is set, but both buttons are still
        // wired.
        if (this.viewModel.cartItems != null) {
            for (CartResponse2.CartItem cartItem : this.viewModel.cartItems) {
                // An item is listed when its product is out of stock or not active. All other items
                // are left out.
                if (!cartItem.getProduct().getStockStatus() || !cartItem.getProduct().getActiveStatus()) {
                    // Example: an out-of-stock active item and an in-stock inactive item are both
                    // listed; an in-stock active item is not.
                    this.selectedItems.add(cartItem);
                }
            }
            this.binding.itemsRecycler.setAdapter(new CartItemsAdapter(this.selectedItems, getActivity()));
            this.binding.itemsRecycler.setHasFixedSize(true);
        }
        this.binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OutOfStockBottomSheet.this.dismiss();
            }
        });
        this.binding.subtitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OutOfStockBottomSheet.this.dismiss();
                OutOfStockBottomSheet outOfStockBottomSheet = OutOfStockBottomSheet.this;
                // The count is reset before the requests go out, so callbacks from this batch
                // count up from zero.
                outOfStockBottomSheet.completedCount = 0;
                outOfStockBottomSheet.binding.containerLayout.setVisibility(View.VISIBLE);
                // The loader spins until a callback clears it, either when a result is reported or
                // when every move has succeeded.
                OutOfStockBottomSheet.this.binding.imageView.startAnimation(OutOfStockBottomSheet.this.loadingAnimation);
                for (int i = 0; i < OutOfStockBottomSheet.this.selectedItems.size(); i++) {
                    // Each item gets its own callback object, but all of them share this sheet's
                    // completedCount and selectedItems.
                    com.bralevex.davai.util.Helpers.moveToWishlist(OutOfStockBottomSheet.this.selectedItems.get(i).getId(), OutOfStockBottomSheet.this.getActivity(), new OutOfStockItemCallback(OutOfStockBottomSheet.this));
                }
            }
        });
    }
}
