/*
 * Handles the delete result for the ticket list. The loader is hidden first on every path. Success
 * re-reads the stored profile and reloads the list, then confirms with a toast. A non-success
 * response or a network failure shows an error toast instead.
 */
package com.bralevex.davai.complaint;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.api.models.login.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteResponseCallback implements Callback<JsonObject> {
    public final ComplaintFragment fragment;

    public DeleteResponseCallback(ComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        ComplaintFragment.hideLoader(fragment);
        if (response.isSuccessful()) {
            ComplaintFragment complaintFragment = fragment;
            complaintFragment.getActivity();
            UserProfile profile = new Gson().fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
            if (profile != null) {
                profile.getBusiness().setCreatedAt("2021-05-07T12:00:34.306509+05:30");
                // loadTickets shows the loader again right after it was hidden, and its own
                // callback clears it once the refreshed list arrives.
                complaintFragment.loadTickets(profile.getEmail());
            }
            Toast.makeText(fragment.getActivity(), "Ticket delete successfully.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        ComplaintFragment.hideLoader(fragment);
        Toast.makeText(fragment.getActivity(), "Couldn't process your request.", Toast.LENGTH_SHORT).show();
    }
}
