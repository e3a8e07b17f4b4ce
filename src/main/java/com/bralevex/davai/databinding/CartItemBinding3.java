package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.cart.CustomEditText;

/**
 * Base of the return request row (adapter_return_request_items): the root, the product's image,
 * names, pack, strength and MRP views, the ordered quantity and the return quantity field (rank),
 * plus the order item variable. The checkbox, minus/plus, quantity box, labels and upload texts
 * are passed in but not kept; the adapter finds them by id.
 */
public abstract class CartItemBinding3 extends ViewDataBinding {
    public final ImageView productImage;
    public final ConstraintLayout mboundView0;
    public final TextView formulationText;
    public final TextView genericNameText;
    public final TextView quantityText;
    public final TextView packText;
    public final TextView priceView;
    public final TextView nameText;
    public final CustomEditText rankText;
    public final TextView strengthText;

    /**
     * Bound variable, filled by setVariable in the subclass.
     */
    protected OrderDetailResponse.OrderItem orderItem;

    protected CartItemBinding3(Object bindingComponent, View root, int localFieldCount, CheckBox checkbox,
            ImageView ivMinus, ImageView ivPlus, ImageView productImage, ConstraintLayout mboundView0,
            ConstraintLayout qtyView, TextView formulationText, TextView genericNameText, TextView quantityText,
            TextView tvOrderedQtyLabel, TextView packText, TextView priceView, TextView nameText,
            CustomEditText rankText, TextView strengthText, TextView tvUploadPics, TextView tvUploaded,
            TextView uploadPicsInfo) {
        super(bindingComponent, root, localFieldCount);
        this.productImage = productImage;
        this.mboundView0 = mboundView0;
        this.formulationText = formulationText;
        this.genericNameText = genericNameText;
        this.quantityText = quantityText;
        this.packText = packText;
        this.priceView = priceView;
        this.nameText = nameText;
        this.rankText = rankText;
        this.strengthText = strengthText;
    }
}
