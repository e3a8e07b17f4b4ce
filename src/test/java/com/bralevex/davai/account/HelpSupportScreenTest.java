/*
 * Robolectric tests of the Help & Support page of MyAccountActivity after sign-in. One test walks
 * from the menu into a Q&A topic, toggles an answer and goes back. The other opens the chat as the
 * signed-in user. MyAccountActivityTest.open and host supply the activity and its nav host.
 */
package com.bralevex.davai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpSupportScreenTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void menuOpensQnaTopicsWhoseAnswersToggle() throws Exception {
        backend.signIn();
        MyAccountActivity activity = MyAccountActivityTest.open("help_support");
        RecyclerView menu = activity.findViewById(R.id.rv_menus);
        // Eight menu rows are expected; the row at position 3 opens the App queries topic page.
        assertEquals(8, menu.getAdapter().getItemCount());

        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Waits, for at most ten seconds, for the Q&A list that appears after navigation.
        TestBackend.idleUntil(() -> activity.findViewById(R.id.rv_qna) != null);
        assertEquals(R.id.helpQnAScreen, MyAccountActivityTest.host(activity).getNavController().getCurrentDestination().getId());
        assertEquals("App queries", ((TextView) activity.findViewById(R.id.tv_header)).getText().toString());
        RecyclerView topics = activity.findViewById(R.id.rv_qna);
        assertEquals(2, topics.getAdapter().getItemCount());
        View topic = topics.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("General", ((TextView) topic.findViewById(R.id.tv_topic)).getText().toString());

        // The list is nested: each topic row holds its own question list, and answers start
        // hidden.
        View question = ((RecyclerView) topic.findViewById(R.id.rv_questions)).findViewHolderForAdapterPosition(0).itemView;
        TextView answer = question.findViewById(R.id.tv_answer);
        assertEquals(View.GONE, answer.getVisibility());
        // Each click on a question flips its answer between VISIBLE and GONE, so two clicks return
        // it to hidden.
        question.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        question.performClick();
        assertEquals(View.GONE, answer.getVisibility());

        // back on the Q&A page returns to Help & Support
        HelpQnAScreen page = (HelpQnAScreen) MyAccountActivityTest.host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
        page.binding.iconView.performClick();
        // Idling the main looper finishes the back icon's navigation before the destination is
        // read. The activity stays open, so back pops to Help & Support rather than finishing the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.helpSupportScreen, MyAccountActivityTest.host(activity).getNavController().getCurrentDestination().getId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void chatButtonOpensConversationsAsTheUser() throws Exception {
        backend.signIn();
        MyAccountActivity activity = MyAccountActivityTest.open("help_support");
        // what an earlier test left in the chat stand-in is set aside first
        Freshchat chat = Freshchat.getInstance(activity);
        // An empty user replaces any earlier one, so the checked name, email and phone must come
        // from this click.
        chat.setUser(new FreshchatUser());
        int shown = chat.shown.size();
        activity.findViewById(R.id.floating_chat_button).performClick();

        TestBackend.idleUntil(() -> chat.shown.size() > shown);
        assertEquals("conversations", chat.shown.get(shown));
        assertEquals("Ravi Sharma", chat.user.firstName);
        assertEquals("ravi@sharmamedicals.example", chat.user.email);
        assertEquals("9876543210", chat.user.phone);
    }
}
