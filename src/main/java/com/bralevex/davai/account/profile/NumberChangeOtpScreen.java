/*
 * Runs the second step of changing the account's phone number. The user types a code, or an SMS
 * supplies it, and the code is checked with the server together with a token passed in through the
 * fragment arguments. onCreateView builds the binding, and onViewCreated reads the arguments,
 * wires the buttons and text watcher and starts the SMS retriever. The registered SmsReceiver then
 * feeds onSmsCodeReceived, which fills the field and calls verifyOtp. A successful check leads to
 * updatePhoneNumber, which sends only the token. resendOtp and verifyOtp share the loader, the
 * Next button and the error text, and on network or unparsed failures they show an error dialog
 * and store a retryCallback that repeats the same call.
 */
package com.bralevex.davai.account.profile;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.ContactRequest;
import com.bralevex.davai.api.models.OtpVerifyRequest;
import com.bralevex.davai.api.models.TokenResponse;
import com.bralevex.davai.api.models.profile.Token;
import com.bralevex.davai.databinding.NumberChangeOtpBinding;
import com.bralevex.davai.otpview.OtpEditText;
import com.bralevex.davai.util.SmsReceiver;

import java.net.SocketTimeoutException;

/**
 * Serves as its own click listener for Next, back and resend, and as the SmsReceiver's code
 * listener, so both taps and incoming SMS codes end in verifyOtp or resendOtp.
 */
public class NumberChangeOtpScreen extends BaseFragment implements View.OnClickListener, SmsReceiver.SmsCodeListener {

    /**
     * Assigned in onCreateView; every other method reads views through it, so none of them may run
     * before the view is created.
     */
    public NumberChangeOtpBinding binding;
    /**
     * Phone number from the "mobile" argument, parsed to a long in resendOtp, so it must hold only
     * digits.
     */
    public String mobile;
    /**
     * Token from the "token" argument; it is sent with the code in verifyOtp and on its own in
     * updatePhoneNumber.
     */
    public String token;
    /**
     * Created with the fragment, registered in onViewCreated and unregistered in onDestroy.
     */
    public SmsReceiver smsReceiver = new SmsReceiver();
    /**
     * Spinner animation loaded in onViewCreated and started on ivLoader while a verify request is
     * in flight.
     */
    public Animation rotateAnimation;

