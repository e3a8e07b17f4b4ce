/*
 * Handles the server reply to a cancel-return request made from CancelReturnRequestScreen, and
 * hides that screen's loader first on every path. A successful reply sends an analytics event with
 * the saved screen trail, the order number and the HTTP status message, then navigates to the
 * cancel progress screen with the order number as an argument. An error reply shows the server's
 * message as a toast when its body parses, or an error dialog otherwise. Connectivity, timeout,
 * API and other failures show an error dialog and set a retry callback that reruns
 * cancelSelectedReturns on the same screen.
 */
package com.bralevex.davai.myorders.returns;

import android.os.Bundle;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.segment.analytics.Properties;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;

import java.net.SocketTimeoutException;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelReturnCallback implements Callback<ResponseBody> {

    public final CancelReturnRequestScreen screen;

    public CancelReturnCallback(CancelReturnRequestScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The loader is hidden before branching so it goes away whatever the outcome.
        CancelReturnRequestScreen.hideLoader(screen);
        if (response.isSuccessful()) {
            Bundle args = new Bundle();
            args.putString("orderNumber", screen.orderNumber);
            CancelReturnRequestScreen currentScreen = screen;
            AnalyticsTracker tracker = currentScreen.helper;
            currentScreen.getActivity();
            // The "screens" preference defaults to an empty string, so the event is still sent
            // when no screen trail has been saved.
            String screens = DavaiApplication.preferences.getString("screens", "");
            // This is the HTTP reason phrase from the raw OkHttp response, not a field of the
            // body, and it can be empty, as with HTTP/2 replies.
            String status = response.raw().message();
            String orderNumber = screen.orderNumber;
            // The check sits outside the try, so a missing tracker throws here and the navigation
            // below is never reached.
            Objects.requireNonNull(tracker);
            Properties properties = new Properties();
            // Any exception while building or sending the event is swallowed, so analytics
            // problems do not stop the navigation below.
            try {
                properties.put(tracker.screensKey, screens);
                properties.put(tracker.orderNumberKey, orderNumber);
                properties.put(tracker.statusKey, status);
                DavaiApplication.analytics.track(tracker.cancelReturnEvent, properties, tracker.options);
            } catch (Exception e) {}
            // Navigation runs after tracking, and the args bundle carries the order number to the
            // progress screen.
            NavHostFragment
                    .findNavController(screen)
                    .navigate(
                            R.id.action_cancelReturnRequestScreen_to_cancelReturnRequestProgressScreen,
                            args,
                            null
                    );
        } else {
            // A non-2xx reply that has a body is treated as a structured server error and parsed
            // into ApiError.
            if (response.errorBody() != null) {
                Gson gson = new Gson();
                ApiError apiError = null;
                try {
                    // Malformed JSON leaves apiError null, and Gson also returns null for an empty
                    // body; both cases land in the dialog branch.
                    apiError = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                } catch (JsonParseException e) {}
                if (apiError != null) {
                    Toast.makeText(screen.getActivity(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // Unlike the no-body case below, this path leaves retryCallback unchanged.
                    screen.showErrorDialog(new APIException());
                }
            } else {
                screen.showErrorDialog(new APIException());
                // The retry is set after the dialog is shown, and it reruns the static
                // cancelSelectedReturns with this same screen.
                screen.retryCallback = new BaseFragment.RetryCallback() {
                    @Override
                    public void retry() {
                        CancelReturnRequestScreen.cancelSelectedReturns(screen);
                    }
                };
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        CancelReturnRequestScreen.hideLoader(screen);
        // Connectivity loss and socket timeouts go to the screen's error dialog, with a retry that
        // sends the cancel again.
        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
            screen.showErrorDialog(t);
            screen.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    CancelReturnRequestScreen.cancelSelectedReturns(screen);
                }
            };
        } else if (t instanceof APIException) {
            screen.showErrorDialog(t);
            screen.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    CancelReturnRequestScreen.cancelSelectedReturns(screen);
                }
            };
        } else {
            if (t instanceof APIException) {
                Toast.makeText(screen.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                // Any other failure also gets the error dialog and a retry of the cancel.
                screen.showErrorDialog(t);
                screen.retryCallback = new BaseFragment.RetryCallback() {
                    @Override
                    public void retry() {
                        CancelReturnRequestScreen.cancelSelectedReturns(screen);
                    }
                };
            }
        }
    }
}
