/*
 * First signup step. It collects a phone number, a password and a confirmation, checks them in a
 * fixed order that shows one error at a time, and on success requests an OTP for the number. The
 * password fields accept only characters from a fixed set, 20 at most. While the request runs, the
 * submit layout is hidden and disabled and a spinning loader shows. The reply goes to
 * SignupNumberCallback built with this fragment, and reportSignupFailure sends a "SignUp Failed"
 * analytics event.
 */
package com.bralevex.davai.signup;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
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

import com.bralevex.davai.util.Helpers;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.ContactRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class SignupNumberRegistration extends BaseFragment {

    public Animation progAnim;
    public LinearLayout loginLayout;
    public EditText numberInput, password, confirmPassword;
    public TextView errorText;
    public ImageView progIcon, backIcon;
    public CheckBox showPasswordCheck;
    public AnalyticsTracker userPreferences;
    /**
     * Rejects a whole insertion if any one character in it falls outside the allowed set.
     * Returning "" drops the typed or pasted text and returning null keeps it unchanged, so
     * pasting "pass€1" inserts nothing while "pass#1" goes in as it is.
     */
    public InputFilter allowedFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Each character is matched on its own against this class. In source the four
            // backslashes become a regex for one backslash, and "+,-." also spans the range from
            // comma to period.
            Pattern ps = Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!“#$%&‘()*+,-./:;<=>?@\\\\'^_`{|}~ ]*");

            // Only the inserted range from start to end is checked; text already in the field is
            // not.
            for (int k = start; k < end; k++) {
                if (!ps.matcher(String.valueOf(source.charAt(k))).matches()) {
                    return "";

                }
            }
            return null;
        }
    };

    public SignupNumberRegistration() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(
                R.layout.fragment_signup_number_registration, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginLayout = view.findViewById(R.id.ll_login);
        numberInput = view.findViewById(R.id.et_number);
        password = view.findViewById(R.id.et_password);
        confirmPassword = view.findViewById(R.id.et_confirm_pass);
        errorText = view.findViewById(R.id.tv_error);
        progIcon = view.findViewById(R.id.iv_loader);
        backIcon = view.findViewById(R.id.iv_back);
        showPasswordCheck = view.findViewById(R.id.rb_pass_visibility);

        password.setFilters(new InputFilter[]{allowedFilter, new InputFilter.LengthFilter(20)});

        confirmPassword.setFilters(new InputFilter[]{allowedFilter, new InputFilter.LengthFilter(20)});

        userPreferences = new AnalyticsTracker();

        progAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.progress_rotate);

        loginLayout.setEnabled(true);
        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean status = true;

                // The checks run top to bottom and stop at the first failure, whose message
                // replaces any earlier one; status stays true only when every check passes.
                if (numberInput.getText().length() == 0) {
                    errorText.setText("Enter valid 10 digit number");
                    errorText.setVisibility(View.VISIBLE);
                    status = false;
                } else if (numberInput.getText().length() < 10 || !numberInput.getText().toString().trim().matches("\\d*")) {
                    errorText.setText("Enter valid 10 digit number");
                    errorText.setVisibility(View.VISIBLE);
                    status = false;
                } else if (password.getText().length() < 6) {
                    errorText.setText("Enter min 6 char password");
                    errorText.setVisibility(View.VISIBLE);
                    status = false;
                } else if (confirmPassword.getText().length() == 0) {
                    errorText.setText("Enter confirm password");
                    errorText.setVisibility(View.VISIBLE);
                    status = false;
                } else if (!Pattern.compile("[!“#$%&‘()*+,-./:;<=>?@'^_`{|}~]").matcher(password.getText().toString()).find()) {
                    errorText.setText("Password must include at least one of the following characters !“#$%&‘()*+,-./:;<=>?@'^_`{|}~");
                    errorText.setVisibility(View.VISIBLE);
                    status = false;
                }else if (!Pattern.compile("[a-zA-Z]").matcher(password.getText().toString()).find()) {
                    errorText.setText("Make sure your password has a alphabetic character in it");
                    errorText.setVisibility(View.VISIBLE);
                    status = false;
                }else if (!Pattern.compile("[0-9]").matcher(password.getText().toString()).find()) {
                    errorText.setText("Make sure your password has a number in it");
                    errorText.setVisibility(View.VISIBLE);
                    status = false;
                } else if (!confirmPassword.getText().toString().trim().equals(password.getText().toString().trim())) {
                    errorText.setText("Password does not match");
                    errorText.setVisibility(View.VISIBLE);
                    status = false;
                } else {
                    errorText.setVisibility(View.INVISIBLE);
                }

                if (status) {
                    requestOtp(SignupNumberRegistration.this);
                }
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });

        showPasswordCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // HideReturnsTransformationMethod shows the text in plain form;
                    // PasswordTransformationMethod in the else branch masks it again.
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Keep the cursor at the end after switching visibility
                password.setSelection(password.getText().length());
                confirmPassword.setSelection(confirmPassword.getText().length());
            }
        });
    }

    /**
     * Hides and disables the submit layout and starts the loader before the call, so the layout
     * takes no further taps while a request is pending.
     */
    public static void requestOtp(SignupNumberRegistration registration) {
        registration.loginLayout.setVisibility(View.INVISIBLE);
        registration.progIcon.setVisibility(View.VISIBLE);
        registration.progIcon.startAnimation(registration.progAnim);
        registration.loginLayout.setEnabled(false);

        ContactRequest request = new ContactRequest();
        // From the click handler the text has already passed the digit check, so parseLong sees
        // only digits; the length guard leaves the phone unset for empty input.
        if (registration.numberInput.getText().toString().trim().length() > 0) {
            request.setPhone(Long.parseLong(registration.numberInput.getText().toString().trim()));
        }
        request.setCategory("signup");
        Helpers.api(registration.getActivity())
                .requestOTP(request)
                .enqueue(new SignupNumberCallback(registration));
    }

    /**
     * Sends a "SignUp Failed" event carrying the trimmed number as userId, the error text and the
     * last screen name from the "screens" preference, with the Firebase integration enabled for
     * this event.
     */
    public static void reportSignupFailure(SignupNumberRegistration view, String errorMessage) {
        // Report the failed signup to analytics
        try {
            Map<String, String> props = new HashMap<>();
            props.put("userId", view.numberInput.getText().toString().trim());
            props.put("error", errorMessage);
            Options options = new Options();
            options.setIntegration("Firebase", true);
            view.getContext();
            // When no screen name has been stored, an empty string is sent as last_screen.
            String lastPage = DavaiApplication.preferences.getString("screens", "");
            try {
                Properties eventProperties = new Properties();
                eventProperties.putAll(props);
                eventProperties.put("last_screen",lastPage);
                // Errors from tracking are swallowed here; only errors while building the
                // properties reach the outer catch, which prints them.
                DavaiApplication.analyticsClient.track(
                        "SignUp Failed", eventProperties, options);
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getScreenName() {
        return "Signup Step 1";
    }
}
