/*
 * Receives the cart check made for a reorder through the CartListener interface. onResult hides
 * the fragment's loader and shows the message it gets as a toast. onCartLoaded acts only on a
 * successful response. A cart with null content goes straight to OrderTabFragment.reorder2. A cart
 * that already has content opens a dialog whose confirm button reorders through
 * ClearCartConfirmListener and whose cancel button only closes it.
 */
package com.bralevex.davai.myorders;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevex.davai.R;
import com.bralevex.davai.api.CartListener;
import com.bralevex.davai.api.models.cart.CartResponse2;

public class ReorderCallback implements CartListener {

    public final OrderTabFragment fragment;
    public final String orderId;

    public ReorderCallback(OrderTabFragment fragment, String orderId){

        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void onResult(boolean isSucessful, String message) {

        OrderTabFragment.hideLoader(fragment);
        Toast.makeText(fragment.getActivity(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCartLoaded(CartResponse2 response) {

        // An unsuccessful response falls through with no change to the screen.
        if(response.getSuccess()){

            if(response.getContent()==null){
                OrderTabFragment.reorder2(fragment,orderId);
            }else {
                // The loader is hidden before the dialog appears, because the reorder now waits on
                // the user's choice.
                OrderTabFragment.hideLoader(fragment);
                // ask before replacing the items already in the cart
                Dialog dialog = new Dialog(fragment.getActivity());
                TextView confirm = (TextView) com.bralevex.davai.util.Snippets.findInDialog(0,
                        com.bralevex.davai.util.Snippets.setUpDialog(dialog, 1, true, R.layout.dialog_leave_edit_profile), dialog,
                        R.id.confirm);
                TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                ((TextView) dialog.findViewById(R.id.header))
                        .setText("You already have item(s) in your cart. Do you want to clear your cart and proceed?");
                confirm.setOnClickListener(new ClearCartConfirmListener(fragment, dialog, orderId));
                cancel.setOnClickListener(new DismissDialogListener(fragment, dialog));
                dialog.show();
            }


        }
    }
}
