/*
 * Collects a phone number, asks the server to start a password reset for it, and on success opens
 * the OTP screen with the number and the token from the response. Each edit runs validateNumber
 * through the text watcher, which turns the next button orange or grey. A click on next checks the
 * number again, then submitForgotPassword parses it, shows the spinner in place of the button, and
 * queues the request. Its callbacks bring the button back, then either navigate, show the server
 * message inline, or open an error dialog with a retry. All methods share the views that
 * onViewCreated looks up and stores in fields.
 */
package com.bralevex.davai.forgotpassword;

import android.os.Bundle;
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

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.forgotpassword.ForgotPasswordRequest;
import com.bralevex.davai.api.models.forgotpassword.ForgotPasswordResponse;

import java.net.SocketTimeoutException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Compared against text length, so zero here means an empty field.
     */
    public static final int DEFAULT_VALUE = 0;

    public TextView errorText;
    public LinearLayout nextButton;
    public ImageView loader;
    public Animation loaderAnimation;
    public EditText phoneInput;

    /**
     * Only onTextChanged does work, so the button colour is recomputed after every keystroke or
     * programmatic change.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            validateNumber();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phoneInput = view.findViewById(R.id.et_number);

        errorText = view.findViewById(R.id.tv_error);

        nextButton = view.findViewById(R.id.tv_next);

        loader = view.findViewById(R.id.iv_loader);
        // Loaded once per view and reused each time the spinner starts.
        loaderAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        // The field starts empty, so the button starts grey until validateNumber recolours it.
        nextButton.setBackground(getActivity().getResources()
                .getDrawable(R.drawable.rounded_button_grey));

        view.findViewById(R.id.tv_next).setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);

        // The button stays enabled even when grey; onClick blocks a short number by calling
        // validateNumber itself.
        nextButton.setEnabled(true);

        phoneInput.addTextChangedListener(textWatcher);
    }

    /**
     * Any text of 10 or more characters passes, which already implies a non-empty field, and only
     * length is checked. For example, "123456789" (9 characters) returns false and stays grey,
     * while "abcdefghij" returns true and is rejected later by the parse in submitForgotPassword.
     */
    public final boolean validateNumber() {
        String number = phoneInput.getText().toString();
        if (number.length() != DEFAULT_VALUE && phoneInput.getText().length() >= 10) {
            nextButton.setBackground(getActivity().getResources()
                    .getDrawable(R.drawable.rounded_button_orange));

            return true;
        } else {
            nextButton.setBackground(getActivity().getResources()
                    .getDrawable(R.drawable.rounded_button_grey));

            return false;
        }
    }

    @Override
    public void onClick(View view) {
        // The back button pops this screen; the next button submits only when validateNumber
        // passes.
        switch (view.getId()) {
            case R.id.iv_back:
                Objects.requireNonNull(requireActivity()).onBackPressed();
                break;

            case R.id.tv_next:
                if (!validateNumber()) {
                    return;
                }
                submitForgotPassword();
                break;
        }
    }

    public final void submitForgotPassword() {
        long phone;
        try {
            // Long.parseLong accepts a leading sign and drops leading zeros, so "0123456789" is
            // sent as 123456789. Inner spaces, letters, or more digits than a long holds throw an
            // exception, which shows the inline error without any request.
            phone = Long.parseLong(phoneInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("Enter a valid phone number");
            return;
        }
        // The button is disabled while the request runs so a second tap cannot send a duplicate.
        errorText.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
        loader.startAnimation(loaderAnimation);
        nextButton.setEnabled(false);

        ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest();
        forgotPasswordRequest.setPhone(phone);
        forgotPasswordRequest.setCategory("forgotpassword");
        com.bralevex.davai.util.Helpers.api(getActivity()).forgotPassword(forgotPasswordRequest)
                .enqueue(new Callback<ForgotPasswordResponse>() {
                    @Override
                    public void onResponse(Call<ForgotPasswordResponse> call,
                                           Response<ForgotPasswordResponse> response) {
                        // The button is restored before any branching, so every response outcome
                        // leaves the screen usable again.
                        loader.clearAnimation();
                        loader.setVisibility(View.INVISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setEnabled(true);

                        // An HTTP success with a true success flag navigates on. An HTTP success
                        // with a false flag shows the server's message inline.
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess()) {
                                Bundle bundle = new Bundle();
                                // These two keys are what ForgotPasswordOtpFragment reads in
                                // onViewCreated. The mobile value is the trimmed text, not the
                                // parsed long, so leading zeros survive.
                                bundle.putString("mobile", phoneInput.getText().toString().trim());
                                bundle.putString("token", response.body().getContent().getToken());
                                NavHostFragment.findNavController(ForgotPasswordFragment.this)
                                        .navigate(R.id.action_forgotPasswordFragment_to_forgotPasswordOtpFragment,
                                                bundle, null);
                            } else {
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setText(response.body().getMessage());
                            }
                        } else {
                            // For a non-2xx status the error body is read as ApiError JSON. A
                            // malformed body is caught and treated like no body, which falls
                            // through to the generic dialog.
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
                                        // A retry runs the whole submit again, so it re-reads and
                                        // re-parses whatever the field holds at that moment.
                                        submitForgotPassword();
                                    }
                                };
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ForgotPasswordResponse> call,
                                          Throwable t) {
                        loader.clearAnimation();
                        loader.setVisibility(View.INVISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setEnabled(true);

                        // Connectivity, timeout and APIException failures get the dialog plus a
                        // retry. Any other throwable only produces a short toast and sets no
                        // retry.
                        if (t instanceof NoConnectivityException ||
                                t instanceof SocketTimeoutException || t instanceof APIException) {
                            showErrorDialog(t);
                            retryCallback = new RetryCallback() {
                                @Override
                                public void retry() {
                                    submitForgotPassword();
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
    public String getScreenName() {
        return "Forgot Password";
    }

}
