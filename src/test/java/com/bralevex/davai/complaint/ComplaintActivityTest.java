/*
 * Exercises the support ticket screens hosted in ComplaintActivity: the ticket list, deleting a
 * ticket after a confirm dialog, opening a ticket's conversation, sending a reply, and how a
 * closed ticket looks. openList() runs before each test. It signs in, keeps the server's first
 * ticket, launches the activity and waits until the list shows exactly one bound row. current(),
 * list() and row() then resolve the shown nav destination and its rows, and openTicket() taps the
 * first row and waits for the detail screen to hold a given number of messages.
 */
package com.bralevex.davai.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    ComplaintActivity activity;
    /**
     * This is the server's own ticket object, so later server changes, such as an added
     * conversation, show in its fields.
     */
    State.Ticket ticket;

    /** Contact us starts ComplaintActivity with no extras; the list loads for the profile's email. */
    @Before
    public void openList() throws Exception {
        backend.signIn();
        synchronized (backend.server.state) {
            ticket = backend.server.state.tickets.get(0);
        }
        activity = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        // The wait checks both the count and a bound holder, because row(0) returns null until the
        // RecyclerView has bound that position.
        TestBackend.idleUntil(() -> list().adapter.getItemCount() == 1 && row(0) != null);
    }

    Fragment current() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    ComplaintFragment list() {
        return (ComplaintFragment) current();
    }

    /**
     * Returning null instead of throwing lets row() sit inside idleUntil conditions.
     */
    View row(int i) {
        RecyclerView.ViewHolder holder = list().binding.recyclerTicket.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /** Taps the ticket row and waits for its conversation. */
    ComplaintDetailsFragment openTicket(int messages) throws Exception {
        row(0).performClick();
        // The destination may change before its messages are loaded, so the wait checks the
        // fragment type and the message count together.
        TestBackend.idleUntil(() -> current() instanceof ComplaintDetailsFragment
                && ((ComplaintDetailsFragment) current()).messageAdapter.getItemCount() == messages);
        return (ComplaintDetailsFragment) current();
    }

    @Test
    public void listsMyTicketsAndDeletesOneAfterConfirming() throws Exception {
        assertEquals(ticket.subject, ((TextView) row(0).findViewById(R.id.tv_complaint_name)).getText().toString());
        assertEquals("Open", ((TextView) row(0).findViewById(R.id.status)).getText().toString());

        // Delete opens a confirm dialog, and the dialog's confirm button sends the delete request.
        row(0).findViewById(R.id.iv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        TestBackend.idleUntil(() -> list().adapter.getItemCount() == 0);

        assertEquals("Ticket delete successfully.", ShadowToast.getTextOfLatestToast());
        synchronized (backend.server.state) {
            assertTrue(backend.server.state.tickets.isEmpty());
        }
    }

    @Test
    public void opensConversationAndSendsReply() throws Exception {
        ComplaintDetailsFragment details = openTicket(1);
        assertEquals("Token No. " + ticket.id, details.binding.cartLabel.getText().toString());
        assertEquals(View.VISIBLE, details.binding.bottomChat.getVisibility());

        details.binding.message.setText("Please send it today.");
        details.binding.sendButton.performClick();
        TestBackend.idleUntil(() -> details.messageAdapter.getItemCount() == 2);

        RecyclerView.ViewHolder last = details.binding.recyclerTicket.findViewHolderForAdapterPosition(1);
        assertEquals("Please send it today.", ((TextView) last.itemView.findViewById(R.id.conversation)).getText().toString());
        assertEquals("", details.binding.message.getText().toString());
        synchronized (backend.server.state) {
            assertEquals(2, ticket.conversations.size());
            // The reply is stored with the ticket requester's user id, the signed-in user's.
            assertEquals(ticket.requesterId, ticket.conversations.get(1).userId);
        }
    }

    @Test
    public void emptyReplyIsRefusedAndClosedTicketHidesReplyBox() throws Exception {
        ComplaintDetailsFragment details = openTicket(1);
        details.binding.message.setText("");
        details.binding.sendButton.performClick();
        // A condition that already holds, used here only to let pending work run before the toast
        // is read.
        TestBackend.idleUntil(() -> true);
        assertEquals("Enter message", ShadowToast.getTextOfLatestToast());
        synchronized (backend.server.state) {
            assertEquals(1, ticket.conversations.size());
            // After this change the list row reads Closed, and the detail screen hides the reply
            // box and shows bottomChatClose instead.
            ticket.status = 5;
        }

        // Going back reloads the list, so the wait checks the row's status text as well as the
        // destination before the ticket is opened again.
        activity.onBackPressed();
        TestBackend.idleUntil(() -> current() instanceof ComplaintFragment && row(0) != null
                && "Closed".contentEquals(((TextView) row(0).findViewById(R.id.status)).getText()));
        details = openTicket(1);
        assertEquals(View.GONE, details.binding.bottomChat.getVisibility());
        assertEquals(View.VISIBLE, details.binding.bottomChatClose.getVisibility());
    }
}
