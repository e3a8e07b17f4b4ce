/*
 * Bottom sheet that tracks an order's shipments using the order number and shipment list from the
 * activity-scoped CancelOrderViewModel. It builds one pager page, a TrackShipmentFragment, and one
 * tab per shipment, and each page gets this sheet as its TrackingCallback. showShipmentInfo fills
 * in the order status and the optional estimated delivery. The view binding is assembled by hand
 * in onCreateView, and onViewCreated and showShipmentInfo rely on it. The selected tab is marked
 * by moving a shadow background between custom tab views, and tapping the estimate overlay shows
 * the repository's status message.
 */
package com.bralevex.davai.orderDetails;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.databinding.TrackShipmentBottomSheetBinding;
import com.bralevex.davai.myorders.CancelOrderViewModel;
import com.bralevex.davai.myorders.OrderTabsAdapter;
import com.bralevex.davai.myorders.TrackShipmentFragment;

public class TrackShipmentBottomSheet extends BottomSheetDialogFragment implements TrackShipmentFragment.TrackingCallback {

    /**
     * Assigned in onCreateView; null before the view exists.
     */
    public TrackShipmentBottomSheetBinding binding;
    public OrderTabsAdapter adapter;
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance other fragments of
     * that activity receive.
     */
    public CancelOrderViewModel viewModel ;

    public void showShipmentInfo(String status, String estimted_diliver_date){
        binding.orderStatus.setText(status);
        binding.orderStatus.setText(status);
        // A null date hides the label, value and overlay together; INVISIBLE keeps their space so
        // the layout does not shift. Any other value is shown with all three made visible.
        if(estimted_diliver_date == null){
            binding.estimatedDelivery.setVisibility(View.INVISIBLE);
            binding.estimatedDeliveryLabel.setVisibility(View.INVISIBLE);
            binding.estimatedOverlay.setVisibility(View.INVISIBLE);
        }else {
            binding.estimatedDelivery.setText(estimted_diliver_date);
            binding.estimatedDelivery.setVisibility(View.VISIBLE);
            binding.estimatedDeliveryLabel.setVisibility(View.VISIBLE);
            binding.estimatedOverlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onCreateDialog so the dialog is built with this style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ReviewBottomSheetDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Makes the sheet open fully expanded, with the peek height set to the display height.
        dialog.setOnShowListener(BottomSheetShowListener2.INSTANCE);
        return dialog;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Views are looked up one by one, and id always holds the last id tried. If order_status
        // is absent, the chain stops there and the exception names order_status.
        View root = inflater.inflate(R.layout.track_shipment_bottom_sheet, container, false);

        int id = R.id.estimated_delivery;
        TextView estimatedDelivery = (TextView) root.findViewById(id);
        if (estimatedDelivery != null) {
            id = R.id.estimated_delivery_label;
            TextView estimatedDeliveryLabel = (TextView) root.findViewById(id);
            if (estimatedDeliveryLabel != null) {
                id = R.id.estimated_overlay;
                ImageView estimatedOverlay = (ImageView) root.findViewById(id);
                if (estimatedOverlay != null) {
                    id = R.id.header;
                    TextView header = (TextView) root.findViewById(id);
                    if (header != null) {
                        id = R.id.icon;
                        ImageView icon = (ImageView) root.findViewById(id);
                        if (icon != null) {
                            id = R.id.order_id;
                            TextView orderId = (TextView) root.findViewById(id);
                            if (orderId != null) {
                                id = R.id.order_id_label;
                                TextView orderIdLabel = (TextView) root.findViewById(id);
                                if (orderIdLabel != null) {
                                    id = R.id.order_status;
                                    TextView orderStatus = (TextView) root.findViewById(id);
                                    if (orderStatus != null) {
                                        id = R.id.order_status_label;
                                        TextView orderStatusLabel = (TextView) root.findViewById(id);
                                        if (orderStatusLabel != null) {
                                            id = R.id.pager;
                                            ViewPager pager = (ViewPager) root.findViewById(id);
                                            if (pager != null) {
                                                id = R.id.tab_layout;
                                                TabLayout tabLayout = (TabLayout) root.findViewById(id);
                                                if (tabLayout != null) {
                                                    // The layout's root must be a ConstraintLayout, or
                                                    // this cast throws.
                                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                    binding = new TrackShipmentBottomSheetBinding(rootLayout, estimatedDelivery, estimatedDeliveryLabel, estimatedOverlay, header, icon, orderId, orderIdLabel, orderStatus, orderStatusLabel, pager, tabLayout);
                                                    return rootLayout;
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

        // Reached only when one of the required views was not found in the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireActivity throws if the fragment is not attached to an activity.
        viewModel = new ViewModelProvider(requireActivity()).get(CancelOrderViewModel.class);
        // With this behavior only the visible page reaches RESUMED; the other pages stay STARTED.
        adapter = new OrderTabsAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        // The order number is set only when present; otherwise the layout's own text stays.
        if (viewModel.repository != null && viewModel.repository.getOrderNumber() != null) {
            binding.orderId.setText(viewModel.repository.getOrderNumber());
        }

        // For two shipments the titles are "Shipment 1" and "Shipment 2", while the bundles carry
        // zero-based numbers 0 and 1. Fragments and titles are appended in the same order, so they
        // stay paired by index.
        for (int i = 0; i < viewModel.repository.getShipments().size(); i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Shipment " + (i+1)));
            String orderNumber = viewModel.repository.getOrderNumber();
            OrderDetailResponse.Shipment shipment = (OrderDetailResponse.Shipment) viewModel.repository.getShipments().get(i);
            Bundle bundle = new Bundle();
            bundle.putInt("number", i);
            bundle.putSerializable("shipment", shipment);
            bundle.putString("orderNumber",orderNumber);

            TrackShipmentFragment fragment = new TrackShipmentFragment();
            fragment.setArguments(bundle);
            // Each page holds a reference back to this sheet as its tracking callback.
            fragment.callback = this;
            adapter.fragments.add(fragment);
            adapter.titles.add("Shipment "+(i+1));
        }

        binding.pager.setAdapter(adapter);
        // Raising the limit to the shipment count keeps every page alive, so swiping never
        // destroys and rebuilds a page.
        binding.pager.setOffscreenPageLimit(viewModel.repository.getShipments().size());
        // Links tab selection and page swipes both ways and recreates the tabs from the pager
        // adapter. The custom tab views below are applied after this call because it replaces the
        // tabs.
        binding.tabLayout.setupWithViewPager(binding.pager);

        for (int i = 0; i < viewModel.repository.getShipments().size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            // Inflated with no parent, so the tab takes the view as is; its text is copied from
            // the tab's title set by the adapter.
            View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.track_shipment_custom_tab, null);
            TextView textView = (TextView) view2.findViewById(R.id.ship1_text);
            tab.setCustomView(view2);
            textView.setText(tab.getText());
            // Only the first tab starts highlighted, matching the page the pager opens on.
            if (i == 0) {
                view2.findViewById(R.id.ship1_view).setBackground(getActivity().getResources().getDrawable(R.drawable.shadow_bg));
            }
        }

        // Selection moves the shadow background: the tab being left loses it and the new tab gains
        // it, while reselecting changes nothing. This relies on every tab already having the
        // custom view set above.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.ship1_view).setBackground(null);

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.ship1_view).setBackground(getActivity().getResources().getDrawable(R.drawable.shadow_bg));

            }
        });
        // Tapping the estimate overlay opens the status message dialog built from this sheet's
        // view model.
        binding.estimatedOverlay.setOnClickListener(new ShowInfoDialogClickListener(this));

    }

}
