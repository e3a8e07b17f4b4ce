/*
 * Handles the result of posting a reply. On success it clears the input and reloads the
 * conversation with scrolling to the newest message. On error or network failure it hides the
 * loader and shows a toast.
 */
package com.bralevex.davai.complaint;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyResponseCallback implements Callback<JsonObject> {
    public final ComplaintDetailsFragment fragment;

    public ReplyResponseCallback(ComplaintDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            fragment.binding.message.setText("");
            // The loader is not hidden here. loadConversations keeps it up and its callback clears
            // it once the new thread loads.
            fragment.loadConversations(fragment.ticketId, true);
        } else {
            ComplaintDetailsFragment.hideLoader(fragment);
            Toast.makeText(fragment.getActivity(), "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        ComplaintDetailsFragment.hideLoader(fragment);
        Toast.makeText(fragment.getActivity(), "Couldn't process your request.", Toast.LENGTH_SHORT).show();
    }
}
