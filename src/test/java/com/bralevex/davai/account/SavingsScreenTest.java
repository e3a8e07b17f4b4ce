/*
 * Tests the savings history: rows arrive a page at a time as the outer NestedScrollView reaches
 * its bottom, and an account with no orders gets the empty layout instead of the list. Orders are
 * seeded in the fake server's state under its lock before MyAccountActivityTest.open starts the
 * activity on the savings page.
 */
package com.bralevex.davai.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class SavingsScreenTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /** Lets the screen draw frames (layout) until the condition holds. */
    private static void framesUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the main looper by 16 ms, about one frame, so layout passes and
        // posted work run before the condition is checked again.
        TestBackend.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void savingsLoadAPageAtATimeAsTheListIsScrolled() throws Exception {
        backend.signIn();
        State state = backend.server.state;
        // These tests take the state object's monitor whenever they change or read server data.
        synchronized (state) {
            State.Order paid = state.orders.get(0);
            // Eleven copies of the first order; with 10 rows asserted after the first load and 12
            // after scrolling, a page holds ten and the second brings the last two.
            for (int i = 0; i < 11; i++) {
                State.Order o = new State.Order();
                // Copying the account, date and paid time from the existing order ties each new
                // order to the signed-in account.
                o.account = paid.account;
                o.number = "SAV" + i;
                o.date = paid.date;
                o.paidAt = paid.paidAt;
                o.status = "delivered";
                o.saving = 10;
                o.points = 50;
                state.orders.add(o);
            }
        }
        MyAccountActivity activity = MyAccountActivityTest.open("savings");
        RecyclerView list = activity.findViewById(R.id.rv_history);
        SavingsScreen screen = (SavingsScreen) MyAccountActivityTest.host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
        // the first page is in, its loader hidden and its rows laid out before the list is scrolled
        TestBackend.idleUntil(() -> list.getAdapter() != null && screen.binding.loaderLayout.getVisibility() == View.GONE);
        NestedScrollView scroll = activity.findViewById(R.id.detailsView);
        // scrollTo only moves when the content is taller than the viewport, so all ten rows and
        // that height must be in place first.
        framesUntil(() -> list.getChildCount() == 10 && scroll.getChildAt(0).getHeight() > scroll.getHeight());
        assertEquals(10, list.getAdapter().getItemCount());
        // each row shows the value of the points it redeemed beside their label
        View row = list.getChildAt(list.getChildCount() - 1);
        // The value is the second child of the redeemed label's parent; 50 points show as "₹ 50".
        assertEquals("₹ 50", ((TextView) ((ViewGroup) row.findViewById(R.id.redeemed_lbl).getParent()).getChildAt(1)).getText().toString());

        // Content height minus viewport height is the largest scroll offset, the bottom of the
        // list.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight() - scroll.getHeight());
        framesUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void noSavingsShowsTheEmptyState() throws Exception {
        backend.signIn();
        synchronized (backend.server.state) {
            backend.server.state.orders.clear();
        }
        MyAccountActivity activity = MyAccountActivityTest.open("savings");
        View empty = activity.findViewById(R.id.layout_empty_list);
        TestBackend.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // With no orders the list view itself is GONE, not merely empty.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_history).getVisibility());
    }
}
