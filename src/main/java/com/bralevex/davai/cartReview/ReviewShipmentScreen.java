/*
 * Shows the cart's shipment review before payment: it loads the cart, lists the items of the first
 * shipment with their quantities, lets the user pick another address and places the order. Address
 * changes go through updateShippingAddress, whose ShipmentCallback reloads the cart on success, so
 * the list and the pay button's visibility are rebuilt from the server's cart. showLoader and
 * hideLoader toggle one shared overlay around each request, and hideLoader also reveals the header
 * that onViewCreated hides. Payment results arrive through paymentStatus, checked in onResume, or
 * through onActivityResult, and both navigate to the transaction progress screen with the order
 * id.
 */
package com.bralevex.davai.cartReview;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.address.SelectAddressSheet;
import com.bralevex.davai.api.CartListener;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.cart.AddressSelection;
import com.bralevex.davai.api.models.cart.CartIdResponse;
import com.bralevex.davai.api.models.cart.CartResponse2;
import com.bralevex.davai.api.models.login.Address2;
import com.bralevex.davai.databinding.CartListBindingBase;

import java.util.ArrayList;
import java.util.List;

public class ReviewShipmentScreen extends BaseFragment implements SelectAddressSheet.AddressSelectListener {

    public static final int CLASS_INIT = 0;
    public boolean isProduction;
    public int addressId;
    /**
     * Compared case-insensitively in onResume; the empty default matches neither "fail" nor
     * "success", so resuming with it does not navigate.
     */
    public String paymentStatus = "";
    public Animation rotateAnimation;

