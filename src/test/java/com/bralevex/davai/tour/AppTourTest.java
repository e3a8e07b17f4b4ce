/*
 * Tests for the app tour activity, opened with a "page" extra; open waits until the fragment
 * tagged "tour" holds three slides from the server. The signup tour is walked with the next button
 * to its end, where HomeActivity is started on a new task. The help tour's skip button only
 * finishes the activity.
 */
package com.bralevex.davai.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTourTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private static AppTourActivity open(String page) throws Exception {
        AppTourActivity tour = Robolectric.buildActivity(AppTourActivity.class, new Intent().putExtra("page", page)).setup().get();
        AppTourScreen screen = (AppTourScreen) tour.getSupportFragmentManager().findFragmentByTag("tour");
        TestBackend.idleUntil(() -> screen.tours.size() == 3);
        return tour;
    }

    @Test
    public void signupTourWalksTheServerSlidesAndEndsInHome() throws Exception {
        AppTourActivity tour = open("signup");
        // Opening the tour sets the "app_tour" flag in preferences.
        assertTrue(DavaiApplication.preferences.getBoolean("app_tour", false));
        TextView next = tour.findViewById(R.id.btn_next);

        next.performClick();
        assertEquals("Quote", ((TextView) tour.findViewById(R.id.tv_title)).getText().toString());
        next.performClick();
        assertEquals("Club", ((TextView) tour.findViewById(R.id.tv_title)).getText().toString());
        // On the last slide, the next button's label changes to "Go to App".
        assertEquals("Go to App", next.getText().toString());
        next.performClick();

        Intent home = shadowOf(tour).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("home", home.getStringExtra("startDestination"));
        // The home intent clears the task, so the tour is not left on the back stack.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(tour.isFinishing());
    }

    @Test
    public void helpTourSkipGoesBack() throws Exception {
        AppTourActivity tour = open("help");
        tour.findViewById(R.id.btn_skip).performClick();
        assertTrue(tour.isFinishing());
        assertNull(shadowOf(tour).getNextStartedActivity());
    }
}
