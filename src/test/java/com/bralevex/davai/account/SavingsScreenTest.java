package com.bralevex.davai.account;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class SavingsScreenTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void savingsLoadAPageAtATimeAsTheListIsScrolled() throws Exception {
        backend.signIn();
        State state = backend.server.state;
        synchronized (state) {
            State.Order paid = state.orders.get(0);
            for (int i = 0; i < 11; i++) {
                State.Order o = new State.Order();
                o.account = paid.account;
                o.number = "SAV" + i;
                o.date = paid.date;
                o.paidAt = paid.paidAt;
                o.status = "delivered";
                o.saving = 10;
                state.orders.add(o);
            }
        }
        MyAccountActivity activity = MyAccountActivityTest.open("savings");
        RecyclerView list = activity.findViewById(R.id.rv_history);
        TestBackend.idleUntil(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());

        NestedScrollView scroll = activity.findViewById(R.id.detailsView);
        scroll.fullScroll(View.FOCUS_DOWN);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 12);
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
        assertEquals(View.GONE, activity.findViewById(R.id.rv_history).getVisibility());
    }
}
