/*
 * Click handler for the details screen's send button. It validates the typed message, builds a
 * ReplyRequest with the fragment's user id, shows the loader and posts the reply, handing the
 * result to ReplyResponseCallback.
 */
package com.bralevex.davai.complaint;

import android.view.View;
import android.widget.Toast;

import com.bralevex.davai.api.models.complaint.ReplyRequest;

public final class ComplaintDetailsReplyListener implements View.OnClickListener {
    public final ComplaintDetailsFragment detailsFragment;

    public ComplaintDetailsReplyListener(ComplaintDetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    @Override
    public final void onClick(View view) {
        ComplaintDetailsFragment fragment = detailsFragment;
        // Text that is empty or only whitespace is rejected with a toast. Any accepted message is
        // sent untrimmed.
        if (fragment.binding.message.getText().toString().trim().isEmpty()) {
            Toast.makeText(fragment.getActivity(), "Enter message", Toast.LENGTH_SHORT).show();
        } else {
            long ticketId = fragment.ticketId;
            String message = fragment.binding.message.getText().toString();
            long userId = fragment.userId;
            // For example, ticket 42 gives "v2/tickets/42/reply".
            String endPoint = "v2/tickets/" + ticketId + "/reply";
            ReplyRequest request = new ReplyRequest();
            request.setMessage(message);
            request.setUserId(userId);
            // The loader stays up after this click and is cleared by the callback. On success it
            // is cleared through the reload in loadConversations.
            fragment.binding.rlLoader.setVisibility(View.VISIBLE);
            fragment.binding.ivLoader.setAnimation(fragment.spinAnimation);
            fragment.getActivity();
            com.bralevex.davai.util.Helpers.ticketsApi().sendReply(endPoint, request).enqueue(new ReplyResponseCallback(fragment));
        }
    }
}
