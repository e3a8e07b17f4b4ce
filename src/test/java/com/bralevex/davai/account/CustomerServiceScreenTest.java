/*
 * Robolectric test of the Contact us page of MyAccountActivity, opened after sign-in through
 * MyAccountActivityTest.open with the page other. Each card is clicked in turn, and the intent or
 * chat call it makes is checked.
 */
package com.bralevex.davai.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.complaint.ComplaintActivity;
import com.freshchat.consumer.sdk.Freshchat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceScreenTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void contactUsCallsEmailsChatsAndOpensServiceRequests() throws Exception {
        backend.signIn();
        MyAccountActivity activity = MyAccountActivityTest.open("other");

        activity.findViewById(R.id.call_card).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:18005550100", call.getDataString());

        activity.findViewById(R.id.email_card).performClick();
        // The email card starts a chooser, so the addresses are read from the wrapped
        // EXTRA_INTENT.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("customerservice@company.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        Freshchat chat = Freshchat.getInstance(activity);
        // The count of shown chat screens is taken before the click, so the new entry is found at
        // that index.
        int shown = chat.shown.size();
        activity.findViewById(R.id.chat_card).performClick();
        TestBackend.idleUntil(() -> chat.shown.size() > shown);
        assertEquals("conversations", chat.shown.get(shown));
        assertEquals("Ravi Sharma", chat.user.firstName);
        // The restore id is read under the server state's lock, as elsewhere in these tests.
        synchronized (backend.server.state) {
            assertEquals(backend.server.state.byPhone(State.READY_PHONE).restoreId, chat.restoreId);
        }

        activity.findViewById(R.id.service_request).performClick();
        assertEquals(ComplaintActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
