/*
 * Shows the user's tickets in a RecyclerView, one row each, filled in onBindViewHolder with the
 * ticket id, subject, description, formatted creation date and a status name picked from the
 * numeric status. Each bind also hangs a tap listener and a delete listener on the row, both built
 * with this adapter and that row's ticket.
 */
package com.bralevex.davai.complaint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.complaint.FreshdeskTicket;

import java.util.List;

/**
 * Lists the user's tickets. A row tap opens the ticket's conversation; the delete icon asks for
 * confirmation first (DeleteClickListener).
 */
public class ComplaintListAdapter extends RecyclerView.Adapter<ComplaintListAdapter.TicketViewHolder> {

    /**
     * The caller's list is held as passed and read on every bind and count, so changes to it show
     * only after a notify call.
     */
    public List<FreshdeskTicket> tickets;
    public ComplaintListListener listener;
    public Fragment fragment;

    public ComplaintListAdapter(List<FreshdeskTicket> tickets, Context context, ComplaintListListener listener, Fragment fragment) {
        this.tickets = tickets;
        this.listener = listener;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = com.bralevex.davai.util.Snippets.inflate(parent, R.layout.adapter_complaint_items, parent, false);
        return new TicketViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TicketViewHolder holder, int position) {
        // Status 1 to 6 map to their names; any other value, such as 0 or 7, falls through to
        // "Waiting on third party", while 4 gives "Resolved".
        FreshdeskTicket ticket = tickets.get(position);
        View root = holder.binding.getRoot();
        ((TextView) root.findViewById(R.id.ticket_no)).setText("Token No. " + ticket.getId());
        ((TextView) root.findViewById(R.id.tv_complaint_name)).setText(ticket.getSubject());
        ((TextView) root.findViewById(R.id.tv_complaint_discription)).setText(ticket.getDescriptionText());
        ((TextView) root.findViewById(R.id.ticket_date)).setText(AppUtils.formatIsoDateTime(ticket.getCreatedAt()));
        // The same status names as the details screen.
        ((TextView) root.findViewById(R.id.status)).setText(ticket.getStatus() == 1 ? "Reopen" :
                ticket.getStatus() == 2 ? "Open" :
                        ticket.getStatus() == 3 ? "Pending" :
                                ticket.getStatus() == 4 ? "Resolved" :
                                        ticket.getStatus() == 5 ? "Closed" :
                                                ticket.getStatus() == 6 ? "Waiting on customer" :
                                                        "Waiting on third party");

        // New listeners are set on every bind, so a recycled row drops the ones for its previous
        // ticket and acts on the current one.
        root.findViewById(R.id.iv_delete).setOnClickListener(new DeleteClickListener(this, ticket));
        root.setOnClickListener(new TicketClickListener(this, ticket));
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    /**
     * Only the binding is kept; bind looks the row's views up by id on its root each time.
     */
    public class TicketViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public TicketViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The screen that owns the list; the delete confirmation reaches it through this reference.
     */
    public interface ComplaintListListener {
    }
}
