/*
 * Inflates complaint_details and keeps a direct reference to each view a ticket screen uses: the
 * back button and title label, the complaint's name, description, date and status, the message
 * list, the reply bar with its input, send and close controls, and the loader overlay. inflate
 * builds the layout detached, adds it to the parent only when asked, then looks up each view by id
 * on the new root and hands them to the constructor in field order. Callers then read the public
 * fields and show getRoot.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

/**
 * Plain holder for complaint_details: one ticket's header, its conversation and the reply bar.
 */
public final class ComplaintDetailsBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView cartLabel;
    @NonNull
    public final TextView tvComplaintName;
    @NonNull
    public final TextView tvComplaintDiscription;
    @NonNull
    public final TextView ticketDate;
    @NonNull
    public final TextView status;
    @NonNull
    public final RecyclerView recyclerTicket;
    @NonNull
    public final LinearLayout bottomChat;
    @NonNull
    public final EditText message;
    @NonNull
    public final TextView sendButton;
    @NonNull
    public final TextView bottomChatClose;
    @NonNull
    public final RelativeLayout rlLoader;
    @NonNull
    public final ImageView ivLoader;

    /**
     * Takes the views by position, so the argument order must match the field list; swapping two
     * TextView or two ImageView arguments still compiles and wires the wrong view to a field.
     */
    public ComplaintDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView cartLabel,
            @NonNull TextView tvComplaintName, @NonNull TextView tvComplaintDiscription, @NonNull TextView ticketDate,
            @NonNull TextView status, @NonNull RecyclerView recyclerTicket, @NonNull LinearLayout bottomChat,
            @NonNull EditText message, @NonNull TextView sendButton, @NonNull TextView bottomChatClose,
            @NonNull RelativeLayout rlLoader, @NonNull ImageView ivLoader) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.cartLabel = cartLabel;
        this.tvComplaintName = tvComplaintName;
        this.tvComplaintDiscription = tvComplaintDiscription;
        this.ticketDate = ticketDate;
        this.status = status;
        this.recyclerTicket = recyclerTicket;
        this.bottomChat = bottomChat;
        this.message = message;
        this.sendButton = sendButton;
        this.bottomChatClose = bottomChatClose;
        this.rlLoader = rlLoader;
        this.ivLoader = ivLoader;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ComplaintDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent's layout params apply without adding
        // the view; the addView below attaches it only on request, and parent must be non-null in
        // that case.
        View root = inflater.inflate(R.layout.complaint_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast to ConstraintLayout, so the layout's top element must be one; each
        // other view comes straight from findViewById on that root, and an id the layout lacks
        // leaves its field null.
        return new ComplaintDetailsBinding((ConstraintLayout) root, root.findViewById(R.id.iv_back), root.findViewById(R.id.cart_label),
                root.findViewById(R.id.tv_complaint_name), root.findViewById(R.id.tv_complaint_discription),
                root.findViewById(R.id.ticket_date), root.findViewById(R.id.status), root.findViewById(R.id.recycler_ticket),
                root.findViewById(R.id.bottom_chat), root.findViewById(R.id.message), root.findViewById(R.id.send_button),
                root.findViewById(R.id.bottom_chat_close), root.findViewById(R.id.rl_loader), root.findViewById(R.id.iv_loader));
    }
}
