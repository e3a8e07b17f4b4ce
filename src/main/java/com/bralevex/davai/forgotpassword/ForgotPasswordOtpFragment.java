/*
 * Takes the reset code for the number entered on the previous screen, verifies it with that
 * screen's token, and on success opens the reset-password screen with mobile, token and code. The
 * code can be typed, or filled from an SMS either in onActivityResult or through
 * onSmsCodeReceived; both paths set the field and call verifyOtp 500 ms later. onViewCreated must
 * read the arguments before any click, because resendOtp and verifyOtp use mobile and token. The
 * SMS receiver is registered in onStart and unregistered in onDestroy. Each network callback
 * restores the spinner and button, then shows an inline message, a toast, or an error dialog with
 * a retry that repeats the same call.
 */
package com.bralevex.davai.forgotpassword;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.bralevex.davai.util.SmsBroadcastReceiver;
import com.bralevex.davai.util.SmsConsentHelper;

import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordOtpFragment extends BaseFragment implements View.OnClickListener,
        SmsConsentHelper.SmsConsentListener {

    public static final int DEFAULT_VALUE = 0;

    public TextView errorText;
    public LinearLayout nextButton;
    public ImageView loader;
    public Animation loaderAnimation;
    public EditText otpInput;

    /**
     * Replaced in onViewCreated with the trimmed text the previous screen parsed as a long, so
     * resendOtp's parse of it works for numbers that came through that screen.
     */
    public String mobile = "";
    /**
     * Sent with every verification and passed on unchanged to the reset screen.
     */
    public String token;

    /**
     * Non-null once onStart has registered it; the field is never cleared, so later onStart calls
     * skip registration.
     */
    public SmsBroadcastReceiver smsReceiver;

    /**
     * Every edit runs validateOtp, including text set by the SMS handlers, so the button state
     * always follows the field.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            validateOtp();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    public ForgotPasswordOtpFragment() {
        new SmsConsentHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_password_otp, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        otpInput = view.findViewById(R.id.et_otp);

        errorText = view.findViewById(R.id.tv_error);

        nextButton = view.findViewById(R.id.tv_next);

        loader = view.findViewById(R.id.iv_loader);
        loaderAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        nextButton.setBackground(getActivity().getResources()
                .getDrawable(R.drawable.rounded_button_grey));

        // The arguments bundle must be present; if getArguments() returned null, these calls would
        // throw a NullPointerException.
        mobile = getArguments().getString("mobile");
        token = getArguments().getString("token");

        view.findViewById(R.id.tv_next).setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.tv_resend_otp).setOnClickListener(this);

        // Ask Play services to start waiting for an incoming SMS
        Context context = getContext();
        // A null sender tells Play services to accept a matching message from any sender.
        SmsRetriever.getClient(context).startSmsUserConsent(null)
                .addOnSuccessListener(new OtpSuccessListener(this))
                .addOnFailureListener(new OtpFailureListener(this));

        otpInput.addTextChangedListener(textWatcher);
    }

    /**
     * Needs at least 4 characters, with no upper limit, and sets both colour and enabled state.
     * For example, "12" gives grey, disabled and false, while "1234" or "123456" give orange,
     * enabled and true.
     */
    public final boolean validateOtp() {
        String otpText = otpInput.getText().toString();
        if (otpText.length() != DEFAULT_VALUE && otpText.length() >= 4) {
            nextButton.setBackground(getActivity().getResources()
                    .getDrawable(R.drawable.rounded_button_orange));
            nextButton.setEnabled(true);
            return true;
        } else {
            nextButton.setBackground(getActivity().getResources()
                    .getDrawable(R.drawable.rounded_button_grey));
            nextButton.setEnabled(false);
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        // The back button pops this screen, the next button verifies only a code that passes
        // validateOtp, and the resend link requests a new code.
        switch (view.getId()) {
            case R.id.iv_back:
                Objects.requireNonNull(requireActivity()).onBackPressed();
                break;

            case R.id.tv_next:
                if (!validateOtp()) {
                    return;
                }
                verifyOtp();
                break;

            case R.id.tv_resend_otp:
                resendOtp();
                break;
        }
    }

    /**
     * Requests a new code for the same number and category as the first screen. Long.parseLong
     * runs outside any try, so mobile must hold only digits. No spinner is started here, yet both
     * callbacks still clear it and show the button.
     */
    public final void resendOtp() {
        ContactRequest resendOtpRequest = new ContactRequest();
        resendOtpRequest.setPhone(Long.parseLong(mobile));
        resendOtpRequest.setCategory("forgotpassword");
        com.bralevex.davai.util.Helpers.api(getActivity()).resendOTP(resendOtpRequest)
                .enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                loader.clearAnimation();
                loader.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    if (response.body().getSuccess()) {
                        // Success hides any earlier error and confirms with a toast.
                        errorText.setVisibility(View.INVISIBLE);

                        Toast.makeText(getActivity(), "OTP sent successfully.",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(response.body().getMessage());
                    }
                } else {
                    // The same error-body handling as verifyOtp: parsed ApiError text goes inline,
                    // and an unreadable or absent body goes to the generic dialog.
                    ApiError apiError = null;
                    if (response.errorBody() != null) {
                        try {
                            apiError = new Gson()
                                    .fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            apiError = null;
                        }
                    }
                    if (apiError != null) {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(apiError.getMessage());
                    } else {
                        showErrorDialog(new APIException());
                        retryCallback = new RetryCallback() {
                            @Override
                            public void retry() {
                                // A retry repeats the resend with the same stored mobile.
                                resendOtp();
                            }
                        };
                    }
                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                loader.clearAnimation();
                loader.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                if (t instanceof NoConnectivityException ||
                        t instanceof SocketTimeoutException || t instanceof APIException) {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            resendOtp();
                        }
                    };
                } else {
                    com.bralevex.davai.util.Snippets
                            .toastMessage(t, getActivity(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Does not call validateOtp itself, so the SMS paths send whatever text they placed in the
     * field. The code is trimmed before sending.
     */
    public final void verifyOtp() {
        nextButton.setVisibility(View.INVISIBLE);
        errorText.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
        loader.startAnimation(loaderAnimation);
        nextButton.setEnabled(false);

        OtpVerifyRequest verifyOtpRequest = new OtpVerifyRequest();
        verifyOtpRequest.setOtp(otpInput.getText().toString().trim());
        verifyOtpRequest.setToken(token);
        com.bralevex.davai.util.Helpers.api(getActivity()).verifyOTP(verifyOtpRequest)
                .enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                // The button is re-enabled for every response. On full success the spinner is left
                // running while navigation replaces this screen.
                nextButton.setEnabled(true);

                if (response.isSuccessful()) {
                    if (response.body().getSuccess()) {
                        if (response.body().getSuccess()) {
                            // The mobile, token and trimmed code are the three arguments handed to
                            // the reset screen.
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile", mobile);
                            bundle.putString("token", token);
                            bundle.putString("otp", otpInput.getText().toString().trim());
                            NavHostFragment.findNavController(ForgotPasswordOtpFragment.this)
                                    .navigate(R.id.action_forgotPasswordOtpFragment_to_resetPasswordScreen,
                                            bundle, null);
                        } else {
                            loader.clearAnimation();
                            loader.setVisibility(View.INVISIBLE);
                            nextButton.setVisibility(View.VISIBLE);
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText(response.body().getMessage());
                        }
                    } else {
                        loader.clearAnimation();
                        loader.setVisibility(View.INVISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(response.body().getMessage());
                    }
                } else {
                    // A non-2xx status first restores the spinner and button, then decides between
                    // the inline message and the dialog.
                    loader.clearAnimation();
                    loader.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    ApiError apiError = null;
                    if (response.errorBody() != null) {
                        try {
                            apiError = new Gson()
                                    .fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            apiError = null;
                        }
                    }
                    if (apiError != null) {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(apiError.getMessage());
                    } else {
                        showErrorDialog(new APIException());
                        retryCallback = new RetryCallback() {
                            @Override
                            public void retry() {
                                // A retry sends the field's current text, which may differ from
                                // the first attempt if the user edited it.
                                verifyOtp();
                            }
                        };
                    }
                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                loader.clearAnimation();
                loader.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setEnabled(true);

                // Only these three failure types set a retry; any other throwable ends with a
                // toast.
                if (t instanceof NoConnectivityException ||
                        t instanceof SocketTimeoutException || t instanceof APIException) {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            verifyOtp();
                        }
                    };
                } else {
                    com.bralevex.davai.util.Snippets
                            .toastMessage(t, getActivity(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Keeps one receiver per fragment instance, so returning to onStart after onStop does not
        // register it twice.
        if (smsReceiver != null) {
            return;
        }
        smsReceiver = new SmsBroadcastReceiver();
        smsReceiver.smsConsentCallback = new SmsConsentListener(this);

        //register broadcast receiver

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Listens for SMS_RETRIEVED_ACTION on the activity until onDestroy unregisters it.
        getActivity().registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is handled, and only when the result is OK with data; a cancelled
        // or empty result changes nothing.
        switch (requestCode) {
            case 200:
                if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                    //That gives all message to us. We need to get the code from inside with regex
                    String message =
                            data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    if (message != null) {
                        // The empty branch of the group adds nothing, so the pattern finds the
                        // first run of four digits anywhere. For "code 98765 ok" it yields "9876";
                        // a message without four consecutive digits leaves the field unchanged.
                        Pattern pattern = Pattern.compile("(|^)\\d{4}");
                        Matcher matcher = pattern.matcher(message);
                        if (matcher.find()) {
                            // setText fires the text watcher, so validateOtp enables the button
                            // before the delayed verification runs.
                            otpInput.setText(matcher.group(0));

                            // This runs only when four digits were found, verifying the filled
                            // code 500 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    verifyOtp();
                                }
                            },500);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, for example when onStart did not run. The catch prints it and lets
            // destruction finish.
            getActivity().unregisterReceiver(smsReceiver);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onSmsCodeReceived(String otp) {
        // A null code is ignored. Otherwise the field is filled, the cursor is moved to the end so
        // typing appends, and verification follows 500 ms later.
        if (otp != null) {
            otpInput.setText(otp);
            //moving cursor to the end
            otpInput.setSelection(otpInput.getText().length());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    verifyOtp();
                }
            },500);
        }
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public String getScreenName() {
        return "OTP";
    }

}
