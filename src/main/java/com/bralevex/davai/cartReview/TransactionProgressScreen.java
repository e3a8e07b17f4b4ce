/*
 * Shows the outcome of a payment from the "status" and "orderId" arguments: the success view when
 * status equals "success" ignoring case, the failed view otherwise, with the order id in both.
 * From here the user can open the order details, go home, or retry the payment, which calls the
 * order's retry-payment endpoint and hands the reply to PaymentCallback. openPayU opens checkout
 * with PaymentCheckoutHandler as its result handler. Back, through either the dispatcher callback
 * or the key listener, goes home and clears the task. An in-app review request starts on every
 * view creation, but a listener is attached only after success when the "app_review" preference is
 * true.
 */
package com.bralevex.davai.cartReview;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.databinding.TransactionProgressBinding;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.myorders.MyOrdersActivity;

public class TransactionProgressScreen extends BaseFragment {

    public static final int CLASS_INIT = 0;
    public static final int defaultIndex = 0;
    public boolean isProduction;
    public String orderId;
    public Animation rotateAnimation;
    public TransactionProgressBinding binding;

    public String status;
    public boolean showReview = true;

    @Override
    public String getScreenName() {
        return "Transaction Status";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TransactionProgressBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view takes focus on each resume so the key listener receives Back; it acts on key up
        // only, so one press navigates once.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    navigateHome(TransactionProgressScreen.this);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Request the in-app review flow up front
        com.google.android.play.core.review.ReviewManager manager = com.google.android.play.core.review.ReviewManagerFactory.create(getContext());
        // Requested before the status is read; only the success branch below attaches a listener
        // to this task.
        com.google.android.gms.tasks.Task<com.google.android.play.core.review.ReviewInfo> inAppReviewRequestTask = manager.requestReviewFlow();
        // Requires arguments with a non-null "status", since status is dereferenced by
        // equalsIgnoreCase below.
        status = getArguments().getString("status");
        orderId = getArguments().getString("orderId");
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.progress_rotate);
        // The loader spins from view creation; retryPayment reattaches the same animation when it
        // shows loaderLayout.
        binding.loaderImage.startAnimation(rotateAnimation);
        if (status.equalsIgnoreCase("success")) {
            binding.successView.setVisibility(View.VISIBLE);
            binding.failedView.setVisibility(View.GONE);
            getContext();
            if (DavaiApplication.preferences.getBoolean("app_review", false)) {
                InAppReviewListener listener = new InAppReviewListener(this, manager);
                inAppReviewRequestTask.addOnCompleteListener(listener);
            }
        } else {
            binding.successView.setVisibility(View.GONE);
            binding.failedView.setVisibility(View.VISIBLE);
        }
        binding.orderIdText.setText(orderId);
        binding.orderIdFailedText.setText(orderId);

        binding.orderSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrderDetails();
            }
        });

        binding.orderSummaryFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrderDetails();
            }
        });

        binding.continueShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateHome(TransactionProgressScreen.this);
            }
        });

        // Registered with the view lifecycle owner, so it is removed when the view is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                navigateHome(TransactionProgressScreen.this);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

        binding.retryPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryPayment(TransactionProgressScreen.this);
            }
        });
    }

    /**
     * Disables the retry button and shows the loader before the request so a second tap cannot
     * send it again; the relative path is built from orderId, for example order 42 gives
     * "v1/orders/42/retry-payment".
     */
    public static void retryPayment(TransactionProgressScreen screen) {
        screen.binding.retryPayment.setEnabled(false);
        screen.binding.loaderLayout.setVisibility(View.VISIBLE);
        screen.binding.loaderImage.setAnimation(screen.rotateAnimation);
        final String url = "v1/orders/" + screen.orderId + "/retry-payment";
        com.bralevex.davai.util.Helpers.api(screen.getActivity()).retryPayment(url).enqueue(new PaymentCallback(screen));
    }

    /**
     * Disables orderSummary and orderSummaryFailed against a double tap. finish() removes this
     * screen, so Back from order details does not return here.
     */
    public final void openOrderDetails() {
        binding.orderSummary.setEnabled(false);
        binding.orderSummaryFailed.setEnabled(false);
        Intent intentOderTrack = new Intent(getActivity(), MyOrdersActivity.class);
        intentOderTrack.putExtra("page", "orderDetails");
        intentOderTrack.putExtra("orderNumber", orderId);
        getActivity().startActivity(intentOderTrack);
        getActivity().finish();
    }

    /**
     * NEW_TASK with CLEAR_TASK starts HomeActivity at its "home" destination in a fresh task,
     * dropping this activity and everything under it; finish() also ends the current activity.
     */
    public static void navigateHome(TransactionProgressScreen screen) {
        Intent intendToHome = new Intent(screen.getActivity(), HomeActivity.class);
        intendToHome.putExtra("startDestination", "home");
        intendToHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        screen.startActivity(intendToHome);
        screen.getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2002 opens the order details whatever the result code, so success and
        // failure both end there.
        if (requestCode == 2002) {
            openOrderDetails();
        }
    }

    /**
     * Same shape as ReviewShipmentScreen.openPayU, but the result goes to PaymentCheckoutHandler,
     * which also receives the salt and both detail strings.
     */
    public final void openPayU(@NonNull PayUPaymentParams payUPaymentParams,
                          String salt, String vas_for_mobile_sdk, String payment_related_details_for_mobile_sdk) {

        PayUCheckoutPro.open(getActivity(), payUPaymentParams, AppUtils.createPayUConfig(),
                new PaymentCheckoutHandler(this, payment_related_details_for_mobile_sdk, vas_for_mobile_sdk, salt));

    }
}
