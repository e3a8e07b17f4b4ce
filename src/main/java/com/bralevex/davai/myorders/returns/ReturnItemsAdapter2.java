/*
 * Lists the items of one shipment for a return request, one row each with a checkbox, an
 * upload-pictures action and a quantity stepper. Each bind wires fresh listener objects that
 * capture the row's item and position. Those listeners change the item in place (rank for the
 * chosen quantity) and then call notifyItemChanged, so the list passed in is the shared state.
 * updateQuantity is the common routine that validates typed quantities against the ordered amount
 * and the product's pack size.
 */
package com.bralevex.davai.myorders.returns;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.cart.CustomEditText;

import java.util.List;

public class ReturnItemsAdapter2 extends RecyclerView.Adapter {

    /**
     * The list is the same one the caller owns, so quantity edits written to item.rank are visible
     * through it.
     */
    public List<OrderDetailResponse.OrderItem> items;
    public Activity activity;
    public ReturnItemsCallback callback;
    /**
     * Enables or disables every input control in each row.
     */
    public boolean editable;

    public ReturnItemsAdapter2(List<OrderDetailResponse.OrderItem> items, Activity activity, OrderDetailResponse.Shipment shipment, boolean editable, ReturnItemsCallback callback) {
        this.items = items;
        this.activity = activity;
        this.editable = editable;
        this.callback = callback;
    }

    /**
     * The interface declares no methods. UploadPicsClickListener casts the stored callback back to
     * ShipmentCallbackAdapter to reach the hosting screen.
     */
    public interface ReturnItemsCallback {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The text must parse as an int, and callers check that it is non-empty. The local rank is the
     * product's quantity increment. Zero becomes one pack, anything above the ordered quantity is
     * clamped to it with a toast and a vibration, and other values are rounded up to a multiple of
     * the increment without exceeding the ordered quantity.
     */
    public static void updateQuantity(ReturnItemsAdapter2 adapter, EditText editText, OrderDetailResponse.OrderItem item, int pos) {
        int qty = Integer.parseInt(editText.getText().toString());
        int rank = item.getProduct().getQtyIncrement();
        if (qty == 0) {
            qty = rank;
            editText.setText(String.valueOf(qty));
        }
        if (qty > item.getQty()) {
            editText.setText(String.valueOf(item.getQty()));
            // setText resets the cursor, so it is moved back to the end of the new text.
            editText.setSelection(editText.getText().length());
            Toast.makeText(adapter.activity, "Qty can't be more than ordered qty.", Toast.LENGTH_SHORT).show();
            AppUtils.vibrateBriefly(adapter.activity);
            item.rank = item.getQty();
            adapter.notifyItemChanged(pos);
        } else {
            // Round the quantity up to the next multiple of the pack size
            int remainder = qty % rank;
            if (remainder != 0) {
                // For a positive qty this is the distance to the next multiple. With qty 10 and
                // increment 6, the remainder is 4, 6 − 4 = 2, and the rounded value is 12. If only
                // 11 were ordered, the min would give 11.
                remainder = Math.abs(remainder - rank);
                remainder = Math.min(qty + remainder, item.getQty());
                editText.setText(String.valueOf(remainder));
                editText.setSelection(editText.getText().length());
                item.rank = remainder;
                adapter.notifyItemChanged(pos);
            } else {
                item.rank = qty;
                editText.setSelection(editText.getText().length());
                adapter.notifyItemChanged(pos);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReturnItemViewHolder returnItemViewHolder = (ReturnItemViewHolder) holder;
        final OrderDetailResponse.OrderItem item = items.get(position);
        returnItemViewHolder.binding.setVariable(7, item);

        // Views are looked up by id on every bind rather than cached in the holder.
        TextView uploadPic = returnItemViewHolder.binding.getRoot().findViewById(R.id.tv_upload_pics);
        TextView uploaded = returnItemViewHolder.binding.getRoot().findViewById(R.id.tv_uploaded);
        TextView uploadedImages = returnItemViewHolder.binding.getRoot().findViewById(R.id.upload_pics_info);
        ImageView plus = returnItemViewHolder.binding.getRoot().findViewById(R.id.iv_plus);
        ImageView minus = returnItemViewHolder.binding.getRoot().findViewById(R.id.iv_minus);
        final CustomEditText quantity = returnItemViewHolder.binding.getRoot().findViewById(R.id.tv_qty);
        CheckBox checkBox = returnItemViewHolder.binding.getRoot().findViewById(R.id.checkbox);

        // Both branches set every control explicitly, because a recycled row may carry the
        // opposite state from its previous item.
        if (!editable) {
            uploadPic.setEnabled(false);
            quantity.setEnabled(false);
            plus.setEnabled(false);
            minus.setEnabled(false);
            checkBox.setEnabled(false);
        } else {
            uploadPic.setEnabled(true);
            quantity.setEnabled(true);
            plus.setEnabled(true);
            minus.setEnabled(true);
            checkBox.setEnabled(true);
        }

        // The old listener is removed before setChecked, otherwise restoring this item's state
        // would fire the listener left over from the row's previous item.
        checkBox.setOnCheckedChangeListener(null);
        if (item.selected) {
            uploaded.setVisibility(View.VISIBLE);
            uploadPic.setVisibility(View.GONE);
            checkBox.setChecked(true);
            uploadedImages.setText("Images uploaded");
        } else {
            uploadPic.setVisibility(View.VISIBLE);
            uploaded.setVisibility(View.GONE);
            checkBox.setChecked(false);
            uploadedImages.setText("Upload 2 pictures of the damaged products");
        }

        // The returnable flag overrides the checkbox state set from selected. A non-returnable
        // item is also forced back to the not-uploaded layout and text.
        if (item.returnable) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
            uploadPic.setVisibility(View.VISIBLE);
            uploaded.setVisibility(View.GONE);
            checkBox.setChecked(false);
            uploadedImages.setText("Upload 2 pictures of the damaged products");
        }
        // The listener is attached only after the checked state is final, so binding itself
        // triggers no change callback.
        checkBox.setOnCheckedChangeListener(new ReplacementItemCheckListener(this, item, position));
        quantity.setSelection(quantity.getText().length());
        // All handlers below are created anew for this item and position, so a recycled row never
        // acts on a stale item.
        quantity.backListener = new QuantityChangeListener(this, quantity, item);
        quantity.activity = activity;
        quantity.setOnClickListener(new EditTextFocusListener(this, quantity));
        quantity.setOnEditorActionListener(new QuantityEditorActionListener(this, quantity, item, position));
        plus.setOnClickListener(new QuantityIncrementListener(this, item, quantity, position));
        minus.setOnClickListener(new QuantityDecrementListener(this, item, quantity, position));
        uploadPic.setOnClickListener(new UploadPicsClickListener(this, checkBox, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated through DataBinding, and the holder keeps the binding so
        // onBindViewHolder can push the item into it.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_return_request_items, parent, false);
        return new ReturnItemViewHolder(binding);
    }

    public class ReturnItemViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public ReturnItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
