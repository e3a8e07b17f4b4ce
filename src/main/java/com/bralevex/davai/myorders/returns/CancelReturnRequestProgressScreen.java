/*
 * Displays a read-only progress view for a return-cancellation request. It shows the order number
 * passed in the fragment arguments under "orderNumber", and the back icon hands control to the
 * activity's back handling. Nothing is loaded or changed here.
 */
package com.bralevex.davai.myorders.returns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.databinding.CancelReturnsProgressScreenBinding;

public class CancelReturnRequestProgressScreen extends BaseFragment {
    public String orderNumber;
    public CancelReturnsProgressScreenBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CancelReturnsProgressScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle; a missing key only yields a null order number.
        orderNumber = getArguments().getString("orderNumber");
        binding.tvOrderId.setText(orderNumber);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });

    }

    @Override
    public String getScreenName() {
        return "Cancel Return Order Request";
    }
}
