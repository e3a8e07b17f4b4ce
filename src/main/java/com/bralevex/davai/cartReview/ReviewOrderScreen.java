/*
 * Review-order screen that loads the cart into an activity-scoped view model, lets the user change
 * the shipping address and redeem club points, and re-renders totals from each server reply. Each
 * network action first shows a spinner on rightIcon with walletLayout visible, and the matching
 * callback hides it again. Points come in from the seek bar when dragging stops, or from the text
 * field after 1.5 seconds of no typing or on the Done key. All of these end in applyPoints2. That
 * method detaches both input listeners while its request is in flight, so writing the rounded
 * result back into the widgets cannot start another request.
 */
package com.bralevex.davai.cartReview;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.address.SelectAddressSheet;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.CartListener;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.cart.AddressSelection;
import com.bralevex.davai.api.models.cart.CartResponse2;
import com.bralevex.davai.api.models.cart.PointsResponse;
import com.bralevex.davai.api.models.login.Address2;
import com.bralevex.davai.databinding.CartReviewBaseBinding;

import java.net.SocketTimeoutException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the address-sheet listener so that a selected address comes back through
 * onAddressSelected.
 */
public class ReviewOrderScreen extends BaseFragment implements SelectAddressSheet.AddressSelectListener {
    /**
     * Starting value for both the seek bar progress and redeemPoints, so no points are applied
     * until the user acts.
     */
    private static final int DEFAULT_PROGRESS = 0;
    public static final int CLASS_INIT = 0;
    public CartReviewBaseBinding binding;
    public CartReviewViewModel cartViewModel;
    public Animation progressAnimation;
    /**
     * Points amount to send. It is set by the seek bar or the typed value and capped at the
     * balance in applyTypedPoints, then rounded down to a multiple of 50 in applyPoints2 before it
     * is sent.
     */
    public int redeemPoints = DEFAULT_PROGRESS;

    /**
     * Id of the current shipping address. It comes from the loaded cart, or from the sheet
     * selection before the server confirms it, and is passed to the address sheet.
     */
    public int addressId;
    public AnalyticsTracker analytics = new AnalyticsTracker();

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CartReviewBaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity rather than this fragment, so other fragments that ask with the
        // same activity get the same instance and cart data.
        cartViewModel = new ViewModelProvider(requireActivity()).get(CartReviewViewModel.class);
        progressAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        // Totals stay hidden until hideLoading reveals them after the first cart load.
        binding.totalLayout.setVisibility(View.GONE);
        // Passing true fetches the profile after the cart and skips the analytics event.
        loadCart(true);


        binding.iconView.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.pointsValueText.setOnClickListener(v -> {
            binding.pointsValueText.setEnabled(false);
            ReviewBottomSheetFragment sheetFragment = new ReviewBottomSheetFragment();
            sheetFragment.show(getChildFragmentManager(), "ReviewBottomSheet");
            binding.pointsValueText.setEnabled(true);
        });

        binding.labelText.setOnClickListener(v -> {
            binding.labelText.setEnabled(false);

            // The sheet receives the current address id and a caller tag under the keys
            // "addressId" and "calledFrom".
            SelectAddressSheet sheetFragment = new SelectAddressSheet();
            Bundle bundle = new Bundle ();
            bundle.putInt("addressId", addressId);
            bundle.putString("calledFrom", "reviewOrder");
            sheetFragment.setArguments(bundle);
            sheetFragment.show(getChildFragmentManager(), "AddressBottomSheet");
            // The listener is set on the sheet instance so its selection returns to
            // onAddressSelected on this screen.
            sheetFragment.listener = this;
            binding.labelText.setEnabled(true);
        });
        // couponLayout is only made visible when the loaded cart has a shipment, so this
        // navigation is reachable only in that case.
        binding.couponLayout.setOnClickListener(v ->
                NavHostFragment.findNavController(this).navigate(R.id.action_reviewOrderScreen_to_reviewShipmentScreen, null, null));

