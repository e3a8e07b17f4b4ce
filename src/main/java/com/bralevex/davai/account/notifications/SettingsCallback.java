/*
 * Handles one page of the notification list request for NotificationsScreen, appending results to
 * the screen's shared list and adapter. Every path stops the pull-to-refresh spinner. The loader
 * overlay is hidden here except after a successful load with updateCount set, where a follow-up
 * count request goes to NotificationsResponseCallback. Errors split three ways: a false success
 * flag or an HTTP error with no error body shows the screen's error dialog, an HTTP error with a
 * body shows a toast, and a transport failure fills the connectivity view.
 */
package com.bralevex.davai.account.notifications;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.notifications.NotificationListResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsCallback implements Callback<NotificationListResponse> {

    public final NotificationsScreen screen;

    /**
     * When true, a successful load chains the unread count request instead of hiding the loader.
     */
    public final boolean updateCount;

    public SettingsCallback(NotificationsScreen screen, boolean onCount) {

        this.screen = screen;
        this.updateCount = onCount;
    }

    @Override
    public void onResponse(@NonNull Call<NotificationListResponse> call, @NonNull Response<NotificationListResponse> response) {

        screen.binding.srlOrders.setRefreshing(false);

        if (response.isSuccessful()) {

            if (response.body().getSuccess()) {
                screen.totalCount = response.body().getContent().getCount();

                // A count of zero shows the empty-list view instead, and nothing is appended in
                // that case.
                if (screen.totalCount > 0) {

                    int oldSize = screen.notifications.size();
                    screen.notifications.addAll(response.body().getContent().getNotifications());

                    // The adapter is only created on page 1 and later pages reuse it, so the
                    // screen's page counter must be 1 whenever no adapter exists yet.
                    if (screen.page == 1) {

                        screen.adapter = new NotificationsAdapter(screen.notifications, screen.getActivity(), screen.markReadListener);

                        screen.binding.rvNotif.setAdapter(screen.adapter);

                    }


                    // Notifies only the appended range: with 10 items held and 5 received,
                    // positions 10 to 14 are inserted.
                    screen.adapter.notifyItemRangeInserted(oldSize, screen.notifications.size() - oldSize);

                } else {

                    screen.binding.rvNotif.setVisibility(View.GONE);

                    screen.binding.layoutEmptyList.setVisibility(View.VISIBLE);

                }

                if (updateCount) {

                    com.bralevex.davai.util.Helpers.api(screen.getActivity())
                            .notificationCount().enqueue(new NotificationsResponseCallback(screen));

                } else {

                    screen.binding.ivLoader.clearAnimation();

                    screen.binding.loaderLayout.setVisibility(View.GONE);


                }

            } else {

                screen.binding.ivLoader.clearAnimation();

                screen.binding.loaderLayout.setVisibility(View.GONE);

                screen.showErrorDialog(new APIException());

            }

        } else {

            screen.binding.ivLoader.clearAnimation();

            screen.binding.loaderLayout.setVisibility(View.GONE);

            if (response.errorBody() != null) {

                Gson gson = new Gson();

                ApiError error;
                try {
                    // A body that is not valid JSON for ApiError falls back to the generic
                    // message.
                    error = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                } catch (JsonParseException e) {
                    error = null;
                }

                Toast.makeText(screen.getActivity(), error != null ? error.getMessage() : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            } else {

                screen.showErrorDialog(new APIException());

                // Storing a retry listener built from this callback lets a retry repeat the load
                // with the same updateCount.
                screen.retryCallback = new RetryListener(this);


            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<NotificationListResponse> call, @NonNull Throwable t) {
        screen.binding.ivLoader.clearAnimation();

        screen.binding.loaderLayout.setVisibility(View.GONE);

        screen.binding.srlOrders.setRefreshing(false);

        // Only these three exception types update the connectivity view; any other failure just
        // hides the loaders.
        if (t instanceof NoConnectivityException) {

            screen.binding.connectivityView.setVisibility(View.VISIBLE);

            screen.binding.tvError.setText("Connection Error");

            screen.binding.tvMsg.setText("Please check your internet connectivity and try again");

        } else if (t instanceof SocketTimeoutException) {

            screen.binding.connectivityView.setVisibility(View.VISIBLE);

            screen.binding.tvError.setText("Request Timeout");

            screen.binding.tvMsg.setText("The request has timed out. Please try again.");

        } else if (t instanceof APIException) {

            screen.binding.connectivityView.setVisibility(View.VISIBLE);

            screen.binding.tvError.setText("Oops!");

            screen.binding.tvMsg.setText("Something went wrong. Please try again.");

        }

    }
}
