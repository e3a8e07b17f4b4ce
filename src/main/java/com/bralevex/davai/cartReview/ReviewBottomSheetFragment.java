/*
 * Bottom sheet dialog that lists the cart's line items. It applies its own dialog style and opens
 * fully expanded through BottomSheetShowListener. It inflates its layout with data binding, then
 * fills the list from the activity-scoped CartReviewViewModel, so the cart data must be in that
 * view model before the sheet is shown.
 */
package com.bralevex.davai.cartReview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.databinding.ListBaseBinding;

public class ReviewBottomSheetFragment
extends BottomSheetDialogFragment {
    public static final int CLASS_INIT;
    public ListBaseBinding binding;
    public CartReviewViewModel viewModel;

    static {
        CLASS_INIT = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment's normal style, with ReviewBottomSheetDialog as the theme; it
        // must be set before onCreateDialog runs.
        this.setStyle(0, R.style.ReviewBottomSheetDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // BottomSheetDialogFragment creates a BottomSheetDialog, which is what the show listener
        // casts to.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        dialog.setOnShowListener(BottomSheetShowListener.INSTANCE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int init = ListBaseBinding.flags;
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The binding is kept in a field so onViewCreated can reach the title and the list.
        return (this.binding = (ListBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.review_order_items_bottom_sheet, viewGroup, false, null)).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Scoped to the activity rather than the fragment, so it returns the instance the hosting
        // screen shares.
        this.viewModel = new ViewModelProvider(this.requireActivity()).get(CartReviewViewModel.class);
        this.binding.titleText.setText("Items in your cart");
        // cartData and its cart must be non-null here; a null line item list leaves the list
        // without an adapter.
        if (this.viewModel.cartData.getCart().getLineItems() != null) {
            this.binding.recyclerView.setAdapter(new CartItemsAdapter(this.viewModel.cartData.getCart().getLineItems(), this.getActivity()));
            // A fixed size lets the RecyclerView skip re-measuring itself when item contents
            // change.
            this.binding.recyclerView.setHasFixedSize(true);
        }
    }
}
