/*
 * A fragment screen where the user picks a reason for a return or a refund from a shared list,
 * then moves on to choosing products. onCreateView inflates the layout and builds the binding by
 * hand. onViewCreated then gets the activity-scoped CancelReasonsViewModel, picks the texts and
 * image from its orderNumber, and wires up the back button, the reason adapter, the next button
 * and the free-text field. The chosen reason is kept only as the selected flag on items of the
 * view model's list. onReasonSelected writes that flag, getSelectedReason reads it, and onDestroy
 * clears it.
 */
package com.bralevex.davai.myorders.returns;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.databinding.ReplacementOrderScreenBinding;
import com.bralevex.davai.myorders.CancelReasonsViewModel;
import com.bralevex.davai.myorders.cancelOrder.CancelReason;
import com.bralevex.davai.myorders.cancelOrder.CancelReasonAdapter;

public class ReplacementOrderScreen extends BaseFragment implements CancelReasonAdapter.OnReasonSelectedListener {
    
    /**
     * This is scoped to the activity, so the same reason list and its selected flags outlive this
     * fragment.
     */
    public CancelReasonsViewModel viewModel;
    public CancelReasonAdapter adapter;
    public ReplacementOrderScreenBinding binding;

    @Override
    public String getScreenName() {
        return "Replacement Order";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_replacement_order_screen, container, false);
        // Tracks the id of the view being looked up, for the error message below
        int missingId = R.id.btn_next;
        // missingId is set before each lookup, so if a lookup returns null the exception names
        // that exact id. For example, if rv_reasons is absent, missingId is R.id.rv_reasons when
        // the throw below runs.
        RelativeLayout nextButton = (RelativeLayout) view.findViewById(R.id.btn_next);
        if (nextButton != null) {
            missingId = R.id.et_reason;
            EditText reasonInput = (EditText) view.findViewById(R.id.et_reason);
            if (reasonInput != null) {
                missingId = R.id.imageView;
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                if (imageView != null) {
                    missingId = R.id.iv_back;
                    ImageView backButton = (ImageView) view.findViewById(R.id.iv_back);
                    if (backButton != null) {
                        missingId = R.id.reason_title;
                        TextView reasonTitle = (TextView) view.findViewById(R.id.reason_title);
                        if (reasonTitle != null) {
                            missingId = R.id.rv_reasons;
                            RecyclerView reasonsList = (RecyclerView) view.findViewById(R.id.rv_reasons);
                            if (reasonsList != null) {
                                missingId = R.id.tv_header;
                                TextView tvHeader = (TextView) view.findViewById(R.id.tv_header);
                                if (tvHeader != null) {
                                    missingId = R.id.tv_submit;
                                    TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
                                    if (tvSubmit != null) {
                                        // The cast assumes the layout's root element is a
                                        // ConstraintLayout, or it throws ClassCastException.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new ReplacementOrderScreenBinding(root, nextButton, reasonInput, imageView,
                                                backButton, reasonTitle, reasonsList, tvHeader, tvSubmit);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when one of the eight lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flags are cleared because the list lives in the activity-scoped view model. Without
        // this, a reason chosen here would still show as selected the next time a screen uses the
        // list.
        for(CancelReason item : viewModel.getCancelReasons()){
            item.selected = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(CancelReasonsViewModel.class);
        // The order type is set to "returns" in both the replacement and the refund case.
        viewModel.orderType = "returns";
        
        // A case-insensitive match on "replacement" shows the return texts and image. Any other
        // value shows the refund ones.
        if(viewModel.orderNumber.equalsIgnoreCase("replacement")){
            binding.tvHeader.setText("Replace order");
            binding.reasonTitle.setText("Reason for return");
            binding.imageView.setImageResource(R.drawable.ic_returns_popup);
            binding.tvSubmit.setText("Return order");
        }else{
            binding.tvHeader.setText("Refund order");
            binding.reasonTitle.setText("Reason for refund");
            binding.imageView.setImageResource(R.drawable.ic_refund_popup);
            binding.tvSubmit.setText("Refund request");
        }
        
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });
        

        // The adapter gets the same list object that getSelectedReason scans, and this fragment as
        // its listener, so taps on a reason reach onReasonSelected.
        adapter = new CancelReasonAdapter(getActivity(), viewModel.getCancelReasons(), this);
        binding.reasonsList.setAdapter(adapter);

        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CancelReason selected = getSelectedReason(ReplacementOrderScreen.this);
                // With no reason selected, a tap on next does nothing.
                if (selected == null) return;

                if (selected.reason.equalsIgnoreCase("Other reasons")) {
                    // Only the "Other reasons" choice needs typed text. If Snippets.isEmpty
                    // reports the input as empty, the tap stops here.
                    if (com.bralevex.davai.util.Snippets.isEmpty(binding.reasonInput)) return;
                }
                
                binding.nextButton.setEnabled(false);

                Bundle bundle = new Bundle();
                // The whole CancelReason object goes under the key "reason", so CancelReason must
                // be Serializable and the destination must read that same key.
                bundle.putSerializable("reason", selected);

                NavHostFragment.findNavController(ReplacementOrderScreen.this).navigate(R.id.action_replacementOrderScreen_to_replacementProductsScreen, bundle, null);

                // The button is disabled only while navigate runs and is enabled again right after
                // it returns.
                binding.nextButton.setEnabled(true);

            }
        });

        binding.reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                CancelReason selected = getSelectedReason(ReplacementOrderScreen.this);
                if (selected == null) return;
                // Any edit turns the button orange while some reason is selected. Nothing here
                // turns it back, even if the text is erased.
                binding.nextButton.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
            }
        });
    }

    /**
     * Returns the first item whose flag is set, or null if the list is empty or nothing is
     * selected. Because onReasonSelected clears every flag before setting one, at most one item is
     * selected when the flags are set only there.
     */
    public static CancelReason getSelectedReason(ReplacementOrderScreen screen) {
        for (CancelReason reason : screen.viewModel.getCancelReasons()) {
            if (reason.selected) {
                return reason;
            }
        }
        return null;
    }

    @Override
    public void onReasonSelected(CancelReason reason) {
        // Clearing all flags first keeps the selection single, like a radio group.
        for(CancelReason item : viewModel.getCancelReasons()){
            item.selected = false;
        }

        reason.selected = true;
        // The refresh is posted to the current thread's looper instead of run directly, so the
        // list redraws after this callback has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

        // The grey color for "Other reasons" is only a visual hint. The next button still accepts
        // taps, and its click handler checks the text itself.
        if (!reason.reason.equalsIgnoreCase("Other reasons")) {
            binding.nextButton.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
        } else {
            binding.nextButton.setBackgroundColor(getActivity().getResources().getColor(R.color.return_disabled_btn));
        }
    }
}
