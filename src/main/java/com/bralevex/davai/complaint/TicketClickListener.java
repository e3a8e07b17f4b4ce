/*
 * Holds one ticket from construction onward. On a tap it copies the ticket's id, requester id,
 * subject, description text, creation time and status into a Bundle, then navigates from the
 * adapter's fragment along the list-to-details action.
 */
package com.bralevex.davai.complaint;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.complaint.FreshdeskTicket;

/**
 * Row tap on the ticket list: opens the ticket's conversation with the arguments
 * ComplaintDetailsFragment reads.
 */
public final class TicketClickListener implements View.OnClickListener {
    public final ComplaintListAdapter adapter;
    public final FreshdeskTicket ticket;

    public TicketClickListener(ComplaintListAdapter adapter, FreshdeskTicket ticket) {
        this.adapter = adapter;
        this.ticket = ticket;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("ticketId", ticket.getId());
        bundle.putLong("fduserId", ticket.getRequesterId());
        bundle.putString("fdSubject", ticket.getSubject());
        bundle.putString("fdDescription", ticket.getDescriptionText());
        bundle.putString("fdCreateDate", ticket.getCreatedAt());
        bundle.putInt("fdStatus", ticket.getStatus());
        // findNavController throws if that fragment is not inside a navigation host; the values
        // are read from the ticket at click time, not at construction.
        NavHostFragment.findNavController(adapter.fragment).navigate(R.id.action_complaintFragment_to_complaintDetailsFragment, bundle);
    }
}
