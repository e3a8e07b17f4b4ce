/*
 * Countdown for QuoteBottomSheet. Each tick writes the remaining time into the sheet's timer view
 * as styled text of the form "MM:SSs to complete". On expiry it logs a cart analytics event,
 * reports a timeout to the host and then either closes the sheet or marks it to close on resume.
 */
package com.bralevex.davai.cart;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;

public class QuoteTimer extends CountDownTimer {

    public final QuoteBottomSheet sheet;

    public QuoteTimer(QuoteBottomSheet sheet, long totalDuration, long tickInterval) {
        super(totalDuration, tickInterval);

        this.sheet = sheet;
    }

    @Override
    public void onTick(long millisLeft) {
        // Truncates to whole seconds. For example, 125400 ms gives 125 s, which is 2 minutes 5
        // seconds and shows as "02:05s to complete".
        int seconds = (int) (millisLeft / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;

        String minutesStr = String.format("%02d", minutes);
        String secondsStr = String.format("%02d", seconds);

        String timerText = minutesStr + ":" + secondsStr + "s to complete";

        SpannableString timerTextSpannable = new SpannableString(timerText);

        // The spans assume two-digit minutes: 0–2 covers the minutes, 3–6 covers the seconds and
        // the "s", and 7 onward covers "to complete". Three-digit minutes would shift the text
        // under these ranges.
        timerTextSpannable.setSpan(new TextAppearanceSpan(sheet.getActivity(), R.style.TextStyleTimer48), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timerTextSpannable.setSpan(new TextAppearanceSpan(sheet.getActivity(), R.style.TextStyleTimer49), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timerTextSpannable.setSpan(new TextAppearanceSpan(sheet.getActivity(), R.style.TextStyleTimer50), 7, timerTextSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sheet.binding.timerText.setText(timerTextSpannable);
    }

    @Override
    public void onFinish() {
        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        sheet.getActivity();

        // The last screen name saved in preferences, or empty when none was saved.
        String screen = DavaiApplication.preferences.getString("screens", "");

        // The analytics event needs a quote, but the timeout is reported either way.
        if (sheet.viewModel.quote != null) {
            analyticsTracker.trackCartEvent(4, screen, sheet.viewModel.quote.getCart());
        }

        ((CartScreen) sheet.callback).onQuoteConfirmed(false, true);
        // This flag is set after the (false, true) timeout report, so onResume can dismiss a sheet
        // that was not started when the timer ran out.
        sheet.isTimerFinished = true;
        if (sheet.isStarted) sheet.dismiss();
    }
}
