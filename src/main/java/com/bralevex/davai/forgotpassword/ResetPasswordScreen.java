/*
 * Lets the user choose a new password, using the mobile number, token and otp it receives as
 * arguments. Both fields are filtered as text is typed and re-validated on every change.
 * Validation turns the button orange and enables it once the password has at least six characters,
 * a symbol, a letter and a digit, and both fields match. Pressing the button sends the reset
 * request, whose callback then logs in with the same password. Both callbacks hand retries back to
 * the static sendResetRequest and loginWithPassword methods here.
 */
package com.bralevex.davai.forgotpassword;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.forgotpassword.ResetPasswordRequest;
import com.bralevex.davai.api.models.login.LoginRequest;

import java.util.regex.Pattern;

public class ResetPasswordScreen extends BaseFragment {
    public LinearLayout nextButton;
    public EditText passwordField;
    public EditText confirmPasswordField;
    public ImageView loader;
    public Animation loaderAnimation;
    public TextView errorText;
    public CheckBox passwordVisibility;
    /**
     * Starts empty and is replaced by the mobile argument in onViewCreated; loginWithPassword
     * parses it as a long.
     */
    public String mobile = "";
    public String token;
    public String otp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_password_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextButton = view.findViewById(R.id.ll_next);
        passwordField = view.findViewById(R.id.et_password);
        confirmPasswordField = view.findViewById(R.id.et_confirm_pass);
        loader = view.findViewById(R.id.iv_loader);
        errorText = view.findViewById(R.id.tv_error);
        passwordVisibility = view.findViewById(R.id.rb_pass_visibility);
        // Each field takes only characters that charFilter lets through, and at most 20 of them.
        passwordField.setFilters(new InputFilter[]{charFilter, new InputFilter.LengthFilter(20)});
        confirmPasswordField.setFilters(new InputFilter[]{charFilter, new InputFilter.LengthFilter(20)});
        loaderAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        // getArguments() must be non-null here; mobile, token and otp are read once and reused by
        // every request and retry.
        mobile = getArguments().getString("mobile");
        token = getArguments().getString("token");
        otp = getArguments().getString("otp");
        // The button starts grey until validateInput passes.
        nextButton.setBackground(getActivity().getResources().getDrawable(R.drawable.rounded_button_grey));

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs again on click, and a failing check returns without sending
                // anything.
                if(!validateInput(ResetPasswordScreen.this)) {
                    return;
                }
                sendResetRequest(ResetPasswordScreen.this);
            }
        });
        // Both fields share one watcher, so editing either one re-runs the full validation.
        passwordField.addTextChangedListener(textWatcher);
        confirmPasswordField.addTextChangedListener(textWatcher);

        passwordVisibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPasswordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                com.bralevex.davai.util.Snippets.moveCursorToEnd(passwordField);
                com.bralevex.davai.util.Snippets.moveCursorToEnd(confirmPasswordField);

            }
        });
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            validateInput(ResetPasswordScreen.this);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    // Rejects the input when it contains a character outside the allowed set
    public InputFilter charFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            // Despite its name, this string lists the characters that are allowed: letters,
            // digits, punctuation and space.
            String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!“#$%&‘()*+,-./:;<=>?@\\\\'^_`{|}~ ";
            for (int index = i; index < i1; index++) {
                // Each inserted character is matched on its own. A single character outside the
                // set returns an empty string, which drops the whole insertion; for example,
                // pasting "abé" adds nothing.
                if (!Pattern.compile("[" + blockCharacterSet + "]*").matcher(String.valueOf(charSequence.charAt(index))).matches()) {
                    return "";
                }
            }

            // Returning null tells the framework to keep the inserted text unchanged.
            return null;
        }
    };

    /**
     * Returns true only when every rule passes. The rules are checked in order and only the first
     * failing one is shown. The length check uses the raw text but the match check compares
     * trimmed text, so "abc12!" and "abc12! " count as equal.
     */
    public static boolean validateInput(ResetPasswordScreen screen) {
        if(screen.passwordField.getText().toString().length() >= 6 && screen.confirmPasswordField.getText().toString().length() >= 6) {
            // The symbol, letter and digit rules look only at the first field, and the
            // confirmation only has to match it. For example, "abc123" stops here with the symbol
            // message.
            if (!com.bralevex.davai.util.Snippets.containsMatch("[!“#$%&‘()*+,-./:;<=>?@'^_`{|}~]", screen.passwordField.getText().toString())) {
                screen.errorText.setText("Password must include at least one of the following characters !“#$%&‘()*+,-./:;<=>?@'^_`{|}~");
                screen.errorText.setVisibility(View.VISIBLE);
            } else if (!com.bralevex.davai.util.Snippets.containsMatch("[a-zA-Z]", screen.passwordField.getText().toString())) {
                screen.errorText.setText("Make sure your password has a alphabetic character in it");
                screen.errorText.setVisibility(View.VISIBLE);
            } else if (!com.bralevex.davai.util.Snippets.containsMatch("[0-9]", screen.passwordField.getText().toString())) {
                screen.errorText.setText("Make sure your password has a number in it");
                screen.errorText.setVisibility(View.VISIBLE);
            } else if (!screen.passwordField.getText().toString().trim().equals(screen.confirmPasswordField.getText().toString().trim())) {
                screen.nextButton.setBackground(screen.getResources().getDrawable(R.drawable.rounded_button_grey));
                screen.nextButton.setEnabled(false);
                screen.errorText.setText("Password does not match");
                screen.errorText.setVisibility(View.VISIBLE);
            } else {
                screen.nextButton.setBackground(screen.getActivity().getResources().getDrawable(R.drawable.rounded_button_orange));
                screen.nextButton.setEnabled(true);
                screen.errorText.setVisibility(View.INVISIBLE);
                return true;
            }
        } else {
            // When either field is under six characters, no message is set and the button just
            // goes grey and disabled.
            screen.nextButton.setBackground(screen.getActivity().getResources().getDrawable(R.drawable.rounded_button_grey));
            screen.nextButton.setEnabled(false);
        }
        return false;
    }

    /**
     * Swaps the button for the spinning loader and disables it before enqueuing;
     * ResetPasswordCallback undoes both when a reply or failure arrives.
     */
    public static void sendResetRequest(ResetPasswordScreen screen) {
        screen.nextButton.setVisibility(View.INVISIBLE);
        screen.loader.setVisibility(View.VISIBLE);
        screen.loader.startAnimation(screen.loaderAnimation);
        screen.nextButton.setEnabled(false);
        ResetPasswordRequest request = new ResetPasswordRequest();
        // The password is sent trimmed, matching the trimmed comparison in validateInput.
        request.setNewPassword(screen.passwordField.getText().toString().trim());
        request.setOtp(screen.otp);
        request.setToken(screen.token);
        com.bralevex.davai.util.Helpers.api(screen.getActivity()).resetPassword(request).enqueue(new ResetPasswordCallback(screen));
    }

    /**
     * Called after a successful reset and from retries, and it does not show the spinner itself.
     * Long.parseLong throws NumberFormatException if mobile is not a plain number.
     */
    public static void loginWithPassword(ResetPasswordScreen screen, Activity activity) {
        LoginRequest request = new LoginRequest();
        request.setPhone(Long.parseLong(screen.mobile));
        request.setPassword(screen.passwordField.getText().toString().trim());
        com.bralevex.davai.util.Helpers.api(activity).login(request).enqueue(new LoginCallback(screen, activity));
    }

    @Override
    public String getScreenName() {
        return "Reset Password";
    }
}
