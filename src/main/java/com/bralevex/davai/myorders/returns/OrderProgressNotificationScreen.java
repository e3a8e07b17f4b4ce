/*
 * Shows the outcome of a return or refund request from values passed as fragment arguments. The
 * type argument chooses the icons and the action argument chooses which panel is shown. It also
 * offers a contact dialog with phone and email options and a link to the help web view. Nothing is
 * loaded from the network; the whole screen is set once in onViewCreated.
 */
package com.bralevex.davai.myorders.returns;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.databinding.OrderProgressNotificationScreenBinding;

public class OrderProgressNotificationScreen extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    public OrderProgressNotificationScreenBinding binding;
    public String orderNumber;
    public String message;
    public String type;
    public String action;
    public String title;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OrderProgressNotificationScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All five values come from the arguments Bundle; type and action are dereferenced below,
        // so they must be present.
        orderNumber = getArguments().getString("orderNumber");
        message = getArguments().getString("message");
        type = getArguments().getString("type");
        action = getArguments().getString("action");
        title = getArguments().getString("title");
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });

        // A "replacement" type, in any case, uses the returns icon; every other type uses the
        // refund icon, on both image views.
        if (type.equalsIgnoreCase("replacement")) {
            binding.imageView.setImageResource(R.drawable.ic_returns_popup);
            binding.imageView3.setImageResource(R.drawable.ic_returns_popup);

        } else {
            binding.imageView.setImageResource(R.drawable.ic_refund_popup);
            binding.imageView3.setImageResource(R.drawable.ic_refund_popup);

        }

        // Both message views show the message by default; the cancelled branch below replaces them
        // with the title.
        binding.msg2.setText(message);
        binding.msg1.setText(message);

        // "approved" or "complete" shows the request panel and hides msg3 with INVISIBLE, which
        // keeps its space. "cancelled" shows the declined panel with the title as heading and the
        // message in msg3. Any other action leaves the layout's default visibility.
        if (action.equalsIgnoreCase("approved") || action.equalsIgnoreCase("complete")) {
            binding.requestView.setVisibility(View.VISIBLE);
            binding.msg3.setVisibility(View.INVISIBLE);
            binding.requestDeclinedView.setVisibility(View.GONE);
        } else if (action.equalsIgnoreCase("cancelled")) {
            binding.requestDeclinedView.setVisibility(View.VISIBLE);
            binding.requestView.setVisibility(View.GONE);
            binding.msg3.setVisibility(View.VISIBLE);
            binding.msg2.setText(title);
            binding.msg1.setText(title);
            binding.msg3.setText(message);

        }

        binding.tvOrderId.setText("Order id: " + orderNumber);
        binding.tvOrderId3.setText("Order id: " + orderNumber);


        binding.btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh untitled, cancelable dialog is built on each tap, and the transparent
                // window background lets the layout's own shape show. Both option listeners
                // receive this fragment and the dialog.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_contact_us);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                LinearLayout btnPhone = dialog.findViewById(R.id.btn_phone);
                LinearLayout btnEmail = dialog.findViewById(R.id.btn_email);

                btnPhone.setOnClickListener(new CallSupportClickListener(OrderProgressNotificationScreen.this, dialog));
                btnEmail.setOnClickListener(new EmailSupportClickListener(OrderProgressNotificationScreen.this, dialog));
                dialog.show();
            }
        });


        binding.termsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the help web view through the navigation action, passing a "link"
                // argument.
                Bundle args = new Bundle();
                args.putString("link", "");
                NavHostFragment.findNavController(OrderProgressNotificationScreen.this).navigate(R.id.action_orderProgressNotification_to_helpWebview2, args, null);
            }
        });
    }

    @Override
    public String getScreenName() {
        return "Order Progress Notification";
    }
}
