/*
 * Robolectric test of BaseFragment's error dialog. A minimal subclass is added to a plain
 * AppCompatActivity and an error is shown; the test then checks that the dialog's positive button
 * runs the retry callback and closes the dialog.
 */
package com.bralevex.davai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bralevex.davai.api.NoConnectivityException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Smallest concrete BaseFragment: its only override is getScreenName, which returns an empty
     * name.
     */
    public static class Screen extends BaseFragment {
        @Override
        public String getScreenName() {
            return "";
        }
    }

    @Test
    public void errorDialogRetryRunsTheCallbackSetAfterIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Screen screen = new Screen();
        activity.getSupportFragmentManager().beginTransaction().add(screen, "s").commitNow();
        int[] retries = {0};

        screen.showErrorDialog(new NoConnectivityException());
        // The callback is assigned only after showErrorDialog, so the button must read
        // retryCallback at click time rather than when the dialog is built; otherwise the count
        // stays at 0.
        screen.retryCallback = () -> retries[0]++;
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(new NoConnectivityException().getMessage(),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, retries[0]);
        assertTrue(!dialog.isShowing());
    }
}
