/*
 * OTP step of signup: takes the mobile, password and token handed over by the number step,
 * collects the code typed in or filled from an approved SMS, verifies it with the server, then
 * registers the user. On start it registers an SMS broadcast receiver whose consent callback opens
 * the system consent screen; the approved message comes back through onActivityResult, which fills
 * the input and schedules VerifyOtpRunnable. verifyOtp leads to registerUser on success, and
 * SignupOtpCallback takes the registration outcome. While a request runs, the next button is
 * disabled. Failures either show inline errorText or a dialog whose retryCallback repeats the same
 * request.
 */
package com.bralevex.davai.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.ContactRequest;
import com.bralevex.davai.api.models.OtpVerifyRequest;
import com.bralevex.davai.api.models.TokenResponse;
import com.bralevex.davai.api.models.signup.AuthRequest;
import com.bralevex.davai.util.SmsBroadcastReceiver;
import com.bralevex.davai.util.SmsReceiver;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * The fragment is its own click and SMS-code listener, so the three buttons and SMS code delivery
 * call straight back into it.
 */
public class SignupOtpScreen extends BaseFragment implements View.OnClickListener, androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback, SmsReceiver.SmsCodeListener {
    public EditText otpInput;
    public TextView errorText;
    public LinearLayout nextButton;
    public ImageView loaderView;
    public Animation rotateAnimation;
    public static final int defaultIndex = 0;
    /**
     * Replaced each time the fragment starts and unregistered in onDestroy.
     */
    public SmsBroadcastReceiver smsReceiver;

    /**
     * Filled from the navigation arguments in onViewCreated; until then they are empty strings.
     */
    public String mobile = "";
    public String password = "";
    public String token = "";

    /**
     * Attribution values parsed from the stored utm_source JSON, plus userId set to the mobile
     * number, sent with the Install Credited event.
     */
    public Map<String, Object> utmParams = new HashMap<>();

    @Override
    public void onSmsCodeReceived(String code) {
        // A null code is ignored. Otherwise the code is shown with the cursor at its end, and
        // verification is posted 500 ms later on the current thread's looper.
        if (code != null) {
            otpInput.setText(code);
            otpInput.setSelection(otpInput.getText().length());
            Handler h = new Handler();
            h.postDelayed(new VerifyOtpRunnable(this), 500L);
        }
    }

    @Override
    public void onSmsTimeout() {

    }