    @Override
    public void onClick(View v) {
        // Dispatches by view id; tv_next verifies only when updateButtonState reports at least
        // four characters, so a tap with a short code just greys the button.
        switch (v.getId()) {
            case R.id.tv_next:
                if (updateButtonState()) {
                    verifyOtp();
                }
                break;
            case R.id.iv_back:
                requireActivity().onBackPressed();
                break;
            case R.id.tv_resend_otp:
                resendOtp();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds views by hand: i is set to each required id before it is looked up, so if logo is
        // missing the exception names the resource name of R.id.logo, the first absent view.
        View view = inflater.inflate(R.layout.number_change_otp_screen, container, false);
        int i = R.id.et_otp;
        OtpEditText otp = view.findViewById(R.id.et_otp);

        if (otp != null) {
            i = R.id.iv_back;
            ImageView ivBack = view.findViewById(R.id.iv_back);
            if (ivBack != null) {
                i = R.id.iv_loader;
                ImageView ivLoader = view.findViewById(R.id.iv_loader);
                if (ivLoader != null) {
                    i = R.id.logo;
                    ImageView logo = view.findViewById(R.id.logo);
                    if (logo != null) {
                        i = R.id.tv_error;
                        TextView tvError = view.findViewById(R.id.tv_error);
                        if (tvError != null) {
                            i = R.id.tv_header;
                            TextView tvHeader = view.findViewById(R.id.tv_header);
                            if (tvHeader != null) {
                                i = R.id.tv_next;
                                LinearLayout tvNext = view.findViewById(R.id.tv_next);
                                if (tvNext != null) {
                                    i = R.id.tv_resend_otp;
                                    TextView tvResendOtp = view.findViewById(R.id.tv_resend_otp);
                                    if (tvResendOtp != null) {
                                        // The root is cast to ConstraintLayout, so the layout must
                                        // use one as its root or this cast throws.
                                        binding = new NumberChangeOtpBinding((ConstraintLayout) view, otp, ivBack, ivLoader, logo, tvError, tvHeader, tvNext, tvResendOtp);
                                        return view;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that was never registered throws, so the catch keeps
            // destroy from crashing if onViewCreated did not run.
            getActivity().unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSmsCodeReceived(String otp) {
        // A null code is ignored; otherwise setText fires otpTextWatcher, which updates the Next
        // button, and the cursor moves to the end of the code.
        if (otp != null) {
            binding.etOtp.setText(otp);
            binding.etOtp.setSelection(binding.etOtp.getText().length());

            // Verification starts 500 ms later and is called directly rather than through the
            // length check on the Next tap, so a short SMS code is still sent.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    verifyOtp();
                }
            }, 500);
        }
    }

    @Override
    public void onSmsTimeout() {

    }

    /**
     * Enables Next only for codes of four or more characters: "123" gives a grey, disabled button
     * and false, and "1234" gives an orange, enabled one and true. It runs on every text change
     * and on each Next tap.
     */
    public final boolean updateButtonState() {
        String inputOtp = binding.etOtp.getText().toString();
        if (inputOtp.length() == 0 || inputOtp.length() < 4) {
            binding.tvNext.setBackground(getActivity().getResources().getDrawable(R.drawable.rounded_button_grey));
            binding.tvNext.setEnabled(false);
            return false;
        } else {
            binding.tvNext.setBackground(getActivity().getResources().getDrawable(R.drawable.rounded_button_orange));
            binding.tvNext.setEnabled(true);
            return true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the grey background is set here, not the enabled state; the tap handler rechecks
        // the length through updateButtonState anyway.
        binding.tvNext.setBackground(getResources().getDrawable(R.drawable.rounded_button_grey));

        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        // Both arguments are read without checks, so the fragment must be opened with a Bundle
        // holding "mobile" and "token"; without a Bundle, getArguments returns null and this line
        // throws.
        mobile = getArguments().getString("mobile");
        token = getArguments().getString("token");

        // Clicks go through onClick; the iv_back listener set here is replaced just below by one
        // that does the same back press.
        view.findViewById(R.id.tv_next).setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.tv_resend_otp).setOnClickListener(this);

        binding.etOtp.addTextChangedListener(otpTextWatcher);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });

        // The listener is set before registering, so a broadcast arriving right away reaches
        // onSmsCodeReceived.
        smsReceiver.otpListener = this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // The receiver is registered on the activity, which is why onDestroy unregisters it from
        // the activity explicitly.
        getActivity().registerReceiver(smsReceiver, intentFilter);

        // Start listening for the verification SMS
        com.google.android.gms.tasks.Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsRetriever();
        // The task reports whether listening started; its success and failure go to the two
        // listener objects, each given this screen.
        task.addOnSuccessListener(new SmsSuccessListener(this));
        task.addOnFailureListener(new NumberChangeOtpFailureListener(this));

        // Tied to the view lifecycle, so it is removed with the view; while it is present, each
        // back press, including those forced by iv_back, navigates up in the nav graph.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavHostFragment.findNavController(NumberChangeOtpScreen.this).navigateUp();
            }
        });
    }

    @Override
    public String getScreenName() {
        return "OTP";
    }

    /**
     * Watcher held in a field and added in onViewCreated; onTextChanged re-evaluates the Next
     * button after each edit, whether typed or set from an SMS.
     */
    public TextWatcher otpTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Asks the server to send a new code to the stored number under the "updatephone" category.
     * Both callbacks hide the loader and show Next before handling the result.
     */
    public final void resendOtp() {
        ContactRequest request = new ContactRequest();
        // Long.parseLong throws NumberFormatException if mobile is null or not a number, before
        // any request is sent.
        request.setPhone(Long.parseLong(mobile));
        request.setCategory("updatephone");
        com.bralevex.davai.util.Helpers.api(getActivity()).resendOTP(request).enqueue(new retrofit2.Callback<TokenResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TokenResponse> call, retrofit2.Response<TokenResponse> response) {
                binding.ivLoader.clearAnimation();
                binding.ivLoader.setVisibility(View.INVISIBLE);
                binding.tvNext.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    // A 2xx body with success false shows the server's message; a successful
                    // resend shows nothing.
                    if (!response.body().getSuccess()) {
                        binding.tvError.setVisibility(View.VISIBLE);
                        binding.tvError.setText(response.body().getMessage());

                    }
                } else if (response.errorBody() != null) {
                    ApiError error;
                    try {
                        // A non-2xx body is read as ApiError; if it is not valid JSON, the generic
                        // text below is shown instead.
                        error = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                    } catch (JsonParseException e) {
                        error = null;
                    }
                    binding.tvError.setVisibility(View.VISIBLE);
                    binding.tvError.setText(error != null ? error.getMessage() : "Something went wrong. Please try again.");
                } else {
                    // With no error body, the generic API error dialog is shown and a retry that
                    // re-sends the code is stored.
                    showErrorDialog(new APIException());
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            resendOtp();
                        }
                    };
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TokenResponse> call, Throwable t) {
                binding.ivLoader.clearAnimation();
                binding.ivLoader.setVisibility(View.INVISIBLE);
                binding.tvNext.setVisibility(View.VISIBLE);

                if (t instanceof NoConnectivityException) {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            resendOtp();
                        }
                    };
                } else if (t instanceof SocketTimeoutException) {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            resendOtp();
                        }
                    };
                } else if (t instanceof APIException) {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            resendOtp();
                        }
                    };
                } else {
                    // Any other throwable is replaced by a generic APIException, so
                    // showErrorDialog only receives the three handled kinds; every branch stores
                    // the same retry.
                    showErrorDialog(new APIException());
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            resendOtp();
                        }
                    };
                }
            }
        });
    }

    /**
     * Shows the spinning loader in place of Next and disables Next so the code cannot be submitted
     * twice while the request runs; each callback re-enables it.
     */
    public final void verifyOtp() {
        binding.tvNext.setVisibility(View.INVISIBLE);
        binding.tvError.setVisibility(View.INVISIBLE);
        binding.ivLoader.setVisibility(View.VISIBLE);
        binding.ivLoader.startAnimation(rotateAnimation);

        binding.tvNext.setEnabled(false);

        OtpVerifyRequest request = new OtpVerifyRequest();
        // Sends the trimmed code, so "1234 " and "1234" verify alike, along with the token from
        // the arguments.
        request.setOtp(binding.etOtp.getText().toString().trim());
        request.setToken(token);
        com.bralevex.davai.util.Helpers.api(getActivity()).verifyOTP(request).enqueue(new retrofit2.Callback<TokenResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TokenResponse> call, retrofit2.Response<TokenResponse> response) {
                binding.tvNext.setEnabled(true);
                if (response.isSuccessful()) {
                    // On success the loader keeps spinning and updatePhoneNumber starts the next
                    // request with the same token; any other outcome restores Next and shows the
                    // server's message.
                    if (response.body().getSuccess()) {
                        if (response.body().getSuccess()) {
                            updatePhoneNumber(NumberChangeOtpScreen.this, token);
                        } else {
                            binding.ivLoader.clearAnimation();
                            binding.ivLoader.setVisibility(View.INVISIBLE);
                            binding.tvNext.setVisibility(View.VISIBLE);
                            binding.tvError.setVisibility(View.VISIBLE);
                            binding.tvError.setText(response.body().getMessage());
                        }
                    } else {
                        binding.ivLoader.clearAnimation();
                        binding.ivLoader.setVisibility(View.INVISIBLE);
                        binding.tvNext.setVisibility(View.VISIBLE);
                        binding.tvError.setVisibility(View.VISIBLE);
                        binding.tvError.setText(response.body().getMessage());
                    }
                } else {
                    // On an HTTP error Next is restored, then the screen shows the parsed ApiError
                    // message, the generic text if parsing fails, or the error dialog with a retry
                    // of verifyOtp when there is no body.
                    binding.ivLoader.clearAnimation();
                    binding.ivLoader.setVisibility(View.INVISIBLE);
                    binding.tvNext.setVisibility(View.VISIBLE);
                    if (response.errorBody() != null) {
                        ApiError error;
                        try {
                            error = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            error = null;
                        }
                        binding.tvError.setVisibility(View.VISIBLE);
                        binding.tvError.setText(error != null ? error.getMessage() : "Something went wrong. Please try again.");
                    } else {
                        showErrorDialog(new APIException());
                        retryCallback = new RetryCallback() {
                            @Override
                            public void retry() {
                                verifyOtp();
                            }
                        };
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TokenResponse> call, Throwable t) {
                binding.ivLoader.clearAnimation();
                binding.ivLoader.setVisibility(View.INVISIBLE);
                binding.tvNext.setVisibility(View.VISIBLE);
                // Unlike the failure path in resendOtp, this one also re-enables Next, undoing the
                // setEnabled(false) from the start of verifyOtp.
                binding.tvNext.setEnabled(true);

                if (t instanceof NoConnectivityException) {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            verifyOtp();
                        }
                    };
                } else if (t instanceof SocketTimeoutException) {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            verifyOtp();
                        }
                    };
                } else if (t instanceof APIException) {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            verifyOtp();
                        }
                    };
                } else {
                    // Unknown throwables become a generic APIException; each branch stores a retry
                    // that repeats verifyOtp with whatever code is then in the field.
                    showErrorDialog(new APIException());
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            verifyOtp();
                        }
                    };
                }
            }
        });
    }


    /**
     * Confirms the change by sending only the verified token, wrapped in a Token. The number
     * itself is not sent. OtpSubmitCallback receives both the screen and the token.
     */
    public static void updatePhoneNumber(NumberChangeOtpScreen screen, String token) {
        // Static and given the screen explicitly; the screen's activity supplies the API client,
        // and the token is the same one sent in verifyOtp.
        Token phno = new Token();
        phno.token = token;
        com.bralevex.davai.util.Helpers.api(screen.getActivity()).updatePhone(phno).enqueue(new OtpSubmitCallback(screen, token));
    }
}
