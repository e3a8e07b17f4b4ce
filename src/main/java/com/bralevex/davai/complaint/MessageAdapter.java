/*
 * Binds each message of a ticket conversation into a row, putting its body and formatted creation
 * time into text views. It also aligns the row's bubble to one side of its RelativeLayout parent
 * by comparing the message's author id with the userId given at construction. The list is read on
 * every bind and count query, so changes to it show only after the owner calls a RecyclerView
 * notify method.
 */
package com.bralevex.davai.complaint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.complaint.FreshdeskTicket;

import java.util.List;

/**
 * Shows a ticket's conversation. The user's own messages (written by userId) sit on the right,
 * the support desk's answers on the left.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    public List<FreshdeskTicket.TicketConversation> conversations;
    public long userId;

    /**
     * The context argument is not stored. The list is kept by reference.
     */
    public MessageAdapter(List<FreshdeskTicket.TicketConversation> conversations, Context context, long userId) {
        this.conversations = conversations;
        this.userId = userId;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = com.bralevex.davai.util.Snippets.inflate(parent, R.layout.adapter_conversation_items, parent, false);
        return new MessageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        FreshdeskTicket.TicketConversation conversation = conversations.get(position);
        View root = holder.binding.getRoot();
        ((TextView) root.findViewById(R.id.conversation)).setText(conversation.getBodyText());
        ((TextView) root.findViewById(R.id.tv_complaint_date)).setText(AppUtils.formatIsoDateTime(conversation.getCreatedAt()));

        View bubble = root.findViewById(R.id.linear_main);
        // The cast requires linear_main to sit directly in a RelativeLayout. Both rules are
        // removed first because a recycled holder keeps the rule from its previous message, and
        // adding END beside an old START would pin the bubble to both edges.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        // For example, with userId 42, a message whose author id is 42 is aligned to the end,
        // while one from author 7 goes to the start.
        params.addRule(conversation.getUserId() == userId ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_START);
        // Setting the params back makes the view lay out again with the changed rules.
        bubble.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public MessageViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