    public CartReviewViewModel viewModel;
    public ShipmentAdapter addressViewModel;
    public AnalyticsTracker analyticsTracker;
    public CartListBindingBase binding;
    /**
     * Sent as "orderId" to the transaction progress screen on every result path.
     */
    public String orderId;
    /**
     * Index of the only shipment whose items are listed.
     */
    public static final int defaultIndex = 0;
    /**
     * Last loaded cart, set in onCartLoaded and passed to both checkout-step analytics calls.
     */
    public CartResponse2.Cart cart;
    public boolean isFirstLoad = true;

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because the click listeners, the loader helpers and the
        // callback classes all reach views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.review_shipment_screen, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any other status, including the empty default, leaves the screen in place; both branches
        // pass the order id under "orderId".
        if (paymentStatus.equalsIgnoreCase("fail")) {
            Bundle args = new Bundle();
            args.putString("status", "failed");
            args.putString("orderId", orderId);
            NavHostFragment.findNavController(ReviewShipmentScreen.this).navigate(R.id.action_reviewShipmentScreen_to_transactionProgressScreen, args, null);
        } else if (paymentStatus.equalsIgnoreCase("success")) {
            Bundle args = new Bundle();
            args.putString("status", "success");
            args.putString("orderId", orderId);
            NavHostFragment.findNavController(ReviewShipmentScreen.this).navigate(R.id.action_reviewShipmentScreen_to_transactionProgressScreen, args, null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the cart data stored here is shared with other fragments that
        // get CartReviewViewModel from the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(CartReviewViewModel.class);
        analyticsTracker = new AnalyticsTracker();
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        // The header stays hidden until hideLoader runs after the first response, and the pay
        // button stays disabled until a loadCart listener enables it.
        binding.headerLayout.setVisibility(View.GONE);
        binding.loaderLayout.setEnabled(false);

        // Runs after rotateAnimation is loaded, because loadCart calls showLoader, which attaches
        // that animation.
        loadCart();
        binding.textViewCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled while the sheet is built and re-enabled before the handler returns, so
                // it only blocks clicks during this handler.
                binding.textViewCount.setEnabled(false);
                SelectAddressSheet modalBottomSheet = new SelectAddressSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("addressId", addressId);
                bundle.putString("calledFrom", "reviewShipment");
                modalBottomSheet.setArguments(bundle);
                modalBottomSheet.show(getChildFragmentManager(), "AddressBottomSheet");
                // Registers this screen as the sheet's AddressSelectListener, whose callback is
                // onAddressSelected.
                modalBottomSheet.listener = ReviewShipmentScreen.this;
                binding.textViewCount.setEnabled(true);
            }
        });

        binding.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });

        binding.loaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps skip the API: they show the connectivity error and store a retry
                // that clicks this button again, so the retry repeats this same check.
                if (com.bralevex.davai.util.Helpers.isNetworkConnected(getActivity())) {
                    getActivity();
                    // Logs checkout step 2 with the previously stored "screens" value before
                    // overwriting it with "Proceed To Pay"; swapping the two lines would log the
                    // new label instead.
                    analyticsTracker.trackCheckoutStep(2, "", "", DavaiApplication.preferences.getString("screens", ""), cart);
                    getActivity();
                    com.bralevex.davai.util.Snippets.putString(DavaiApplication.preferences, "screens", "Proceed To Pay");
                    // Disabled before the request to block repeated taps while the order is being
                    // placed.
                    binding.loaderLayout.setEnabled(false);
                    showLoader();
                    CartIdResponse requestBody = new CartIdResponse();
                    // The cart id comes from the bound view model, which holds the cart set by the
                    // last successful loadCart.
                    requestBody.cartId = binding.cartReviewModel.cartData.getCart().getId();

                    com.bralevex.davai.util.Helpers.api(getActivity()).placeOrder(requestBody).enqueue(new ReviewShipmentCallback(ReviewShipmentScreen.this));
                } else {
                    showErrorDialog(new NoConnectivityException());
                    // Stored in the inherited retryCallback; its retry reruns this whole handler
                    // through performClick, including the connectivity check.
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            binding.loaderLayout.performClick();
                        }
                    };
                }
            }
        });

        binding.subtitleText.setOnClickListener(new ShipmentButtonClickListener(this));
        binding.imageViewEdit.setOnClickListener(new ShipmentInfoClickListener(this));
    }

    @Override
    public void onAddressSelected(Address2 address) {
        // The address is written into the view model's cart and into the bound cart, and
        // invalidateAll then rebinds every expression so the new billing address shows before the
        // server replies.
        viewModel.cartData.getCart().setBillingAddress(address);
        binding.cartReviewModel.cartData.getCart().setBillingAddress(address);
        binding.invalidateAll();
        // Remembered so the next address sheet receives it as "addressId".
        addressId = address.getId();
        updateShippingAddress(address);
    }

    /**
     * Sends the chosen address as the "billing" address and hands the reply to a ShipmentCallback
     * that holds the same address, so its retry actions can resend it; on success that callback
     * reloads the whole cart.
     */
    public final void updateShippingAddress(Address2 address2) {
        showLoader();
        AddressSelection addressSelection = new AddressSelection();
        addressSelection.addressId = address2.getId();
        addressSelection.addressType = "billing";
        com.bralevex.davai.util.Helpers.api(getActivity()).setShippingAddress(addressSelection).enqueue(new ShipmentCallback(this, address2));
    }

    /**
     * Opens checkout with the config from AppUtils.createPayUConfig; the salt and the two detail
     * strings go to PayUCheckoutCallback, not to the open call.
     */
    public final void openPayU(@NonNull PayUPaymentParams payUPaymentParams,
                          String salt, String vas_for_mobile_sdk, String payment_related_details_for_mobile_sdk) {

        PayUCheckoutPro.open(getActivity(), payUPaymentParams, AppUtils.createPayUConfig(),
                new PayUCheckoutCallback(this, payment_related_details_for_mobile_sdk, vas_for_mobile_sdk, salt));

    }

    /**
     * Hides the content and shows the loader, then fetches the cart; each listener method hides
     * the loader first, returns early if the fragment has no activity, and otherwise re-enables
     * the pay button.
     */
    public final void loadCart() {
        binding.rootView.setVisibility(View.GONE);
        showLoader();
        com.bralevex.davai.util.Helpers.loadCart(getActivity(), new CartListener() {

            @Override
            public void onResult(boolean limitedFlag, String result) {
                hideLoader(ReviewShipmentScreen.this);
                if (getActivity() == null) {
                    return;
                }
                binding.loaderLayout.setEnabled(true);
                // Results are matched case-insensitively: an undeliverable cart hides the pay
                // button and shows the message in the footer, and an offline result only reveals
                // rootView; other strings change nothing more.
                if (result.equalsIgnoreCase("Currently not deliverable.")) {
                    binding.loaderLayout.setVisibility(View.GONE);
                    binding.textViewFooter.setText(result);
                } else if (result.equalsIgnoreCase("No Internet Connection")) {
                    binding.rootView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCartLoaded(CartResponse2 getCartResponse) {
                hideLoader(ReviewShipmentScreen.this);
                if (getActivity() == null) {
                    return;
                }
                binding.loaderLayout.setEnabled(true);
                // An unsuccessful response or null content leaves the view model and the list as
                // they were.
                if (getCartResponse.getSuccess()) {
                    if (getCartResponse.getContent() != null) {
                        viewModel.cartData = getCartResponse.getContent();
                        binding.setCartReview(viewModel);
                        // The item list is rebuilt only when the cart has a billing address;
                        // without one the current adapter stays.
                        if (getCartResponse.getContent().getCart().getBillingAddress() != null) {
                            addressId = getCartResponse.getContent().getCart().getBillingAddress().getId();
                            List<CartResponse2.Shipment> shipments = binding.cartReviewModel.cartData.getCart().getShipments();
                            ArrayList<CartReview> addressList = new ArrayList<>();
                            // Each item id of the first shipment is looked up by a linear scan of
                            // the cart's line items, so n ids over m line items cost up to n*m
                            // comparisons, and rows follow the shipment's id order.
                            List<Integer> itemIds = shipments.get(defaultIndex).getItemIds();
                            for (int i = 0; i < itemIds.size(); i++) {
                                int cartItemId = itemIds.get(i);
                                CartResponse2.Product cartItem = null;
                                int qty = 0;
                                for (CartResponse2.CartItem cartItem1 : binding.cartReviewModel.cartData.getCart().getLineItems()) {
                                    if (cartItem1.getId() == cartItemId) {
                                        cartItem = cartItem1.getProduct();
                                        qty = cartItem1.getQty();
                                        break;
                                    }
                                }
                                // Rows are numbered from 1, so the id at index 0 becomes row 1 and
                                // the id at index 2 becomes row 3; qty comes from the matching
                                // line item.
                                addressList.add(new CartReview(i + 1, cartItem.getBrand().getName(), cartItem.getGenericName(), cartItem.getShortDescription(), qty));
                            }
                            addressViewModel = new ShipmentAdapter(addressList, getActivity());
                            binding.itemsRecyclerView.setAdapter(addressViewModel);
                        }

                        // Without a shipping estimate, the pay button and content are hidden and
                        // textViewAmount is shown instead, the same layout ShipmentCallback uses
                        // for an "unable-to-deliver" error.
                        if (getCartResponse.getContent().getCart().getShippingEstimate() == null) {
                            binding.loaderLayout.setVisibility(View.GONE);
                            binding.contentLayout.setVisibility(View.GONE);
                            binding.textViewAmount.setVisibility(View.VISIBLE);
                        } else {
                            binding.loaderLayout.setVisibility(View.VISIBLE);
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            binding.textViewAmount.setVisibility(View.GONE);
                        }
                        cart = getCartResponse.getContent().getCart();
                        getActivity();
                        // Stores "Shipment Details" under "screens" first, so checkout step 1 is
                        // logged with that fresh value.
                        com.bralevex.davai.util.Snippets.putString(DavaiApplication.preferences, "screens", "Shipment Details");
                        getActivity();
                        analyticsTracker.trackCheckoutStep(1, "", "", DavaiApplication.preferences.getString("screens", ""), cart);
                    }
                }
            }
        });
    }

    /**
     * Static and takes the screen so callback classes can call it; it stops the arrow's animation,
     * hides the overlay and shows the header that onViewCreated hid.
     */
    public static void hideLoader(ReviewShipmentScreen screen) {
        screen.binding.arrowView.clearAnimation();
        screen.binding.emptyLayout.setVisibility(View.GONE);
        screen.binding.headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Depends on rotateAnimation having been loaded in onViewCreated; hideLoader's clearAnimation
     * detaches it again.
     */
    public final void showLoader() {
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.arrowView.setAnimation(rotateAnimation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2002 is handled: result code 1 leads to the "success" status and any
        // other result code to "failed", both carrying orderId.
        if (requestCode == 2002) {
            if (resultCode == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("status", "success");
                bundle.putString("orderId", orderId);
                NavHostFragment.findNavController(ReviewShipmentScreen.this).navigate(R.id.action_reviewShipmentScreen_to_transactionProgressScreen, bundle, null);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("status", "failed");
                bundle.putString("orderId", orderId);
                NavHostFragment.findNavController(ReviewShipmentScreen.this).navigate(R.id.action_reviewShipmentScreen_to_transactionProgressScreen, bundle, null);
            }
        }
    }
}
