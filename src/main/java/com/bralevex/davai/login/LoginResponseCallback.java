/*
 * Handles the result of the login request made by LoginFragment. On every outcome it first
 * restores the button and hides the loader. A successful login stores the entered user id, the
 * profile as JSON and both tokens, then routes the user. Routing goes to signup when the profile
 * has no name, to the app tour for a business created today that has not seen it, and to home
 * otherwise. Failures show an inline message, a retryable error dialog or a toast, and every
 * failure path reports through LoginFragment.reportLoginFailure.
 */
package com.bralevex.davai.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.login.LoginResponse;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.tour.AppTourActivity;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginResponseCallback implements Callback<LoginResponse> {

    public final LoginFragment fragment;

    public LoginResponseCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

        // The button and loader are reset before any branching, so the user can submit again
        // whatever the outcome, including the error paths that return early.
        fragment.loaderView.clearAnimation();
        fragment.loaderView.setVisibility(View.INVISIBLE);
        fragment.loginButton.setVisibility(View.VISIBLE);
        fragment.loginButton.setEnabled(true);

        if (response.isSuccessful()) {

            // The body is assumed non-null on an HTTP success, and the server's own success flag
            // still decides between a login and a rejection.
            if (response.body().getSuccess()) {

                try {

                    // Attaching the saved FCM token to the analytics device context is best
                    // effort, and any exception is swallowed so login still proceeds.
                    DavaiApplication.analyticsClient.getAnalyticsContext().device().putDeviceToken(DavaiApplication.preferences.getString("fcmToken", ""));

                } catch (Exception e) {

                }

                // The stored user id is the trimmed text the user typed, not a value from the
                // response.
                String userId = fragment.userIdInput.getText().toString().trim();

                SharedPreferences.Editor editor = DavaiApplication.preferences.edit();

                editor.putString("userId", userId);

                editor.apply();

                UserProfile profile = response.body().getContent().getProfile();

                Gson gson = new Gson();

                SharedPreferences.Editor editor_profile = DavaiApplication.preferences.edit();

                editor_profile.putString("profile", gson.toJson(profile));

                editor_profile.apply();

                String accessToken = response.body().getContent().getAccessToken();

                String refreshToken = response.body().getContent().getRefreshToken();

                SharedPreferences.Editor editor_2 = DavaiApplication.preferences.edit();

                editor_2.putString("access_token", accessToken);

                editor_2.putString("refresh_token", refreshToken);

                editor_2.apply();

                // A null profile name marks an account without a completed profile. The untrimmed
                // phone text is passed to signup, unlike the trimmed value stored above.
                if (response.body().getContent().getProfile().getName() == null) {

                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", fragment.userIdInput.getText().toString());

                    // A navigation failure, for example when the fragment is no longer attached to
                    // this destination, is ignored and leaves the user on the login screen.
                    try {
                        NavHostFragment.findNavController(fragment).navigate(R.id.action_loginFragment_to_signupScreen, bundle, null);
                    } catch (Exception e) {

                    }
                } else {

                    // The profile is read back from the preferences written just above. apply()
                    // updates the in-memory values at once, so this read sees the new JSON.
                    UserProfile profile_1 = gson.fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
                    // The business counts as new only when its creation time, reduced to start of
                    // day, equals today's start-of-day millis as given by AppUtils.
                    boolean isNew = AppUtils.toStartOfDayMillis(profile_1.getBusiness().getCreatedAt()) == AppUtils.getTodayMillis();

                    boolean canShow = false;

                    // The tour may show only when "app_tour" is false or not yet stored.
                    if (!(DavaiApplication.preferences.getBoolean("app_tour", false)))
                        canShow = true;

                    if (isNew && canShow) {

                        Intent intent = new Intent(fragment.getActivity(), AppTourActivity.class);
                        intent.putExtra("page", "signup");
                        // Clearing the task means the back button cannot return to login from the
                        // tour.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        fragment.getActivity().startActivity(intent);
                        fragment.getActivity().finish();

                    } else {
                        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), HomeActivity.class));
                        fragment.getActivity().finish();
                    }


                }


            } else {

                // The server rejected the credentials in a normal response, so its message is
                // shown inline.
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.errorView.setText(response.body().getMessage());

                LoginFragment.reportLoginFailure(fragment, response.body().getMessage());

            }

        } else if (response.errorBody() != null) {

            Gson gson = new Gson();

            ApiError apiError = null;

            try {
                apiError = gson.fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (Exception e) {

            }

            // An error body that cannot be parsed into ApiError falls back to a generic dialog,
            // and retrying resubmits the same login through LoginFragment.submitLogin.
            if (apiError == null) {

                fragment.showErrorDialog(new APIException());

                fragment.retryCallback = new BaseFragment.RetryCallback() {
                    @Override
                    public void retry() {
                        LoginFragment.submitLogin(fragment);
                    }
                };

                LoginFragment.reportLoginFailure(fragment, "Something went wrong");

                // The early return keeps the generic failure from also reaching the inline error
                // path below.
                return;
            }

            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.errorView.setText(apiError.getMessage());

            LoginFragment.reportLoginFailure(fragment, apiError.getMessage());

            // An inactive account, matched case-insensitively on the error code, is sent to the
            // reactivation screen after the message is shown.
            if ("user_inactive".equalsIgnoreCase(apiError.getCode()))
                NavHostFragment.findNavController(fragment).navigate(R.id.action_loginFragment_to_accountReactivateScreen, null, null);

        } else {

            // This is an unsuccessful response with no error body. It is treated like an
            // unparsable one.
            fragment.showErrorDialog(new APIException());

            fragment.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    LoginFragment.submitLogin(fragment);
                }
            };

            LoginFragment.reportLoginFailure(fragment, "Something went wrong");

        }

    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {

        fragment.loaderView.clearAnimation();
        fragment.loaderView.setVisibility(View.INVISIBLE);
        fragment.loginButton.setVisibility(View.VISIBLE);
        fragment.loginButton.setEnabled(true);

        // Only no connectivity, a socket timeout or an APIException gets the retryable dialog. Any
        // other throwable shows a toast with its message or a fallback text.
        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof APIException) {

            fragment.showErrorDialog(t);

            fragment.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    LoginFragment.submitLogin(fragment);
                }
            };

        } else {

            Toast.makeText(fragment.getActivity(), t.getMessage() != null ? t.getMessage() : "Something went wrong", Toast.LENGTH_SHORT).show();

        }

        // Reported for every transport failure, so the message passed here may be null.
        LoginFragment.reportLoginFailure(fragment, t.getMessage());

    }
}
