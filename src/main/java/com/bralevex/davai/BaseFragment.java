package com.bralevex.davai;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;

/**
 * Base of the app's screens: a name for analytics and the generic error dialog, whose Retry runs
 * the screen's retryCallback.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Repeats the request that failed. Screens often set it after calling showErrorDialog, so it is
     * read when Retry is pressed.
     */
    public RetryCallback retryCallback;

    public abstract String getScreenName();

    public void showErrorDialog(Throwable t) {
        if (getActivity() == null) return;
        // Connectivity and API errors carry their own text; anything else gets the generic one.
        String message = (t instanceof NoConnectivityException || t instanceof APIException)
                ? t.getMessage() : new APIException().getMessage();
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Retry", (dialog, which) -> {
                    if (retryCallback != null) retryCallback.retry();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public interface RetryCallback {
        void retry();
    }
}