    /**
     * Returns whether the OTP has at least four characters and recolors the next button to match:
     * "123" gives grey and false, while "1234" or longer gives orange and true. onClick uses the
     * result to block verification; the text watcher calls it only for the color.
     */
    public final boolean isOtpComplete() {
        String enteredOtp = otpInput.getText().toString();
        if (enteredOtp.length() == 0 || enteredOtp.length() < 4) {
            nextButton.setBackground(getResources().getDrawable(R.drawable.rounded_button_grey));
            return false;
        }
        nextButton.setBackground(getResources().getDrawable(R.drawable.rounded_button_orange));
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code SmsConsentListener starts the consent screen with
        if (requestCode == 200
                && resultCode == Activity.RESULT_OK) {
            // Reached only after the user approved sharing the message; with no intent or no
            // message extra, the input is left as it is.
            if (data != null) {
                String message =
                        data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (message != null) {
                    // The empty alternative lets a match start anywhere, so find returns the first
                    // run of four digits: for "Code 4821 expires soon", group(0) is "4821".
                    Pattern pattern = Pattern.compile("(|^)\\d{4}");
                    Matcher matcher = pattern.matcher(message);
                    if (matcher.find()) {
                        otpInput.setText(matcher.group(0));
                        // Verification is scheduled only when a four-digit run was found.
                        Handler h = new Handler();
                        h.postDelayed(new VerifyOtpRunnable(this), 500L);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id: tv_next verifies only when isOtpComplete passes, tv_resend_otp asks
        // for a new code, iv_back goes back, and any other id is ignored.
        int id = view.getId();
        if (id != R.id.tv_next) {
            if (id == R.id.tv_resend_otp) {
                resendOtp();
                return;
            } else if (id != R.id.iv_back) {
                return;
            } else {
                requireActivity().onBackPressed();
                return;
            }
        }

        if (!isOtpComplete()) {
            return;
        }
        verifyOtp();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_signup_otp_screen, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws when the receiver is not currently registered; the catch
            // logs it so teardown still completes.
            getActivity().unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A receiver left from an earlier start is unregistered first, so repeated starts do not
        // stack receivers.
        if (smsReceiver != null) {
            try {
                getActivity().unregisterReceiver(smsReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        smsReceiver = new SmsBroadcastReceiver();
        smsReceiver.smsConsentCallback = new SmsConsentListener(this);
        IntentFilter intentFilter =
                new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Registered on the activity, so it must be unregistered on that same activity.
        getActivity().registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.otpInput = (EditText) view.findViewById(R.id.et_otp);
        this.errorText = (TextView) view.findViewById(R.id.tv_error);
        this.nextButton = (LinearLayout) view.findViewById(R.id.tv_next);
        this.loaderView = (ImageView) view.findViewById(R.id.iv_loader);
        // The button starts grey until the text watcher sees at least four characters.
        this.nextButton.setBackground(getResources().getDrawable(R.drawable.rounded_button_grey));


        // These keys are the ones SignupNumberCallback puts in its bundle; Bundle.getString
        // returns null for a missing key.
        this.mobile = getArguments().getString("mobile");
        password = getArguments().getString("password");
        token = getArguments().getString("token");

       try {
           Gson gson = new Gson();
           // If parsing fails or yields no map, the put throws and the outer catch skips the
           // Install Credited event; view setup continues either way.
           utmParams = gson.fromJson(DavaiApplication.preferences.getString("utm_source", ""), new TypeToken<HashMap<String, Object>>(){}.getType());
           utmParams.put("userId", mobile);

           Options option = new Options();
           // The Firebase integration is enabled explicitly for this one event.
           option.setIntegration("Firebase", Boolean.TRUE);

           String screen = DavaiApplication.preferences.getString("screens", "");

           try {
               Properties eventProperties = new Properties();
               eventProperties.put("last_screen", screen);
               eventProperties.putAll(utmParams);
               // Tracking errors are swallowed silently by the inner catch, while parse errors are
               // logged by the outer one.
               DavaiApplication.analyticsClient.track("Install Credited", eventProperties, option);
           } catch (Exception ignored) {
           }

       } catch (Exception e) {
           e.printStackTrace();
       }


        this.nextButton.setEnabled(true);
        this.rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        view.findViewById(R.id.tv_next).setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.tv_resend_otp).setOnClickListener(this);

        Context context = getContext();

        Context otpContext = getContext();
        // A null sender lets the consent prompt accept an SMS from any number. The success
        // listener does nothing, and failures go to SignupFailureListener with the screen's
        // context.
        SmsRetriever.getClient(otpContext).startSmsUserConsent(null).addOnSuccessListener(new SmsStartListener(this)).addOnFailureListener(new SignupFailureListener(this, context));

        this.otpInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Recolors the next button after every edit; the boolean result is not needed here.
            public void afterTextChanged(Editable editable) {
                isOtpComplete();
            }
        });
    }

    /**
     * Asks the server to send a new signup OTP to mobile. The next button stays disabled until a
     * callback re-enables it, which blocks a second tap while the request runs. mobile must be a
     * plain decimal number, since Long.parseLong throws otherwise, before any request is made.
     */
    public final void resendOtp() {
        this.nextButton.setEnabled(false);

        ContactRequest contactRequest = new ContactRequest();
        contactRequest.setPhone(Long.parseLong(mobile));
        contactRequest.setCategory("signup");

        com.bralevex.davai.util.Helpers.api(getActivity()).resendOTP(contactRequest).enqueue(new retrofit2.Callback<TokenResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TokenResponse> call, Response<TokenResponse> response) {
                // Both callbacks restore the loader
                // and button before anything else.
                SignupOtpScreen.this.loaderView.clearAnimation();
                SignupOtpScreen.this.loaderView.setVisibility(View.INVISIBLE);
                SignupOtpScreen.this.nextButton.setVisibility(View.VISIBLE);
                SignupOtpScreen.this.nextButton.setEnabled(true);
                // On HTTP success, the body's success flag decides between hiding the error text
                // and showing the server's message.
                if (response.isSuccessful()) {
                    TokenResponse tokenResponse = response.body();
                    if (tokenResponse.getSuccess()) {
                        SignupOtpScreen.this.errorText.setVisibility(View.INVISIBLE);
                    } else {
                        SignupOtpScreen.this.errorText.setVisibility(View.VISIBLE);
                        SignupOtpScreen.this.errorText.setText(response.body().getMessage());
                    }
                } else if (response.errorBody() != null) {
                    // The error body is read as ApiError JSON; malformed JSON falls back to the
                    // fixed "try again" message.
                    ApiError apiError;
                    try {
                        apiError = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                    } catch (JsonParseException e) {
                        apiError = null;
                    }
                    SignupOtpScreen.this.errorText.setVisibility(View.VISIBLE);
                    SignupOtpScreen.this.errorText.setText(apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.");
                } else {
                    // No response body at all: a generic API error dialog whose retry sends the
                    // code again.
                    SignupOtpScreen.this.showErrorDialog(new APIException());
                    SignupOtpScreen.this.retryCallback = new BaseFragment.RetryCallback() {
                        @Override
                        public void retry() {
                            SignupOtpScreen.this.resendOtp();
                        }
                    };
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TokenResponse> call, Throwable t) {
                SignupOtpScreen.this.loaderView.clearAnimation();
                SignupOtpScreen.this.loaderView.setVisibility(View.INVISIBLE);
                SignupOtpScreen.this.nextButton.setVisibility(View.VISIBLE);
                SignupOtpScreen.this.nextButton.setEnabled(true);
                // Every transport failure shows a dialog, and its retry repeats resendOtp.
                SignupOtpScreen.this.showErrorDialog(t);
                SignupOtpScreen.this.retryCallback = new BaseFragment.RetryCallback() {
                    @Override
                    public void retry() {
                        SignupOtpScreen.this.resendOtp();
                    }
                };
            }
        });

    }

    /**
     * Sends the trimmed OTP together with the token from the number step. The button is swapped
     * for the spinning loader and disabled so the request cannot go out twice; every outcome
     * except success shows the button again. It is called from the next button, from
     * VerifyOtpRunnable and from its own retry callbacks.
     */
    public final void verifyOtp() {

        // Reset the previous session.
        com.segment.analytics.Analytics mainClient = DavaiApplication.analyticsClient;
        mainClient.reset();

        this.nextButton.setVisibility(View.INVISIBLE);
        this.errorText.setVisibility(View.INVISIBLE);
        this.loaderView.setVisibility(View.VISIBLE);
        this.loaderView.startAnimation(this.rotateAnimation);
        this.nextButton.setEnabled(false);

        OtpVerifyRequest otpVerifyRequest = new OtpVerifyRequest();
        otpVerifyRequest.setOtp(this.otpInput.getText().toString().trim());
        otpVerifyRequest.setToken(this.token);


        com.bralevex.davai.util.Helpers.api(getActivity()).verifyOTP(otpVerifyRequest).enqueue(new retrofit2.Callback<TokenResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TokenResponse> call, Response<TokenResponse> response) {
                // The button is re-enabled before branching; on success, registerUser disables it
                // again at once.
                SignupOtpScreen.this.nextButton.setEnabled(true);
                if (response.isSuccessful()) {
                    TokenResponse tokenResponse = response.body();
                    if (tokenResponse.getSuccess()) {
                        TokenResponse tokenResponse2 = response.body();
                        if (tokenResponse2.getSuccess()) {
                            // On success the loader keeps spinning, because registerUser continues
                            // the same flow.
                            SignupOtpScreen.registerUser(SignupOtpScreen.this, SignupOtpScreen.this.getContext());
                        } else {
                            SignupOtpScreen.this.loaderView.clearAnimation();
                            SignupOtpScreen.this.loaderView.setVisibility(View.INVISIBLE);
                            SignupOtpScreen.this.nextButton.setVisibility(View.VISIBLE);
                            SignupOtpScreen.this.errorText.setVisibility(View.VISIBLE);
                            SignupOtpScreen.this.errorText.setText(response.body().getMessage());
                        }
                    } else {
                        // HTTP success with the success flag false: hide the loader and show the
                        // server's message inline, with no dialog.
                        SignupOtpScreen.this.loaderView.clearAnimation();
                        SignupOtpScreen.this.loaderView.setVisibility(View.INVISIBLE);
                        SignupOtpScreen.this.nextButton.setVisibility(View.VISIBLE);
                        SignupOtpScreen.this.errorText.setVisibility(View.VISIBLE);
                        SignupOtpScreen.this.errorText.setText(response.body().getMessage());
                    }
                } else {
                    SignupOtpScreen.this.loaderView.clearAnimation();
                    SignupOtpScreen.this.loaderView.setVisibility(View.INVISIBLE);
                    SignupOtpScreen.this.nextButton.setVisibility(View.VISIBLE);
                    // A parsed error message appears inline; with no error body, the dialog's
                    // retry calls verifyOtp again.
                    if (response.errorBody() != null) {
                        ApiError apiError;
                        try {
                            apiError = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            apiError = null;
                        }
                        SignupOtpScreen.this.errorText.setVisibility(View.VISIBLE);
                        SignupOtpScreen.this.errorText.setText(apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.");
                    } else {
                        SignupOtpScreen.this.showErrorDialog(new APIException());
                        SignupOtpScreen.this.retryCallback = new BaseFragment.RetryCallback() {
                            @Override
                            public void retry() {
                                SignupOtpScreen.this.verifyOtp();
                            }
                        };
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TokenResponse> call, Throwable t) {
                SignupOtpScreen.this.loaderView.clearAnimation();
                SignupOtpScreen.this.loaderView.setVisibility(View.INVISIBLE);
                SignupOtpScreen.this.nextButton.setVisibility(View.VISIBLE);
                SignupOtpScreen.this.nextButton.setEnabled(true);
                // On network failure the dialog's retry resends whatever OTP is in the field at
                // that moment.
                SignupOtpScreen.this.showErrorDialog(t);
                SignupOtpScreen.this.retryCallback = new BaseFragment.RetryCallback() {
                    @Override
                    public void retry() {
                        SignupOtpScreen.this.verifyOtp();
                    }
                };
            }
        });
    }


    /**
     * Creates the account after a verified OTP by posting phone, password and token plus a JSON
     * string of analytics context. It is static and takes the screen explicitly, reading the
     * screen's fields; the context argument selects the API instance. The analytics part is best
     * effort: any exception there leaves the analytics field unset, but the request is still sent.
     */
    public static void registerUser(SignupOtpScreen signupOtpScreen, Context context) {
        signupOtpScreen.nextButton.setEnabled(false);
        AuthRequest authRequest = new AuthRequest();
        authRequest.setPhone(signupOtpScreen.mobile);
        authRequest.setPassword(signupOtpScreen.password);
        authRequest.setToken(signupOtpScreen.token);

        org.json.JSONObject analyticsSendData = new org.json.JSONObject();
        try {

            // The FCM token from preferences goes into the Segment device context before that
            // context is read below, so it is part of the payload.
            DavaiApplication.analyticsClient.getAnalyticsContext().device().putDeviceToken(DavaiApplication.preferences.getString("fcmToken", ""));
            com.segment.analytics.AnalyticsContext client = DavaiApplication.analyticsClient.getAnalyticsContext();

            /**
             * Segment Analytics
             */
            org.json.JSONObject context1 = new org.json.JSONObject(client);

            // anonymousId is read from traits, and then traits is removed from context1; a missing
            // traits object or anonymousId throws and skips the analytics field.
            org.json.JSONObject traits = context1.getJSONObject("traits");
            String anonymousId = traits.get("anonymousId").toString();
            context1.remove("traits");
            context1.put("ip", "");

            org.json.JSONObject appsflyerData = new org.json.JSONObject();
            appsflyerData.put("appsFlyerId", DavaiApplication.appsFlyerUid);

            org.json.JSONObject integrations = new org.json.JSONObject();
            integrations.put("AppsFlyer", appsflyerData);

            // Payload shape: anonymousId, an empty campaign_info,
            // integrations.AppsFlyer.appsFlyerId and context, sent as one string.
            analyticsSendData.put("anonymousId", anonymousId);
            analyticsSendData.put("campaign_info","");
            analyticsSendData.put("integrations",integrations);
            analyticsSendData.put("context",context1);

            authRequest.setAnalyticsFieldsData(analyticsSendData.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The registration outcome goes to SignupOtpCallback with the same screen and context.
        com.bralevex.davai.util.Helpers.api(context).registerNumber(authRequest).enqueue(new SignupOtpCallback(signupOtpScreen, context));
    }

    @Override
    public String getScreenName() {
        return "SignupOtpScreen";
    }
}
