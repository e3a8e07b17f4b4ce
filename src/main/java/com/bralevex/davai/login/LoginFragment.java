/*
 * Runs the phone-and-password login screen. onViewCreated binds the views and hooks up the login
 * button, the Enter key, the register link, the forgot-password link and the password-visibility
 * box. Both login triggers go through validateInputs and then submitLogin. submitLogin swaps the
 * button for a spinner, builds an analytics payload, saves it under "utm_source" in preferences
 * and sends the login request to LoginResponseCallback. That saved value decides on later visits
 * whether an AppsFlyer ConversionListener is registered, and onDestroyView removes this fragment's
 * listener again.
 */
package com.bralevex.davai.login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.fragment.NavHostFragment;

import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.login.LoginRequest;

import java.util.HashMap;
import java.util.concurrent.Executors;

public class LoginFragment extends BaseFragment {

    /**
     * Swapped for loaderView by submitLogin and disabled while a login request is in flight.
     */
    public LinearLayout loginButton;
    public EditText userIdInput, passwordInput;
    public CheckBox passwordVisibilityCheck;
    public TextView forgotPasswordView, registerView, errorView, loginButtonText;
    public ImageView loaderView;
    /**
     * Loaded from R.anim.progress_rotate and run on loaderView while a login request is pending.
     */
    public Animation progressAnimation;

