/*
 * Receives the state-list reply requested by SignupScreen.loadStates and writes the outcome back
 * into that screen. Both callbacks hide the screen's state loader first; a successful reply
 * replaces screen.states with a placeholder entry followed by the server's states and installs a
 * new StateListAdapter on the spinner. Errors with a body show their message on the error line,
 * while errors without one and transport failures show a dialog and register a
 * StatesRetryListener, which calls loadStates again with the stored context.
 */
package com.bralevex.davai.signup;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.address.StateListAdapter;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.address.StateListResponse;
import com.bralevex.davai.api.models.address.StateListResponse.StateItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StatesCallback implements Callback<StateListResponse> {

    public final SignupScreen screen;
    /**
     * Context handed to the adapter and reused on retry.
     */
    public final Context context;

    public StatesCallback(SignupScreen screen, Context context) {
        this.screen = screen;
        this.context = context;
    }

    @Override
    public void onResponse(Call<StateListResponse> call, Response<StateListResponse> response) {

        screen.binding.ivLoader2.clearAnimation();
        screen.binding.rlLoader.setVisibility(View.GONE);
        if(response.isSuccessful()) {
            // A 2xx reply whose body reports failure changes nothing beyond hiding the loader.
            if(response.body().getSuccess()) {
                screen.states = new ArrayList<>();

                // The placeholder must stay at index 0, since SignupScreen.defaultIndex, the
                // initial selectedState and validateForm all rely on it.
                screen.states.add(new StateItem("Select State"));
                screen.states.addAll(response.body().getContent().getStates());
                screen.stateAdapter =  new StateListAdapter(context, screen.states);
                screen.binding.spinner.setAdapter(screen.stateAdapter);
            }
        }else {
            if(response.errorBody() != null) {
                ApiError error;
                try {
                    error = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                } catch (JsonParseException e) {
                    error = null;
                }
                screen.errorText.setVisibility(View.VISIBLE);
                screen.errorText.setText(error != null ? error.getMessage() : "Something went wrong. Please try again.");
            } else {
                screen.showErrorDialog(new APIException());
                screen.retryCallback = new StatesRetryListener(this);
            }
        }
    }

    @Override
    public void onFailure(Call<StateListResponse> call, Throwable t) {
        screen.binding.ivLoader2.clearAnimation();
        screen.binding.rlLoader.setVisibility(View.GONE);
        screen.showErrorDialog(t);
        screen.retryCallback = new StatesRetryListener(this);
    }
}
