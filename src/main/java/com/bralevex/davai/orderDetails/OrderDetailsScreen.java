/*
 * Shows one order fetched from the orders API and drives its actions: payment retry, feedback,
 * invoice viewing and shipment tracking. onViewCreated reads orderNumber and action from the
 * arguments, takes two view models scoped to the host activity, wires the click listeners and
 * starts loadOrderDetails. Each network method shows the rotating progress icon, enqueues a
 * Retrofit call and hides the icon in both callbacks; network-type failures call showErrorDialog
 * and then set retryCallback. A payment retry opens either PayU checkout or a web view started
 * with request code 2002, and coming back with that code reloads the order.
 */
package com.bralevex.davai.orderDetails;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.bralevex.davai.util.Helpers;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.RatingRequest;
import com.bralevex.davai.api.models.SimpleResponse;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.api.models.orders.PaymentResponse;
import com.bralevex.davai.cartReview.PaymentGatewayWebview;
import com.bralevex.davai.databinding.OrderDetailBinding;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.myorders.CancelOrderViewModel;
import com.bralevex.davai.myorders.CancelReasonsViewModel;
import com.bralevex.davai.myorders.MyOrdersActivity;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailsScreen extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned in onCreateView; every callback and listener below reads views through it, so none
     * of them may run before the view exists.
     */
    public OrderDetailBinding binding;
    /**
     * Scoped to the host activity, so it outlives this fragment's view; each successful load
     * stores the order content in its repository field.
     */
    public CancelOrderViewModel ordersViewModel;
    /**
     * Also activity-scoped; each successful load writes the order number into its selectedReason
     * field.
     */
    public CancelReasonsViewModel returnsViewModel;
    /**
     * Taken from the "orderNumber" argument and spliced into each endpoint path, e.g. "A1" gives
     * "v1/orders/A1", and into the invoice file name.
     */
    public String orderNumber;
    public Animation progressAnimation;
    /**
     * Optional "action" argument; the value "trackShipment" in any case opens the tracking sheet
     * once after a successful load, after which it is cleared.
     */
    public String action;
    public InvoiceResultReceiver invoiceReceiver;
    /**
     * Set to the replacement order number when the latest return is a completed replacement;
     * otherwise it keeps its previous value.
     */
    public String returnId;
    public AnalyticsTracker analytics;
    public float rating = 0;
    /**
     * Written by ReasonSelectionListener: the position of the checked button among the reason
     * group's children.
     */
    public int selectedReasonIndex =0;
    /**
     * Text of the chosen reason; reset to empty when the typed-reason option is picked.
     */
    public String selectedReason = "";
    public String[] reasons = new String[]{"Problem with Delivery.","Problem with Shipping.","Problem with order Quantity."};
    /**
     * retryPayment2 sets this to true again before building each PayU request.
     */
    public boolean isProduction = true;



    @Override
    public String getScreenName() {
        return "";
    }



    /**
     * Posts the rating and comment to "v1/orders/<orderNumber>/feedback". On success it logs the
     * feedback with the "screens" preference value and shows the server message; an HTTP error
     * with a body gives a generic toast, one without a body an error dialog. Connectivity, timeout
     * and API failures open the error dialog with a retry tied to this screen through
     * ReturnsHandler; any other throwable only shows its message.
     */
    public final void submitFeedback(float rating, String text) {
        binding.progressContainer.setVisibility(View.VISIBLE);
        binding.trackIcon.setAnimation(progressAnimation);
        binding.summaryLayout.setVisibility(View.GONE);
        RatingRequest request = new RatingRequest();
        request.setRating(rating);
        request.setComment(text);
        Helpers.api(getActivity()).requestOrderFeedbackSet("v1/orders/"+orderNumber+"/feedback", request).enqueue(new Callback<SimpleResponse>(){

            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                binding.trackIcon.clearAnimation();
                binding.progressContainer.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    analytics.logFeedback(DavaiApplication.preferences.getString("screens",""), request.getRating(), request.getComment(), 1, orderNumber);
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    if (response.errorBody()!=null) {
                        Toast.makeText(getActivity(), "something wrong", Toast.LENGTH_SHORT).show();
                    }else {
                        showErrorDialog(new APIException());
                        retryCallback = NoOpCallback.INSTANCE;
                    }
                }
            }
            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                binding.trackIcon.clearAnimation();
                binding.progressContainer.setVisibility(View.GONE);
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof APIException) {
                    showErrorDialog(t);
                    retryCallback = new DialogRefreshCallback(new ReturnsHandler(OrderDetailsScreen.this));
                }else {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Fetches "v1/orders/<orderNumber>" and rebuilds the screen from the reply: it binds the
     * order, fills the shipment list, enables or greys the return button, derives the return or
     * refund status, lists payment transaction ids and switches the payment footer. It runs from
     * onViewCreated and again from onActivityResult on request code 2002.
     */
    public final void loadOrderDetails() {
        binding.progressContainer.setVisibility(View.VISIBLE);
        binding.trackIcon.setAnimation(progressAnimation);
        // summaryLayout stays hidden unless the request fails for connectivity or timeout, when
        // onFailure reuses it as an error panel.
        binding.summaryLayout.setVisibility(View.GONE);
        Helpers.api(getActivity()).getOrderDetails("v1/orders/" + orderNumber).enqueue(new Callback<OrderDetailResponse>() {
            @Override
            public void onResponse(Call<OrderDetailResponse> call, Response<OrderDetailResponse> response) {
                binding.trackIcon.clearAnimation();
                binding.progressContainer.setVisibility(View.GONE);
                // The spinner is stopped before this check so it never keeps spinning; the rest
                // needs the activity for colors, drawables and the adapter, so a detached fragment
                // stops here.
                if (getActivity()==null)return;
                if (response.isSuccessful()) {
                    // A reply with success false leaves the screen as it is apart from the hidden
                    // spinner.
                    if (response.body().getSuccess()) {
                        binding.setOrder(response.body().getContent());
                        // Pushes the new order into the bound views right away instead of on the
                        // next frame.
                        binding.executePendingBindings();
                        returnsViewModel.selectedReason = binding.getOrder().getOrderNumber();
                        ordersViewModel.repository = response.body().getContent();
                        // One row per shipment, numbered from 1; returns are allowed when any
                        // shipment is delivered. Example: statuses "shipped" and "Delivered" give
                        // rows "Shipment 1" and "Shipment 2" and canReturn true, since the match
                        // ignores case.
                        ArrayList<ShipmentData> items = new ArrayList<>();
                        boolean canReturn = false;
                        for (int i = 0; i < response.body().getContent().getShipments().size(); i++) {
                            OrderDetailResponse.Shipment shipment = response.body().getContent().getShipments().get(i);
                            items.add(new ShipmentData(("Shipment " + (i + 1)), shipment.getStatusLabel()));
                            if (shipment.getStatus().equalsIgnoreCase("delivered")) {
                                canReturn = true;
                            }
                        }
                        // addressContainer is wired to ReturnRefundClickListener, so it is both
                        // disabled and greyed out until a shipment has been delivered.
                        if (canReturn) {
                            binding.addressContainer.setEnabled(true);
                            binding.trackAction.setTextColor(getActivity().getResources().getColor(R.color.error_text_color));
                            binding.addressContainer.setBackground(getActivity().getResources().getDrawable(R.drawable.get_quote_bg));
                        } else {
                            binding.addressContainer.setEnabled(false);
                            binding.trackAction.setTextColor(getActivity().getResources().getColor(R.color.cancel_ret_disabled_txt));
                            binding.addressContainer.setBackground(getActivity().getResources().getDrawable(R.drawable.cancel_return_disabled_bg));
                        }
                        // Runs only for a non-empty returns list. Because the comparison is >=, a
                        // tie on the highest id goes to the later entry: ids 5, 9, 9, 3 leave lR
                        // at 9 and latestReturnIndex at 2.
                        if (!(response.body().getContent().getReturns()==null || response.body().getContent().getReturns().size()<=0)) {
                            // the return with the highest id is the latest one
                            int lR=response.body().getContent().getReturns().get(0).getId();
                            int latestReturnIndex=0;
                            for (int r=0; r < response.body().getContent().getReturns().size(); r++) {
                                if (response.body().getContent().getReturns().get(r).getId()>=lR) {
                                    lR=response.body().getContent().getReturns().get(r).getId();
                                    latestReturnIndex=r;
                                }
                            }
                            OrderDetailResponse.OrderReturn latestReturn=response.body().getContent().getReturns().get(latestReturnIndex);
                            // Any resolution other than "replacement" takes the refund branch; a
                            // status outside the ones checked below changes only the cancel label
                            // in totalText.
                            if (latestReturn.getResolution().equalsIgnoreCase("replacement")) {
                                binding.totalText.setText("Cancel replace request");
                                if (latestReturn.getStatus().equalsIgnoreCase("complete")) {
                                    // A completed replacement enables returnText, which is wired
                                    // to MyOrdersNavigationListener, and keeps the replacement
                                    // order number in returnId.
                                    binding.returnText.setVisibility(View.VISIBLE);
                                    binding.returnText.setEnabled(true);
                                    binding.returnText.setTextColor(getActivity().getResources().getColor(R.color.error_text_color));
                                    binding.returnText.setBackground(getActivity().getResources().getDrawable(R.drawable.get_quote_bg));
                                    returnId=latestReturn.getReplacementOrderNumber();
                                }else if (latestReturn.getStatus().equalsIgnoreCase("created")) {
                                    binding.trackingText.setVisibility(View.VISIBLE);
                                    binding.returnText.setVisibility(View.GONE);
                                    binding.trackingText.setText("Replace request submitted");
                                }else if (latestReturn.getStatus().equalsIgnoreCase("approved") || latestReturn.getStatus().equalsIgnoreCase("received")) {
                                    binding.trackingText.setVisibility(View.VISIBLE);
                                    binding.returnText.setVisibility(View.GONE);
                                    binding.trackingText.setText("Processing your return");
                                }
                            }else {
                                binding.totalText.setText("Cancel refund request");
                                if (latestReturn.getStatus().equalsIgnoreCase("complete")) {
                                    binding.trackingText.setVisibility(View.VISIBLE);
                                    binding.returnText.setVisibility(View.GONE);
                                    // A completed refund shows the server's own refund text rather
                                    // than a fixed message.
                                    binding.trackingText.setText(latestReturn.getRefundText());
                                }else if (latestReturn.getStatus().equalsIgnoreCase("created")) {
                                    binding.trackingText.setVisibility(View.VISIBLE);
                                    binding.returnText.setVisibility(View.GONE);
                                    binding.trackingText.setText("Refund request submitted");
                                }else if (latestReturn.getStatus().equalsIgnoreCase("approved") || latestReturn.getStatus().equalsIgnoreCase("received")) {
                                    binding.trackingText.setVisibility(View.VISIBLE);
                                    binding.returnText.setVisibility(View.GONE);
                                    binding.trackingText.setText("Processing your refund");
                                }
                            }
                        }
                        // A new adapter replaces the previous one on every successful load.
                        ShipmentListAdapter adapter = new ShipmentListAdapter(items, getActivity());
                        binding.itemsList.setAdapter(adapter);
                        if (action != null && action.equalsIgnoreCase("trackShipment")) {
                            // Cleared before showing the sheet so a later reload, for example
                            // after a payment, does not open it again.
                            action = null;
                            showTrackShipment();
                        }
                        // All payment transaction ids joined with ", ": ids T1 and T2 give "T1,
                        // T2", and no payments give an empty string.
                        ArrayList<String> transactions=new ArrayList<>();
                        for (int pI=0; pI < response.body().getContent().getPayments().size(); pI++) {
                            transactions.add(response.body().getContent().getPayments().get(pI).getTransactionId());
                        }
                        String delivery=TextUtils.join(", ",transactions);
                        binding.deliveryText.setText(delivery);
                        // Unpaid states switch from the price rows to the payment footer:
                        // "payment_failed" shows "Failed" without promoText, while "pending" and
                        // "payment_under_review" show "Pending". reorderText, wired to
                        // RetryClickListener, is hidden under review but keeps its space because
                        // INVISIBLE is used.
                        if (binding.getOrder().getStatus().equalsIgnoreCase("pending") || binding.getOrder().getStatus().equalsIgnoreCase("payment_failed") || binding.getOrder().getStatus().equalsIgnoreCase("payment_under_review")) {
                            binding.subtotalText.setVisibility(View.GONE);
                            binding.deliveryText.setVisibility(View.GONE);
                            binding.footerLayout.setVisibility(View.VISIBLE);
                            if (binding.getOrder().getStatus().equalsIgnoreCase("payment_failed")) {
                                binding.promoText.setVisibility(View.GONE);
                                binding.grandTotalText.setText("Failed");
                            }else {
                                binding.promoText.setVisibility(View.VISIBLE);
                                binding.grandTotalText.setText("Pending");
                            }
                            if (binding.getOrder().getStatus().equalsIgnoreCase("payment_under_review")) {
                                binding.reorderText.setVisibility(View.INVISIBLE);
                            } else {
                                binding.reorderText.setVisibility(View.VISIBLE);
                            }
                        }else {
                            // Any other status restores the price rows and hides the footer,
                            // undoing the footer state of an earlier load.
                            binding.promoText.setVisibility(View.VISIBLE);
                            binding.subtotalText.setVisibility(View.VISIBLE);
                            binding.deliveryText.setVisibility(View.VISIBLE);
                            binding.footerLayout.setVisibility(View.GONE);
                        }
                        binding.scrollContainer.getViewTreeObserver().addOnGlobalLayoutListener(new SelfRemovingLayoutListener(OrderDetailsScreen.this));
                    }
                } else {
                    // Error replies are parsed as ApiError JSON; malformed JSON leaves error null
                    // and nothing is shown.
                    ApiError error = null;
                    try {
                        error = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                    } catch (JsonParseException e) {
                        error = null;
                    }
                    if (error != null) {
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderDetailResponse> call, Throwable t) {
                binding.trackIcon.clearAnimation();
                binding.progressContainer.setVisibility(View.GONE);
                // No connection and timeout reuse summaryLayout with refundText as title and
                // invoiceText as message; an APIException becomes a toast and any other throwable
                // is ignored.
                if (getActivity()==null)return;
                if (t instanceof NoConnectivityException){
                    binding.summaryLayout.setVisibility(View.VISIBLE);
                    binding.refundText.setText("Connection Error");
                    binding.invoiceText.setText("Please check your internet connectivity and try again");
                }else if (t instanceof SocketTimeoutException){
                    binding.summaryLayout.setVisibility(View.VISIBLE);
                    binding.refundText.setText("Request Timeout");
                    binding.invoiceText.setText("The request has timed out. Please try again.");
                }else if (t instanceof APIException) {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }



    /**
     * Request code 2002 is the one retryPayment2 uses for PaymentGatewayWebview; whatever the
     * result code, the order is reloaded so its payment status is current.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==2002){
            loadOrderDetails();
        }
    }


    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = OrderDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models come from requireActivity(), so they are shared with other fragments of
        // the same activity and survive this fragment's view.
        ordersViewModel= new ViewModelProvider(requireActivity()).get(CancelOrderViewModel.class);
        returnsViewModel=new ViewModelProvider(requireActivity()).get(CancelReasonsViewModel.class);
        analytics = new AnalyticsTracker();
        progressAnimation= AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        // getArguments() must be non-null; a missing "orderNumber" leaves this null and the
        // request path becomes "v1/orders/null".
        orderNumber = getArguments().getString("orderNumber");
        action = getArguments().getString("action");
        binding.itemsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The load is asynchronous and its callbacks run on the main thread, so the listeners
        // below are in place before they run.
        loadOrderDetails();
        binding.helpText.setOnClickListener(new ReviewClickListener(this));
        binding.statusIcon.setOnClickListener(new BackPressListener(this));
        binding.noteText.setOnClickListener(new HelpClickListener(this));
        binding.statusText.setOnClickListener(new CancelOrderListener(this));
        binding.detailsContainer.setOnClickListener(new CancelReturnRequestListener(this));
        binding.shippingText.setOnClickListener(new ShowFeedbackDialogListener(this));
        binding.addressContainer.setOnClickListener(new ReturnRefundClickListener(this));
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        // Back from MyOrdersActivity just closes it; from any other activity it starts
        // HomeActivity with startDestination "home" in a new, cleared task so the old stack is
        // dropped, then finishes this activity.
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (getActivity() instanceof MyOrdersActivity) {
                    getActivity().finish();
                }else {
                    Intent main=new Intent(getActivity(), HomeActivity.class);
                    main.putExtra("startDestination", "home");
                    main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(main);
                    getActivity().finish();
                }
            }

        };
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and a
        // recreated view registers only its own.
        onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), backCallback);
        binding.paymentText.setOnClickListener(new InvoiceDownloadListener(this));
        binding.reorderText.setOnClickListener(new RetryClickListener(this));
        binding.returnText.setOnClickListener(new MyOrdersNavigationListener(this));
        binding.reloadButton.setOnClickListener(new ReloadClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide StrictMode VM policy with one built from a new builder, so the
        // change affects the whole app and not just this fragment.
        StrictMode.VmPolicy.Builder vmPolicy=new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(vmPolicy.build());
        vmPolicy.detectFileUriExposure();
    }

    /**
     * Posts to "v1/orders/<orderNumber>/retry-payment" and starts payment with the reply.
     * reorderText stays disabled while the request runs and is re-enabled in both callbacks, which
     * blocks repeated taps.
     */
    public final void retryPayment2() {
        binding.reorderText.setEnabled(false);
        binding.progressContainer.setVisibility(View.VISIBLE);
        binding.trackIcon.setAnimation(progressAnimation);
        String apiName="v1/orders/"+orderNumber+"/retry-payment";
        Helpers.api(getActivity()).retryPayment(apiName).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                binding.progressContainer.setVisibility(View.GONE);
                binding.trackIcon.clearAnimation();
                binding.reorderText.setEnabled(true);
                if (response.isSuccessful()) {
                    // Payment mode "SDK" in any case goes to PayU checkout; a null or other mode
                    // opens the returned paymentUrl in PaymentGatewayWebview.
                    if (response.body().getContent().getPaymentMode()!=null && response.body().getContent().getPaymentMode().equalsIgnoreCase("SDK")) {
                        String salt="";
                        HashMap<String, Object> additionalParams = new HashMap<>();
                        // These two hashes and the salt travel to PayUCheckoutListener rather than
                        // into the params.
                        String postBackURL=response.body().getContent().getPosted().getVasForMobileSdkHash();
                        String aAL=response.body().getContent().getPosted().getPaymentRelatedDetailsForMobileSdkHash();
                        salt=response.body().getContent().getPosted().getSalt();
                        // The user credential is key and email joined by a colon: key "abc" and
                        // email "xyz" give "abc:xyz".
                        String userCredentials = response.body().getContent().getPosted().getKey() + ":" + response.body().getContent().getPosted().getEmail();
                        // udf1 from the server reaches PayU through the additional params map.
                        additionalParams.put("udf1", response.body().getContent().getPosted().getUdf1());
                        isProduction = true;
                        PayUPaymentParams payUPaymentParams =
                                new PayUPaymentParams.Builder()
                                        .setAmount(response.body().getContent().getPosted().getAmount())
                                        .setIsProduction(isProduction)
                                        .setKey(response.body().getContent().getPosted().getKey())
                                        .setProductInfo(response.body().getContent().getPosted().getProductInfo())
                                        .setPhone(response.body().getContent().getPosted().getPhone())
                                        .setTransactionId(response.body().getContent().getPosted().getTxnid())
                                        .setFirstName(response.body().getContent().getPosted().getFirstname())
                                        .setEmail(response.body().getContent().getPosted().getEmail())
                                        .setSurl(response.body().getContent().getPosted().getSurl())
                                        .setFurl(response.body().getContent().getPosted().getFurl())
                                        .setUserCredential(userCredentials)
                                        .setAdditionalParams(additionalParams)
                                        .build();
                        openPayUCheckout(payUPaymentParams, salt,postBackURL,aAL);
                    }else {
                        Intent intent=new Intent(getActivity(), PaymentGatewayWebview.class);
                        intent.putExtra("paymentUrl", response.body().getContent().getPaymentUrl());
                        // Started for result with 2002 so onActivityResult reloads the order when
                        // the web view returns.
                        startActivityForResult(intent, 2002);
                    }
                }  else {
                    // An error body is parsed as ApiError and its message shown; with no body, the
                    // error dialog opens and its retry uses OrderRefreshCallbackAlt.
                    if (response.errorBody()!=null) {
                        ApiError error = null;
                        try {
                            error = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            error = null;
                        }
                        if (error != null) {
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        showErrorDialog(new APIException());
                        retryCallback = new OrderRefreshCallbackAlt(new OrderDetailsHandler(OrderDetailsScreen.this));
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                binding.progressContainer.setVisibility(View.GONE);
                binding.trackIcon.clearAnimation();
                binding.reorderText.setEnabled(true);
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof APIException) {
                    showErrorDialog(t);
                    // Network-type failures get the error dialog with OrderRefreshCallback as
                    // retry, unlike the Alt variant used for an HTTP error without a body.
                    retryCallback = new OrderRefreshCallback(new OrderDetailsHandler(OrderDetailsScreen.this));
                }else {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Opens the PayU checkout over the host activity. The outcome is handled by
     * PayUCheckoutListener with the values not carried in the params.
     */
    public final void openPayUCheckout(PayUPaymentParams payUPaymentParams, String salt, String postbackURL,String aAL) {
        PayUCheckoutPro.open(
                getActivity(),
                payUPaymentParams, AppUtils.createPayUConfig(),
                new PayUCheckoutListener(this,aAL,postbackURL,salt));
    }

    /**
     * Holds the screen for the retry of a failed feedback request.
     */
    public static final class ReturnsHandler {
        public final OrderDetailsScreen this$0;

        public ReturnsHandler(OrderDetailsScreen screen) {
            this$0 = screen;
        }
    }

    /**
     * Holds the screen for the retry of a failed payment retry request.
     */
    public static final class OrderDetailsHandler {
        public final OrderDetailsScreen this$0;

        public OrderDetailsHandler(OrderDetailsScreen screen) {
            this$0 = screen;
        }
    }

    /**
     * Receives the outcome of an invoice download. Only result code 0 with a non-null bundle is
     * handled; "invoice_result" true opens the PDF, false shows "Download failed.".
     */
    public class InvoiceResultReceiver extends ResultReceiver{

        public InvoiceResultReceiver(Handler handler){
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultData ==null) return;
            if (resultCode!=0) return;
            if (resultData.getBoolean("invoice_result")){
                // Expects the file in the app's external Download folder, named
                // <orderNumber>_invoice.pdf, e.g. "A1_invoice.pdf" for order A1.
                File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + orderNumber + "_invoice.pdf");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A content URI from the FileProvider authority plus the read grant lets the PDF
                // viewer open a file private to this app.
                intent.setDataAndType(FileProvider.getUriForFile(getActivity(), "com.bralevex.davai.fileprovider", file), "application/pdf");
                // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                }
                catch(ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Please install PDF viewer to open your invoice.", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(getActivity(), "Download failed.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Opens TrackShipmentBottomSheet with the bound order. Offline, it shows the connectivity
     * dialog and sets retryCallback to call itself again. Nothing opens before the order is loaded
     * or while its status is exactly "pending".
     */
    public final void showTrackShipment() {
        if (!Helpers.isNetworkConnected(getActivity())) {
            showErrorDialog(new NoConnectivityException());
            retryCallback = () -> showTrackShipment();
            return;
        }
        // noteText is disabled only while this method runs and is re-enabled before it returns.
        binding.noteText.setEnabled(false);
        TrackShipmentBottomSheet trackShipmentBottomSheet = new TrackShipmentBottomSheet();
        Bundle b = new Bundle();
        if (binding.getOrder()!=null) {
            // The order reaches the sheet serialized in its arguments under "orderDetails".
            b.putSerializable("orderDetails", binding.getOrder());
            trackShipmentBottomSheet.setArguments(b);
            // pending orders have nothing to track yet
            if (!binding.getOrder().getStatus().equals("pending")) {
                trackShipmentBottomSheet.show(getChildFragmentManager(), "TrackShipment");
            }
        }
        binding.noteText.setEnabled(true);
    }
}
