/*
 * Confirmation screen shown after a return is submitted; it works from the CancelReasonsViewModel
 * shared with the activity. When the view model's orderNumber equals "replacement", ignoring case,
 * the three status rows get return icons and text and the "or" view is shown. Any other value gets
 * refund icons and text, hides "or" and shows the refund info. Each row's order id label is filled
 * from the view model's selectedReason.
 */
package com.bralevex.davai.myorders.returns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.ReturnResponse;
import com.bralevex.davai.databinding.FragmentReturnOrderProgressBinding;
import com.bralevex.davai.myorders.CancelReasonsViewModel;

import java.util.Objects;

public class ReturnOrderProgressScreen extends BaseFragment {

    public FragmentReturnOrderProgressBinding binding;
    public CancelReasonsViewModel viewModel;

    @Override
    public String getScreenName() {
        return "Return Reason";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_return_order_progress_screen, container, false);
        // bind() attaches the generated binding to the view just inflated, so the binding fields
        // are ready by onViewCreated.
        binding = FragmentReturnOrderProgressBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to requireActivity(), so this screen shares one
        // CancelReasonsViewModel instance with the other fragments of the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(CancelReasonsViewModel.class);
        // getArguments() must be non-null here; ReplacementCallback puts this argument when it
        // navigates to this screen.
        ReturnResponse.ReturnDetail returnResponse = (ReturnResponse.ReturnDetail) getArguments().getSerializable("returnResponse");
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow hands off to the activity's back handling, so it behaves like the
                // system back button.
                Objects.requireNonNull(requireActivity()).onBackPressed();
            }
        });
        // orderNumber must be set before this runs, because a null value throws here; for example,
        // "Replacement" picks the return branch and "refund" picks the refund branch.
        if(viewModel.orderNumber.equalsIgnoreCase("replacement")) {
            binding.imageView.setImageResource(R.drawable.ic_returns_popup);
            binding.imageView2.setImageResource(R.drawable.ic_returns_popup);
            binding.imageView3.setImageResource(R.drawable.ic_returns_popup);
            binding.msg1.setText("Your Return order request has been");
            binding.msg2.setText("Your Return order request has been");
            binding.msg3.setText("Your Return order request has been");
            binding.or.setVisibility(View.VISIBLE);
        } else {
            binding.imageView.setImageResource(R.drawable.ic_refund_popup);
            binding.imageView2.setImageResource(R.drawable.ic_refund_popup);
            binding.imageView3.setImageResource(R.drawable.ic_refund_popup);
            binding.msg1.setText("Your Refund order request has been");
            binding.msg2.setText("Your Refund order request has been");
            binding.msg3.setText("Your Refund order request has been");
            binding.or.setVisibility(View.GONE);
            binding.refundInfo.setVisibility(View.VISIBLE);
        }

        // All three rows show the same value.
        binding.tvOrderId.setText("Order id: " + viewModel.selectedReason);
        binding.tvOrderId2.setText("Order id: " + viewModel.selectedReason);
        binding.tvOrderId3.setText("Order id: " + viewModel.selectedReason);

    }
}
