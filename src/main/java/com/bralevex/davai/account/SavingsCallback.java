/*
 * Handles the result of the Retrofit savings request and updates SavingsScreen's views and fields.
 * Every outcome first hides the loading state and stops the pull-to-refresh spinner. Failures and
 * error bodies reuse emailText and phoneText as a title and a message. A successful response
 * reports analytics, stores the total in pageThreshold and appends transactions to the screen's
 * shared savings list. A response with no error body shows an error dialog and registers a retry
 * that reloads savings.
 */
package com.bralevex.davai.account;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.api.models.savings.SavingsResponse;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavingsCallback implements Callback<SavingsResponse> {
    public final SavingsScreen screen;

    public SavingsCallback(SavingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call<SavingsResponse> call, Throwable th) {
        SavingsScreen.hideLoading(this.screen);
        this.screen.binding.refreshLayout.setRefreshing(false);
        // Only these three failure types change the views; any other Throwable just leaves the
        // screen with loading hidden.
        if (th instanceof NoConnectivityException) {
            this.screen.binding.contentLayout.setVisibility(View.VISIBLE);
            this.screen.binding.emailText.setText("Connection Error");
            this.screen.binding.phoneText.setText("Please check your internet connectivity and try again");
        } else if (th instanceof SocketTimeoutException) {
            this.screen.binding.contentLayout.setVisibility(View.VISIBLE);
            this.screen.binding.emailText.setText("Request Timeout");
            this.screen.binding.phoneText.setText("The request has timed out. Please try again.");
        } else if (th instanceof APIException) {
            this.screen.binding.contentLayout.setVisibility(View.VISIBLE);
            this.screen.binding.emailText.setText("Oops!");
            this.screen.binding.phoneText.setText("Something went wrong. Please try again.");
        }
    }

    @Override
    public void onResponse(Call<SavingsResponse> call, Response<SavingsResponse> response) {
        SavingsScreen.hideLoading(this.screen);
        this.screen.binding.refreshLayout.setRefreshing(false);
        if (response.isSuccessful()) {
            // A successful HTTP response whose body reports success as false changes nothing
            // further on screen.
            if (response.body().getSuccess()) {

                AnalyticsTracker analyticsTracker = this.screen.analyticsTracker;
                this.screen.getActivity();
                // The stored screen name is read before "screens" is overwritten below, so the
                // tracker receives the value saved before this response.
                String screens = DavaiApplication.preferences.getString("screens", "");

                List<SavingsResponse.SavingsTransaction> records = response.body().getContent().getTransactions();
                UserProfile profile = this.screen.binding.profile;
                analyticsTracker.trackSavings(screens, records, profile);


                this.screen.getActivity();
                // "screens" is written twice, first "Savings" and then "SavingScreen" at the end
                // of this branch, so "SavingScreen" is the value kept.
                DavaiApplication.preferences.edit().putString("screens", "Savings").apply();
                this.screen.pageThreshold = response.body().getContent().getCount();
                // A count of 0 shows the empty footer and hides the list, even when earlier pages
                // were loaded.
                if (response.body().getContent().getCount().intValue() > 0) {
                    this.screen.binding.itemsList.setVisibility(View.VISIBLE);
                    this.screen.binding.footerLayout.setVisibility(View.GONE);
                    this.screen.savings.addAll(response.body().getContent().getTransactions());
                    // Page 1 creates the adapter over the screen's savings list. Later pages reuse
                    // it and see the appended rows because it holds the same list, so a page above
                    // 1 needs an adapter made earlier.
                    if (this.screen.currentPage == 1) {
                        this.screen.savingsAdapter = new SavingsAdapter(this.screen.savings, this.screen.getActivity());
                        this.screen.binding.itemsList.setAdapter(this.screen.savingsAdapter);
                    }
                    this.screen.savingsAdapter.notifyDataSetChanged();
                } else {
                    this.screen.binding.itemsList.setVisibility(View.GONE);
                    this.screen.binding.footerLayout.setVisibility(View.VISIBLE);
                }
                this.screen.getActivity();
                DavaiApplication.preferences.edit().putString("screens", "SavingScreen").apply();
            }
        } else if (response.errorBody() != null) {
            ApiError apiError = null;
            try {
                apiError = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (JsonParseException e) {
                // The error body is not JSON; the generic message is shown below.
            }
            this.screen.binding.contentLayout.setVisibility(View.VISIBLE);
            this.screen.binding.emailText.setText("Oops!");
            this.screen.binding.phoneText.setText(apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.");
        } else {
            // An unsuccessful response with no error body shows a generic APIException dialog, and
            // the retry callback stored afterwards calls loadSavings for this screen.
            this.screen.showErrorDialog(new APIException());
            this.screen.retryCallback = new BaseFragment.RetryCallback() {

                @Override
                public void retry() {
                    SavingsScreen.loadSavings(SavingsCallback.this.screen);
                }
            };
        }
    }
}
