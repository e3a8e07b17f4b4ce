/*
 * Shows the result screen that follows a cancel request. onCreateView inflates the layout, checks
 * that each required child view exists and wraps them in a HeaderItemBinding. onViewCreated then
 * fills that binding from the activity-scoped CancelReasonsViewModel and the "status" argument.
 * The binding must exist before onViewCreated reads it, and the fragment lifecycle ensures this by
 * calling onCreateView first. Only the status "created" reveals the content layout, and both the
 * header icon and the system back press leave by navigating up.
 */
package com.bralevex.davai.myorders.cancelOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.databinding.HeaderItemBinding;
import com.bralevex.davai.myorders.CancelReasonsViewModel;

public class CancelOrderProgressScreen extends BaseFragment {
    public static final int DEFAULT_ID = 0;

    /**
     * Set only in onCreateView, once every required view is found; onViewCreated reads it without
     * a null check, so it relies on that call order.
     */
    public HeaderItemBinding binding;

    /**
     * Taken in onViewCreated from the activity's ViewModelProvider, so it is the same instance
     * CancelOrderScreen used, still holding the values that screen worked with.
     */
    public CancelReasonsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching (false) because the fragment manager attaches the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.cancel_order_progress_screen, container, false);
        // id always holds the view currently being looked up, so a null lookup leaves it naming
        // that view; for example, if msg3 is absent the chain stops with id equal to R.id.msg3.
        int id = R.id.btn_contact;
        TextView btnContact = view.findViewById(R.id.btn_contact);
        // Each lookup is nested in the previous one's null check, so the first missing view ends
        // the chain and control falls through to the throw at the end.
        if (btnContact != null) {
            id = R.id.imageView;
            ImageView imageView = view.findViewById(R.id.imageView);
            if (imageView != null) {
                id = R.id.imageView2;
                ImageView imageView2 = view.findViewById(R.id.imageView2);
                if (imageView2 != null) {
                    id = R.id.imageView3;
                    ImageView imageView3 = view.findViewById(R.id.imageView3);
                    if (imageView3 != null) {
                        id = R.id.iv_back;
                        ImageView ivBack = view.findViewById(R.id.iv_back);
                        if (ivBack != null) {
                            id = R.id.msg1;
                            TextView msg1 = view.findViewById(R.id.msg1);
                            if (msg1 != null) {
                                id = R.id.msg2;
                                TextView msg2 = view.findViewById(R.id.msg2);
                                if (msg2 != null) {
                                    id = R.id.msg3;
                                    TextView msg3 = view.findViewById(R.id.msg3);
                                    if (msg3 != null) {
                                        id = R.id.msg4;
                                        TextView msg4 = view.findViewById(R.id.msg4);
                                        if (msg4 != null) {
                                            id = R.id.msg5;
                                            TextView msg5 = view.findViewById(R.id.msg5);
                                            if (msg5 != null) {
                                                id = R.id.or;
                                                TextView or = view.findViewById(R.id.or);
                                                if (or != null) {
                                                    id = R.id.refund_info;
                                                    TextView refundInfo = view.findViewById(R.id.refund_info);
                                                    if (refundInfo != null) {
                                                        id = R.id.request_declined_view;
                                                        ConstraintLayout requestDeclinedView = view.findViewById(R.id.request_declined_view);
                                                        if (requestDeclinedView != null) {
                                                            id = R.id.request_processed_view;
                                                            ConstraintLayout requestProcessedView = view.findViewById(R.id.request_processed_view);
                                                            if (requestProcessedView != null) {
                                                                id = R.id.request_view;
                                                                ConstraintLayout requestView = view.findViewById(R.id.request_view);
                                                                if (requestView != null) {
                                                                    id = R.id.terms_btn;
                                                                    TextView termsBtn = view.findViewById(R.id.terms_btn);
                                                                    if (termsBtn != null) {
                                                                        id = R.id.terms_info;
                                                                        TextView termsInfo = view.findViewById(R.id.terms_info);
                                                                        if (termsInfo != null) {
                                                                            id = R.id.tv_order_id;
                                                                            TextView tvOrderId = view.findViewById(R.id.tv_order_id);
                                                                            if (tvOrderId != null) {
                                                                                id = R.id.tv_order_id2;
                                                                                TextView tvOrderId2 = view.findViewById(R.id.tv_order_id2);
                                                                                if (tvOrderId2 != null) {
                                                                                    id = R.id.tv_order_id3;
                                                                                    TextView tvOrderId3 = view.findViewById(R.id.tv_order_id3);
                                                                                    if (tvOrderId3 != null) {
                                                                                        // Reached only when all twenty looked-up views were
                                                                                        // found; the root is cast to ConstraintLayout, so
                                                                                        // the layout's root element must be one or the cast
                                                                                        // throws.
                                                                                        binding = new HeaderItemBinding((ConstraintLayout) view,
                                                                                                btnContact,
                                                                                                imageView,
                                                                                                imageView2,
                                                                                                imageView3, ivBack, msg1, msg2, msg3, msg4, msg5,
                                                                                                or, refundInfo, requestDeclinedView, requestProcessedView, requestView, termsBtn, termsInfo,
                                                                                                tvOrderId, tvOrderId2, tvOrderId3);
                                                                                        // The returned root is the view the fragment manager
                                                                                        // later passes to onViewCreated, where the binding
                                                                                        // built here is read.
                                                                                        return view;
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the missing view by its resource name, in the package:type/entry form
        // that getResourceName returns, rather than by a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity-scoped model, which holds the id of the order just cancelled.
        viewModel = new ViewModelProvider(requireActivity()).get(CancelReasonsViewModel.class);
        // CancelOrderScreen puts either "created" or "failed" here; if the arguments bundle is
        // absent getArguments() is null, and if the key is absent status is null, and either makes
        // a call in this method throw.
        String status = getArguments().getString("status");
        // All three texts take the view model's selectedReason, the same value CancelOrderScreen
        // places in the cancel request path.
        binding.titleView.setText(viewModel.selectedReason);
        binding.subtitleView.setText(viewModel.selectedReason);
        binding.actionView.setText(viewModel.selectedReason);
        // equalsIgnoreCase also matches "Created" or "CREATED"; "failed" leaves contentLayout as
        // the layout declares it.
        if (status.equalsIgnoreCase("created")){
            binding.contentLayout.setVisibility(View.VISIBLE);
        }

        // The header icon and the back callback below both navigate up, so either one returns to
        // the previous destination in the nav graph.
        binding.iconView.setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        // Constructed enabled (true), so while it is registered it takes every back press in place
        // of the activity's default handling.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavHostFragment.findNavController(CancelOrderProgressScreen.this).navigateUp();
            }
        };
        // Tied to the view's lifecycle, so the callback is removed when this view is destroyed and
        // does not pile up if the view is recreated.
        onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), callback);
    }

    @Override
    public String getScreenName() {
        // Fixed name this screen returns from its getScreenName override of BaseFragment.
        return "Cancellation Reason";
    }
}
