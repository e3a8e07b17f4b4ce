/*
 * Shows one support ticket and its conversation thread, and lets the user reply. The navigation
 * arguments supply the ticket id, user id, subject, description, creation date and numeric status.
 * Conversations are fetched from the ticket API as a JSON array and refilled into a list that the
 * message adapter shares. ComplaintDetailsReplyListener sends replies, and ReplyResponseCallback
 * then calls loadConversations again with scrolling enabled. Both helpers rely on this fragment's
 * public binding, spinAnimation, ticketId and userId fields.
 */
package com.bralevex.davai.complaint;

import android.os.Bundle;
import android.text.Html;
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
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.complaint.FreshdeskTicket;
import com.bralevex.davai.databinding.ComplaintDetailsBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintDetailsFragment extends BaseFragment {

    public ComplaintDetailsBinding binding;

    /**
     * The adapter gets this same list instance and it is only cleared and refilled in place, so
     * replacing the reference would leave the adapter showing stale rows.
     */
    public List<FreshdeskTicket.TicketConversation> conversations = new ArrayList<>();
    public MessageAdapter messageAdapter;
    public long ticketId = 0L;
    public long userId = 0;
    public Animation spinAnimation;
    /**
     * loadConversations sets this, and the response callback reads it later. Whichever call came
     * last decides whether the list scrolls.
     */
    public boolean scrollToBottom = false;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = ComplaintDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        spinAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        // Bundle.getLong returns 0 when the key is absent. getArguments() must not be null here,
        // or the call throws.
        ticketId = getArguments().getLong("ticketId");
        userId = getArguments().getLong("fduserId");
        binding.cartLabel.setText("Token No. " + ticketId);

        binding.tvComplaintName.setText(Html.fromHtml("<font color=" + getResources().getColor(R.color.black) + "><b>Subject: </b></font>" + getArguments().getString("fdSubject")));
        binding.tvComplaintDiscription.setText(Html.fromHtml("<font color=" + getResources().getColor(R.color.black) + "><b>Description: </b></font>" + getArguments().getString("fdDescription")));
        binding.ticketDate.setText(Html.fromHtml("<font color=" + getResources().getColor(R.color.black) + "><b>Create Date. </b></font>" + AppUtils.formatIsoDateTime(getArguments().getString("fdCreateDate"))));
        // Maps the status code to a label: 1 Reopen, 2 Open, 3 Pending, 4 Resolved, 5 Closed, 6
        // Waiting on customer. Any other value, such as 7 or 0, shows "Waiting on third party".
        binding.status.setText(Html.fromHtml("<font color=" + getResources().getColor(R.color.black) + "><b>Status: </b></font>" +
                (getArguments().getInt("fdStatus") == 1 ? "Reopen" :
                        getArguments().getInt("fdStatus") == 2 ? "Open" :
                                getArguments().getInt("fdStatus") == 3 ? "Pending" :
                                        getArguments().getInt("fdStatus") == 4 ? "Resolved" :
                                                getArguments().getInt("fdStatus") == 5 ? "Closed" :
                                                        getArguments().getInt("fdStatus") == 6 ? "Waiting on customer" :
                                                                "Waiting on third party")));

        // A closed ticket (status 5) hides the reply input and shows the closed footer instead.
        // Every other status keeps the input visible.
        if (getArguments().getInt("fdStatus") == 5) {
            binding.bottomChatClose.setVisibility(View.VISIBLE);
            binding.bottomChat.setVisibility(View.GONE);
        } else {
            binding.bottomChat.setVisibility(View.VISIBLE);
            binding.bottomChatClose.setVisibility(View.GONE);
        }

        // The request is only enqueued here. Retrofit delivers the response later on the main
        // thread, after the adapter below has been created, so the callback can safely notify it.
        loadConversations(ticketId, false);
        messageAdapter = new MessageAdapter(conversations, getActivity(), userId);
        binding.recyclerTicket.setAdapter(messageAdapter);
        binding.recyclerTicket.setHasFixedSize(true);
        binding.recyclerTicket.setItemAnimator(null);

        binding.ivBack.setOnClickListener(new ComplaintDetailsBackListener(this));

        binding.sendButton.setOnClickListener(new ComplaintDetailsReplyListener(this));
    }

    /**
     * Shows the spinning loader and fetches the conversations endpoint, e.g. ticket 42 gives
     * "v2/tickets/42/conversations". On success it swaps the list contents and optionally scrolls
     * to the end. On failure it hides the loader and shows a toast.
     */
    public final void loadConversations(long ticketId, boolean scrollToBottom) {
        this.scrollToBottom = scrollToBottom;
        String endPoint = "v2/tickets/" + ticketId + "/conversations";
        binding.rlLoader.setVisibility(View.VISIBLE);
        binding.ivLoader.setAnimation(spinAnimation);
        getActivity();
        com.bralevex.davai.util.Helpers.ticketsApi().getTicketsDeatails(endPoint).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Gson gson = new Gson();
                hideLoader(ComplaintDetailsFragment.this);
                if (response.isSuccessful()) {
                    conversations.clear();
                    // A TypeToken is needed because Gson cannot recover the generic element type
                    // of List from a plain class literal.
                    Type ticketType = new TypeToken<List<FreshdeskTicket.TicketConversation>>() {
                    }.getType();
                    conversations.addAll((Collection<? extends FreshdeskTicket.TicketConversation>) gson.fromJson(response.body().toString(), ticketType));
                    messageAdapter.notifyDataSetChanged();
                    if (ComplaintDetailsFragment.this.scrollToBottom) {
                        binding.recyclerTicket.smoothScrollToPosition(conversations.size());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                hideLoader(ComplaintDetailsFragment.this);
                Toast.makeText(getActivity(), "Couldn't process your request.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static so that ReplyResponseCallback can stop the loader too. It clears the spin animation
     * and removes the overlay.
     */
    public static void hideLoader(ComplaintDetailsFragment fragment) {
        fragment.binding.ivLoader.clearAnimation();
        fragment.binding.rlLoader.setVisibility(View.GONE);
    }

    @Override
    public String getScreenName() {
        return "Complaint Details";
    }

}
