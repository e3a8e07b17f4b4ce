/*
 * Lets the user pick a reason to cancel an order and sends the request. onCreateView binds the
 * layout's views, and onViewCreated attaches a CancelReasonAdapter over the activity-scoped view
 * model's reasons. onReasonSelected keeps at most one reason flagged. The next button checks the
 * selection and opens a confirmation dialog whose confirm listener calls submitCancel, which posts
 * the reason to the orders API and navigates to CancelOrderProgressScreen with a "created" or
 * "failed" status. The selected flags live in the shared view model, so onDestroy clears them.
 */
package com.bralevex.davai.myorders.cancelOrder;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.api.models.orders.OrderReason;
import com.bralevex.davai.databinding.CancelOrderBinding;
import com.bralevex.davai.myorders.CancelReasonsViewModel;

import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelOrderScreen extends BaseFragment implements CancelReasonAdapter.OnReasonSelectedListener {
    public static final int DEFAULT_ID = 0;

    /**
     * Built in onCreateView; every later method, including the network callbacks in submitCancel,
     * dereferences it.
     */
    public CancelOrderBinding binding;

    public CancelReasonAdapter adapter;

    public CancelReasonsViewModel viewModel;

    /**
     * Loaded in onViewCreated and attached to the loader icon each time submitCancel starts a
     * request.
     */
    public Animation rotateAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cancel_order_screen, container, false);
        // id tracks the view currently being looked up, so the throw below names the first one
        // missing; for example, R.id.rl_loader if that lookup returns null.
        int id = R.id.btn_next;
        RelativeLayout btnNext = view.findViewById(R.id.btn_next);
        if (btnNext != null) {
            id = R.id.et_reason;
            EditText etReason = view.findViewById(R.id.et_reason);
            if (etReason != null) {
                id = R.id.imageView;
                ImageView imageView = view.findViewById(R.id.imageView);
                if (imageView != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = view.findViewById(R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.iv_loader;
                        ImageView ivLoader = view.findViewById(R.id.iv_loader);
                        if (ivLoader != null) {
                            id = R.id.reason_title;
                            TextView reasonTitle = view.findViewById(R.id.reason_title);
                            if (reasonTitle != null) {
                                id = R.id.rl_loader;
                                RelativeLayout rlLoader = view.findViewById(R.id.rl_loader);
                                if (rlLoader != null) {
                                    id = R.id.rv_reasons;
                                    RecyclerView rvReasons = view.findViewById(R.id.rv_reasons);
                                    if (rvReasons != null) {
                                        id = R.id.tv_header;
                                        TextView tvHeader = view.findViewById(R.id.tv_header);
                                        if (tvHeader != null) {
                                            // Reached only with all nine child views found; the
                                            // root must be a ConstraintLayout for the cast to
                                            // succeed.
                                            binding = new CancelOrderBinding((ConstraintLayout) view,
                                                    btnNext,
                                                    etReason, imageView, ivBack, ivLoader,
                                                    reasonTitle, rlLoader, rvReasons, tvHeader);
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
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

    @Override
    public void onReasonSelected(CancelReason reason) {
        // Clears every flag first so only the tapped reason stays selected; getSelectedReason
        // returns the first flagged entry, so a leftover flag earlier in the list would be
        // returned instead of the new choice.
        for (CancelReason r : viewModel.getCancelReasons()) {
            r.selected = false;
        }
        reason.selected = true;
        // Posting defers the rebind until the current check-change callback has returned; the
        // rebind then unchecks the radio button of the previously chosen row.
        new Handler().post(() -> adapter.notifyDataSetChanged());

        // "Other reasons" needs typed text, so the button starts in the disabled colour and
        // afterTextChanged turns it orange on the next edit; the colour alone does not block
        // clicks, because the click handler checks the text itself.
        if (reason.reason.equalsIgnoreCase("Other reasons")){
            binding.btnNext.setBackgroundColor(getActivity().getResources().getColor(R.color.return_disabled_btn));
        } else {
            binding.btnNext.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reasons belong to the activity-scoped view model and outlive this fragment; without
        // this reset the next visit would open with the old reason already checked.
        for (CancelReason r : viewModel.getCancelReasons()) {
            r.selected = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        // Shared through the activity with CancelOrderProgressScreen, which reads selectedReason
        // after navigation.
        viewModel = new ViewModelProvider(requireActivity()).get(CancelReasonsViewModel.class);
        Map<String, Boolean> destinations = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();

        destinations.put(
                "Firebase", true);
        viewModel.orderType = "cancel";


        Map<String, Boolean> clickEventDestinations = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        clickEventDestinations.put(
                "Firebase", true);

        // Goes through the activity's back dispatch, so the callback registered at the end of this
        // method handles it and navigates up.
        binding.imageView.setOnClickListener(v -> requireActivity().onBackPressed());
        adapter = new CancelReasonAdapter(getActivity(), viewModel.getCancelReasons(), this);
        binding.rvReasons.setAdapter(adapter);
        binding.btnNext.setOnClickListener((View v) -> {
            CancelReason selectedReason = getSelectedReason();
            // Nothing happens until a reason has been chosen.
            if (selectedReason == null) {
                return;
            }

            // A free-text reason also needs the field to be non-empty, as reported by
            // Snippets.isEmpty.
            if (selectedReason.reason.equalsIgnoreCase("Other reasons")) {
                if (com.bralevex.davai.util.Snippets.isEmpty(binding.etReason)) {
                    return;
                }
            }

            // The button stays disabled while the dialog is built; dialog.show() below returns at
            // once, so the button is enabled again as soon as the dialog appears.
            binding.btnNext.setEnabled(false);
            String reason = selectedReason.reason;
            // The amount comes from viewModel.orderMessage and must be non-null for the comparison
            // below.
            String amount = viewModel.orderMessage;
            Dialog dialog = new Dialog(getContext());
            TextView cancel = (TextView) com.bralevex.davai.util.Snippets.findInDialog(0,
                    com.bralevex.davai.util.Snippets.setUpDialog(dialog, 1, true, R.layout.dialog_delete_item), dialog, R.id.cancel);
            TextView confirm = dialog.findViewById(R.id.confirm);
            TextView header = dialog.findViewById(R.id.header);
            ImageView imageView = dialog.findViewById(R.id.image);
            imageView.setImageResource(R.drawable.ic_canceled_orders);


            // A zero amount, written "0" or "0.0", gives a header containing only the question;
            // any other string, such as "150", appends the refund sentence with that amount and "
            // upon cancellation.", and this includes "0.00".
            if(amount.equalsIgnoreCase("0") || amount.equalsIgnoreCase("0.0")) {
                header.setText(Html.fromHtml(getContext().getResources().getString(R.string.refund_amount) + " " + reason + "? "));
            } else {
                header.setText(Html.fromHtml(getContext().getResources().getString(R.string.refund_amount) + " " + reason + "? " + getContext().getResources().getString(R.string.refund_amount1) + " &#8377;" + amount + " upon cancellation."));
            }

            cancel.setOnClickListener(new DialogDismissListener(dialog));
            // Confirm closes the dialog and then calls submitCancel; the cancel view only closes
            // the dialog.
            confirm.setOnClickListener(new DialogConfirmListener(this, dialog));
            dialog.show();

            binding.btnNext.setEnabled(true);

        });

        binding.etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once a reason is selected, any edit sets the orange colour, even an edit that
                // empties the field; the click handler still checks for text.
                CancelReason selectedReason = getSelectedReason();
                if (selectedReason == null) {
                    return;
                }
                binding.btnNext.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
            }
        });

        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavHostFragment.findNavController(CancelOrderScreen.this).navigateUp();
            }
        };
        // Tied to the view's lifecycle, so the callback is removed with the view.
        onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), callback);
    }

    /**
     * Needs a selected reason, because getSelectedReason().reason is read without a null check;
     * the button handler opens the confirm dialog only after one is chosen. It shows the loader
     * and sends the request asynchronously, and each callback path hides the loader before acting.
     */
    public final void submitCancel() {
        binding.loaderLayout.setVisibility(View.VISIBLE);
        binding.loaderIcon.setAnimation(rotateAnimation);

        String reason = getSelectedReason().reason;
        // For "Other reasons" the typed text replaces the label as the reason that is sent.
        if (reason.equalsIgnoreCase("Other reasons")) {
            reason = binding.etReason.getText().toString();
        }
        OrderReason orderReason = new OrderReason();
        orderReason.reason = reason;
        // The view model value forms the request path; for example, a value of 123 gives
        // "v1/orders/123/cancel".
        String cancelUrl = "v1/orders/" + viewModel.selectedReason + "/cancel";
        com.bralevex.davai.util.Helpers.api(getActivity()).cancelOrder(
                cancelUrl, orderReason).enqueue(new Callback<OrderDetailResponse>() {
            @Override
            public void onResponse(Call<OrderDetailResponse> call, Response<OrderDetailResponse> response) {
                binding.loaderIcon.clearAnimation();
                binding.loaderLayout.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // A 2xx response whose body reports success goes to the progress screen with
                    // status "created"; the body is dereferenced without a null check.
                    if (response.body().getSuccess()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("status", "created");
                        NavHostFragment.findNavController(CancelOrderScreen.this).navigate(R.id.action_cancelOrderScreen_to_cancelOrderProgressScreen, bundle, null);
                    } else {
                        // A refusal for an order that is already cancelled only shows the server's
                        // message as a toast and stays on this screen; any other refusal navigates
                        // with status "failed".
                        if (response.body().getMessage().equalsIgnoreCase("Order already cancelled.")) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("status", "failed");
                            NavHostFragment.findNavController(CancelOrderScreen.this).navigate(R.id.action_cancelOrderScreen_to_cancelOrderProgressScreen, bundle, null);
                        }
                    }
                } else if (response.errorBody() != null) {
                    // The error body is parsed as an ApiError with Gson; a malformed body leaves
                    // apiError null, and the toast then falls back to the default APIException
                    // message.
                    ApiError apiError;
                    try {
                        apiError = new Gson().fromJson(response.errorBody().charStream(),
                                ApiError.class);
                    } catch (JsonParseException e) {
                        apiError = null;
                    }
                    Toast.makeText(getActivity(), apiError != null ? apiError.getMessage() : new APIException().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // A non-2xx response with no error body shows the error dialog and stores a
                    // retry that resends the whole request through submitCancel.
                    showErrorDialog(new APIException());
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            submitCancel();
                        }
                    };
                }
            }

            @Override
            public void onFailure(Call<OrderDetailResponse> call, Throwable t) {
                binding.loaderIcon.clearAnimation();
                binding.loaderLayout.setVisibility(View.GONE);
                // Both branches show the throwable in the error dialog and set an equivalent
                // retry, so every failure can be retried through submitCancel.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof APIException) {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            submitCancel();
                        }
                    };
                } else {
                    showErrorDialog(t);
                    retryCallback = () -> submitCancel();
                }
            }
        });
    }

    /**
     * Scans in order and returns the first flagged reason, or null when none is flagged, as on
     * first display.
     */
    public final CancelReason getSelectedReason() {
        for (CancelReason reason : viewModel.getCancelReasons()) {
            if (reason.selected){
                return reason;
            }
        }
        return null;
    }

    @Override
    public String getScreenName() {
        return "Cancel Order";
    }
}
