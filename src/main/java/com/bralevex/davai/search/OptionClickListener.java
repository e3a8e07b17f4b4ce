/*
 * Click handler for one search suggestion. It casts the adapter's listener to
 * SearchSuggestionsDialog, saves the option to search history, passes it to the dialog's search
 * listener when one is set, and then dismisses the dialog.
 */
package com.bralevex.davai.search;

import android.view.View;

public class OptionClickListener implements View.OnClickListener {
    public final SuggestionAdapter picker;
    public final String option;

    public OptionClickListener(SuggestionAdapter picker, String option) {
        this.picker = picker;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        // If the adapter's listener is anything other than a SearchSuggestionsDialog, the casts
        // below throw ClassCastException.
        SuggestionAdapter.SuggestionListener listener = picker.listener;
        String selectedOption = option;
        ((SearchSuggestionsDialog) listener).saveSearchHistory(selectedOption);
        if (((SearchSuggestionsDialog) listener).listener != null) {
            ((SearchSuggestionsDialog) listener).listener.onSearch(selectedOption, (SearchSuggestionsDialog) listener);
        }
        ((SearchSuggestionsDialog) listener).dismiss();
    }
}
