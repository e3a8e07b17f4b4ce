/*
 * Lists the signed-in user's support tickets. It parses the saved profile JSON from the app
 * preferences and uses its email to fetch tickets from the ticket API, then refills a list shared
 * with ComplaintListAdapter. The fragment passes itself to the adapter as listener. The delete
 * flow (DeleteClickListener, DeleteConfirmListener, DeleteResponseCallback) casts back to this
 * fragment and uses its binding, spinAnimation, hideLoader and loadTickets. Tickets reload from
 * onViewCreated, from every onResume and after a successful delete.
 */
package com.bralevex.davai.complaint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.complaint.FreshdeskTicket;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.databinding.PageLayoutBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintFragment extends BaseFragment implements ComplaintListAdapter.ComplaintListListener {

    /**
     * Read by the floating action button's no-op click handler.
     */
    public static final int DEFAULT_VALUE = 0;
    public PageLayoutBinding binding;
    public Animation spinAnimation;
    /**
     * This instance is shared with the adapter and is only mutated in place, so the adapter sees
     * each refill.
     */
    public List<FreshdeskTicket> tickets;
    public ComplaintListAdapter adapter;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = PageLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity();
        // When parsing the stored profile yields null, no request is made and the list stays as it
        // is.
        UserProfile profile = new Gson().fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
        if (profile != null) {
            profile.getBusiness().setCreatedAt("2021-05-07T12:00:34.306509+05:30");
            loadTickets(profile.getEmail());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This list must exist before loadTickets runs and before the adapter wraps it, because
        // the async response fills this very instance.
        tickets = new ArrayList<>();
        spinAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        getActivity();
        UserProfile profile = new Gson().fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
        if (profile != null) {
            profile.getBusiness().setCreatedAt("2021-05-07T12:00:34.306509+05:30");
            loadTickets(profile.getEmail());
        }

        // Passing this satisfies ComplaintListListener. DeleteConfirmListener later casts the
        // adapter's listener back to ComplaintFragment.
        adapter = new ComplaintListAdapter(tickets, getActivity(), this, this);
        binding.recyclerTicket.setAdapter(adapter);
        binding.recyclerTicket.setHasFixedSize(true);
        binding.recyclerTicket.setItemAnimator(null);

        view.findViewById(R.id.floating_action_button).setOnClickListener(NoOpClickListener.INSTANCE);

        binding.ivBack.setOnClickListener(new ComplaintBackListener(this));
    }

    /**
     * Shows the spinning loader and requests tickets for the given email. Success replaces the
     * list and notifies the adapter. Failure shows a toast. Every outcome hides the loader overlay
     * and leaves the spinner image invisible.
     */
    public final void loadTickets(String email) {
        binding.rlLoader.setVisibility(View.VISIBLE);
        binding.ivLoader.setAnimation(spinAnimation);
        getActivity();
        com.bralevex.davai.util.Helpers.ticketsApi().getTickets(email, "description").enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Gson gson = new Gson();
                hideLoader(ComplaintFragment.this);
                if (response.isSuccessful()) {
                    binding.ivLoader.clearAnimation();
                    // Besides hideLoader removing the overlay, the spinner view itself is made
                    // invisible.
                    binding.ivLoader.setVisibility(View.INVISIBLE);
                    tickets.clear();
                    Type accountDataTableType = new TypeToken<List<FreshdeskTicket>>() {
                    }.getType();
                    // The JsonArray is turned back into text and parsed with a TypeToken so Gson
                    // knows the List element type.
                    tickets.addAll((Collection<? extends FreshdeskTicket>) gson.fromJson(response.body().toString(), accountDataTableType));
                    adapter.notifyDataSetChanged();
                } else {
                    binding.ivLoader.clearAnimation();
                    binding.ivLoader.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                hideLoader(ComplaintFragment.this);
                binding.ivLoader.clearAnimation();
                binding.ivLoader.setVisibility(View.INVISIBLE);
                Toast.makeText(getActivity(), "Couldn't process your request.", Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Static so that DeleteResponseCallback can stop this fragment's loader without holding the
     * binding.
     */
    public static void hideLoader(ComplaintFragment fragment) {
        fragment.binding.ivLoader.clearAnimation();
        fragment.binding.rlLoader.setVisibility(View.GONE);
    }

    @Override
    public String getScreenName() {
        return "Complaints";
    }

}