        binding.pointsSeekBar.incrementProgressBy(50);
        binding.pointsSeekBar.setProgress(DEFAULT_PROGRESS);

        binding.leftIcon.setOnClickListener(new OrderInfoClickListener(this));

        // Only onStopTrackingTouch acts, so a drag sends a single request when the finger lifts,
        // not one per step.
        binding.pointsSeekBar.setOnSeekBarChangeListener(seekBarListener);

        com.bralevex.davai.util.Snippets.moveCursorToEnd(binding.couponInput);
        binding.couponInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Cancels any pending debounced apply so Done applies the points once, right away,
                // instead of again 1.5 seconds later.
                if (debounceHandler != null)
                    debounceHandler.removeCallbacksAndMessages(null);
                applyTypedPoints(this);
                return true;
            }
            return false;
        });
        // Detached and reattached by applyPoints2 around each request, so programmatic setText
        // calls do not schedule another apply.
        binding.couponInput.addTextChangedListener(pointsWatcher);

        binding.iconView.setOnClickListener(v -> requireActivity().onBackPressed());
        // Tapping the title reloads the cart and profile, which lets the user retry after a failed
        // load.
        binding.titleText.setOnClickListener(v -> loadCart(true));
    }

    /**
     * Debounces typing. Each edit drops the pending runnable and posts a new one, so typing "1",
     * "5", "0" within a second gives one applyTypedPoints call 1.5 seconds after the last key.
     */
    public TextWatcher pointsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (debounceHandler != null) {
                debounceHandler.removeCallbacksAndMessages(null);
                debounceHandler.postDelayed(() -> applyTypedPoints(ReviewOrderScreen.this), 1500);
            } else {
                // Created lazily on the first edit. It binds to the looper of the UI thread that
                // delivers text events, so the delayed call also runs on the UI thread.
                debounceHandler = new Handler();
                debounceHandler.postDelayed(() -> applyTypedPoints(ReviewOrderScreen.this), 1500);
            }
        }
    };

    public final void loadCart(boolean shouldLoadProfile) {
        // Shows the spinner area and hides the items view. The items view comes back only for the
        // no-connection message in onResult.
        binding.itemsLayout.setVisibility(View.GONE);
        binding.walletLayout.setVisibility(View.VISIBLE);
        binding.rightIcon.setAnimation(progressAnimation);
        com.bralevex.davai.util.Helpers.loadCart(getActivity(),
                new CartListener () {
                    @Override
                    public void onResult(boolean result, String message) {
                        hideLoading(ReviewOrderScreen.this);
                        if (message.equalsIgnoreCase("No Internet Connection")) {
                            binding.itemsLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCartLoaded(CartResponse2 response) {
                        try {
                            // Stops here if the fragment is no longer attached to an activity,
                            // because the code below needs the activity and binding.
                            if (getActivity() == null)
                                return;
                            if (response.getSuccess()) {
                                // The analytics event fires only on loads that skip the profile
                                // fetch.
                                if (!shouldLoadProfile)
                                    analytics.logEvent(4, "", "", "Shipment Details", response.getContent().getCart());
                                cartViewModel.cartData = response.getContent();
                                // Binds the shared view model and forces a full rebind so every
                                // bound view reads the new cart data.
                                binding.setHandler(cartViewModel);
                                binding.invalidateAll();
                                // The id is only overwritten when the cart has one, so otherwise
                                // the last known addressId stays in place.
                                if (cartViewModel.cartData.getCart().getShippingAddress().getId() != null)
                                    addressId = cartViewModel.cartData.getCart().getShippingAddress().getId();
                                // A present shipment shows the coupon and summary sections and
                                // hides priceText. Otherwise the reverse is shown.
                                if (response.getContent().getCart().hasShipment() && response.getContent().getCart().getShipment() != null) {
                                    binding.couponLayout.setVisibility(View.VISIBLE);
                                    binding.priceText.setVisibility(View.GONE);
                                    binding.summaryLayout.setVisibility(View.VISIBLE);
                                } else {
                                    binding.couponLayout.setVisibility(View.GONE);
                                    binding.priceText.setVisibility(View.VISIBLE);
                                    binding.summaryLayout.setVisibility(View.GONE);
                                }
                                // When the profile is requested, this path leaves the spinner
                                // running and hands the reply to ProfileCallback.
                                if (shouldLoadProfile) {
                                    com.bralevex.davai.util.Helpers.api(getActivity()).getProfileDetails().enqueue(new ProfileCallback(ReviewOrderScreen.this));
                                } else {
                                    hideLoading(ReviewOrderScreen.this);
                                }
                            } else
                                hideLoading(ReviewOrderScreen.this);
                        } catch (Exception e) {
                            // Any exception while reading the response, for example a null in the
                            // accessor chain, is printed and the spinner is still cleared, so the
                            // screen does not stay in its loading state.
                            e.printStackTrace();
                            hideLoading(ReviewOrderScreen.this);
                        }
                    }
                });
    }

    /**
     * Ends a loading state by stopping the spinner, hiding walletLayout and showing the totals. It
     * is static and takes the screen explicitly, so callbacks only need a reference to it.
     */
    public static void hideLoading(ReviewOrderScreen cartFragment) {
        cartFragment.binding.rightIcon.clearAnimation();
        cartFragment.binding.walletLayout.setVisibility(View.GONE);
        cartFragment.binding.totalLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddressSelected(Address2 address) {
        // Updated before the request, so the address sheet opened next already sees the new id.
        addressId = address.getId();
        binding.walletLayout.setVisibility(View.VISIBLE);
        binding.rightIcon.setAnimation(progressAnimation);

        AddressSelection selectAddress = new AddressSelection ();
        selectAddress.addressId = address.getId();
        // The same address id is sent with the "shipping" type, and ReviewOrderCallback handles
        // the reply.
        selectAddress.addressType = "shipping";
        com.bralevex.davai.util.Helpers.api(getActivity()).setShippingAddress(selectAddress).enqueue(new ReviewOrderCallback(this));
    }

    /**
     * Null until the first text edit. Both the watcher and the Done action use it to cancel
     * pending applies.
     */
    public Handler debounceHandler;

    /**
     * Reads the typed points, caps them at the profile's club point balance and applies them. With
     * a balance of 320, typing 500 sets redeemPoints to 320, which applyPoints2 then sends as 300.
     * Non-numeric input, a detached activity or a missing profile throws an exception, which is
     * caught and printed, and nothing is sent.
     */
    public static void applyTypedPoints(ReviewOrderScreen reviewOrderScreen) {
        try {
            // Empty input shows a prompt instead of sending zero points.
            if (!TextUtils.isEmpty(reviewOrderScreen.binding.couponInput.getText().toString())) {
                reviewOrderScreen.binding.couponInput.clearFocus();
                AppUtils.hideKeyboard(Objects.requireNonNull(reviewOrderScreen.getActivity()));
                // Focus and the keyboard are dropped before parsing, so they close even when the
                // text then fails to parse.
                int redeemed = Integer.parseInt(reviewOrderScreen.binding.couponInput.getText().toString().trim());
                // Never redeem more than the available points
                if (redeemed > reviewOrderScreen.binding.getProfile().getBusiness().getClubPointBalance())
                    reviewOrderScreen.redeemPoints = reviewOrderScreen.binding.getProfile().getBusiness().getClubPointBalance();
                else
                    reviewOrderScreen.redeemPoints = redeemed;
                // The seek bar gets the uncapped typed value. applyPoints2 later overwrites it
                // with the value the server accepted.
                reviewOrderScreen.binding.pointsSeekBar.setProgress(redeemed);
                reviewOrderScreen.applyPoints2();
            } else {
                Toast.makeText(reviewOrderScreen.getActivity(), "Please enter points to redeem", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek bar step is not trusted, because applyPoints2 rounds the value again.
            redeemPoints = seekBar.getProgress();
            applyPoints2();
        }
    };

    /**
     * Sends redeemPoints to the server and rebinds the cart from the reply. Detaching the watcher
     * and seek bar listener first stops the setText and setProgress calls in the reply from
     * starting another debounced or seek-bar apply.
     */
    public final void applyPoints2() {
        binding.couponInput.removeTextChangedListener(pointsWatcher);
        binding.pointsSeekBar.setOnSeekBarChangeListener(null);
        binding.walletLayout.setVisibility(View.VISIBLE);
        binding.rightIcon.setAnimation(progressAnimation);

        // Points are redeemed in steps of 50
        redeemPoints = redeemPoints / 50;
        // Integer division truncates, so 175 becomes 3 and then 150. A value already on a multiple
        // of 50, as on retry, stays unchanged.
        redeemPoints = redeemPoints * 50;

        PointsResponse pointsApplied = new PointsResponse();
        // The server receives the amount as a decimal string.
        pointsApplied.points = String.valueOf(redeemPoints);


        com.bralevex.davai.util.Helpers.api(getActivity()).applyPoints(pointsApplied).enqueue(new Callback<CartResponse2>() {
            @Override
            public void onResponse(Call<CartResponse2> call, Response<CartResponse2> response) {
                // The spinner is cleared before the attachment check, so it stops even when the
                // fragment has gone.
                binding.rightIcon.clearAnimation();
                binding.walletLayout.setVisibility(View.GONE);
                if (getActivity() == null)
                    return;
                if (response.isSuccessful()) {
                    // An HTTP success whose body reports failure changes nothing on screen.
                    if (response.body().getSuccess()) {
                        // Writes into the view model bound in onCartLoaded, then rebinds so the
                        // new totals show.
                        binding.getHandler().cartData = response.body().getContent();
                        binding.invalidateAll();
                        binding.couponInput.setText(String.valueOf(redeemPoints));
                        // The points label shows "0" for no redemption, and otherwise the amount
                        // with a leading minus, for example "-150".
                        if (redeemPoints == 0)
                            binding.pointsText.setText(String.valueOf(redeemPoints));
                        else
                            binding.pointsText.setText(com.bralevex.davai.util.Snippets.builder("-").append(String.valueOf(redeemPoints)).toString());
                        com.bralevex.davai.util.Snippets.moveCursorToEnd(binding.couponInput);
                        binding.pointsSeekBar.setProgress(redeemPoints);
                    }
                } else if (response.errorBody() != null) {
                    ApiError apiError = null;
                    try {
                        // A malformed error body falls back to the generic message instead of
                        // throwing.
                        apiError = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                    } catch (JsonParseException e) {
                        apiError = null;
                    }
                    Toast.makeText(getActivity(), apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                } else {
                    // With no error body, an error dialog is shown and retry re-sends the same
                    // rounded amount.
                    showErrorDialog(new APIException());
                    retryCallback = new RetryCallback () {
                        @Override
                        public void retry() {
                            applyPoints2();
                        }
                    };
                }
                // Listeners are reattached only after the widgets have been updated, so those
                // updates do not trigger another apply.
                binding.couponInput.addTextChangedListener(pointsWatcher);
                binding.pointsSeekBar.setOnSeekBarChangeListener(seekBarListener);
            }

            @Override
            public void onFailure(Call<CartResponse2> call, Throwable t) {
                // The spinner is cleared before the attachment check, as in onResponse.
                binding.rightIcon.clearAnimation();
                binding.walletLayout.setVisibility(View.GONE);
                if (getActivity() == null)
                    return;
                // Inputs are re-enabled before the dialog so the user can change the amount
                // instead of retrying.
                binding.couponInput.addTextChangedListener(pointsWatcher);
                binding.pointsSeekBar.setOnSeekBarChangeListener(seekBarListener);
                // Every failure type shows the error dialog and arms retry to call applyPoints2
                // again with the current redeemPoints.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof APIException) {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback () {
                        @Override
                        public void retry() {
                            applyPoints2();
                        }
                    };
                } else {
                    showErrorDialog(t);
                    retryCallback = () -> applyPoints2();
                }
            }
        });
    }
}