    public LoginFragment() {
        Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        loginButton = view.findViewById(R.id.tv_login);
        forgotPasswordView = view.findViewById(R.id.tv_forgot_pass);
        userIdInput = view.findViewById(R.id.et_user_id);
        passwordInput = view.findViewById(R.id.et_password);
        registerView = view.findViewById(R.id.tv_register);
        errorView = view.findViewById(R.id.tv_error);
        loaderView = view.findViewById(R.id.iv_loader);
        loginButtonText = view.findViewById(R.id.tv_login_btn);
        passwordVisibilityCheck = view.findViewById(R.id.rb_pass_visibility);

        getActivity();
        // An empty "utm_source" means no login payload has been saved yet, so a ConversionListener
        // is registered to receive AppsFlyer conversion data. Once submitLogin has saved the
        // payload, the listener is cleared instead.
        if (DavaiApplication.preferences.getString("utm_source", "").length() <= 0) {
            try {
                com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration.conversionListener = new ConversionListener(this);
            } catch (Exception e) {
                e.toString();
            }
        } else {
            com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration.conversionListener = null;
        }

        progressAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        forgotPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.findNavController(LoginFragment.this).navigate(R.id.action_loginFragment_to_forgotPasswordFragment, null, null);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // getCurrentFocus returns null when no view has focus; the resulting exception
                    // is swallowed and the login step below still runs.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){}
                    // When the button's label reads "Sign up", the same button leads to signup
                    // instead of logging in.
                    if(com.bralevex.davai.util.Snippets.hasText(loginButtonText, "Sign up")) {
                        goToSignup(LoginFragment.this);
                    }else {
                        if (!validateInputs(LoginFragment.this)) return;
                        submitLogin(LoginFragment.this);
                    }
            }
        });

        registerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToSignup(LoginFragment.this);
            }
        });

        passwordVisibilityCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    // HideReturnsTransformationMethod shows the password as plain text; the
                    // password method masks it again.
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text.
                com.bralevex.davai.util.Snippets.moveCursorToEnd(passwordInput);
            }
        });

        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int forwardID, KeyEvent key) {
                // IME_NULL covers a hardware Enter key and IME_ACTION_DONE the keyboard's Done
                // key; other actions return false and get default handling.
                if (forwardID == EditorInfo.IME_ACTION_DONE || forwardID == EditorInfo.IME_NULL) {

                    try {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    }catch (Exception e){}
                    if(com.bralevex.davai.util.Snippets.hasText(loginButtonText, "Sign up")) {
                        goToSignup(LoginFragment.this);
                    }else {
                        // submitLogin disables the button, so this stops Enter from sending a
                        // second request while one is pending; returning true still consumes the
                        // key.
                        if (!loginButton.isEnabled()) return true;
                        if (!validateInputs(LoginFragment.this)) return true;
                        submitLogin(LoginFragment.this);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Checks the phone field first, then the password, and shows the first failure in errorView.
     * It returns true only when both pass, and then hides the error.
     */
    public static boolean validateInputs(LoginFragment fragment){
        boolean error = false;
        // The phone text needs at least 10 characters and, once trimmed, only digits. "98765"
        // fails on length, "98765abcde" fails the digit test, and "9876543210" passes.
        if(fragment.userIdInput.getText().length() == 0 || fragment.userIdInput.getText().length() < 10 || !fragment.userIdInput.getText().toString().trim().matches("\\d*")){
            error = true;
            fragment.errorView.setText("Please enter 10 digit mobile number");
            fragment.errorView.setVisibility(View.VISIBLE);
        }else if(fragment.passwordInput.getText().length() == 0){
            error = true;
            fragment.errorView.setText("Please enter password");
            fragment.errorView.setVisibility(View.VISIBLE);
        }else{
            error = false;
            // INVISIBLE rather than GONE keeps the error row's space, so the layout does not
            // shift.
            fragment.errorView.setVisibility(View.INVISIBLE);
        }

        return !error;
    }

    public static void submitLogin(LoginFragment fragment){
        // Hides and disables the button and shows the spinning loader; nothing in this method
        // turns them back.
        fragment.loginButton.setVisibility(View.INVISIBLE);
        fragment.loaderView.setVisibility(View.VISIBLE);
        fragment.loaderView.startAnimation(fragment.progressAnimation);
        fragment.loginButton.setEnabled(false);

        LoginRequest loginRequest = new LoginRequest();
        // The phone is set only when the trimmed text is non-empty; on both calling paths
        // validateInputs has already checked that it holds only digits.
        if (fragment.userIdInput.getText().toString().trim().length() > 0) {
            loginRequest.setPhone(Long.parseLong(fragment.userIdInput.getText().toString().trim()));
        }
        // The password is trimmed, so leading and trailing spaces are not sent.
        loginRequest.setPassword(fragment.passwordInput.getText().toString().trim());

        org.json.JSONObject segmentObj = new org.json.JSONObject();
        try {
            com.segment.analytics.AnalyticsContext segmentContext = DavaiApplication.analyticsClient.getAnalyticsContext();
            // Copies Segment's analytics context and takes anonymousId from its traits. It then
            // drops traits and blanks ip before the copy is sent.
            org.json.JSONObject context = new org.json.JSONObject(segmentContext);
            String anonymousId = context.getJSONObject("traits").get("anonymousId").toString();
            context.remove("traits");
            context.put("ip", "");

            org.json.JSONObject options = new org.json.JSONObject();
            options.put("appsFlyerId", DavaiApplication.appsFlyerUid);

            org.json.JSONObject integrations = new org.json.JSONObject();
            integrations.put("AppsFlyer", options);

            // The payload looks like
            // {"integrations":{"AppsFlyer":{"appsFlyerId":…}},"anonymousId":…,"campaign_info":"","context":{…}}.
            segmentObj.put("integrations", integrations);
            segmentObj.put("anonymousId", anonymousId);
            segmentObj.put("campaign_info", "");
            segmentObj.put("context", context);

            fragment.getActivity();
            String jsonString = segmentObj.toString();
            // Saving under "utm_source" makes later onViewCreated calls skip the conversion
            // listener; the same string also goes into the request.
            SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
            editor.putString("utm_source", jsonString);
            editor.apply();
            loginRequest.setAnalyticsFieldsData(segmentObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The response, success or failure, is handed to LoginResponseCallback together with this
        // fragment.
        com.bralevex.davai.util.Helpers.api(fragment.getActivity())
                .login(loginRequest)
                .enqueue(new LoginResponseCallback(fragment));

    }

    /**
     * Used by the register link and by both login triggers when the button reads "Sign up".
     */
    public static void goToSignup(LoginFragment fragment){
        NavHostFragment.findNavController(fragment).navigate(R.id.action_loginFragment_to_signupNumberRegistration, null, null);
    }

    /**
     * Tracks a "Login Failed" event with the trimmed phone input, the given error text and the
     * last screen saved under "screens", sent with the Firebase integration enabled. Any exception
     * while building or sending the event is swallowed, so reporting does not interrupt the
     * caller.
     */
    public static void  reportLoginFailure(LoginFragment fragment, String exception){
        try {
            HashMap properties = new HashMap();
            properties.put("userId", fragment.userIdInput.getText().toString().trim());
            properties.put("error", exception);

            Options integrationOptions = new Options();
            integrationOptions.setIntegration("Firebase", true);

            fragment.getContext();
            String screenName = DavaiApplication.preferences.getString("screens", "");

            try {
                Properties eventProperties = new Properties();
                eventProperties.putAll(properties);
                eventProperties.put("last_screen", screenName);
            DavaiApplication.analyticsClient.track("Login Failed", eventProperties, integrationOptions);
            }catch (Exception e){}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Only this fragment's own listener: after a login HomeActivity.onResume has already set
        // its AppsFlyerCallbacks before this runs.
        if (com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration.conversionListener instanceof ConversionListener
                && ((ConversionListener) com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration.conversionListener).fragment == this)
            com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration.conversionListener = null;
        super.onDestroyView();
    }

    @Override
    public String getScreenName() {
        return "Login";
    }
}
