/*
 * Handles a choice in SearchFragment's sort popup. It stores the checked id as sortIndex, closes
 * the popup, saves a label for the choice in preferences and sends a Product List Sorted event. It
 * then shows the sort indicator and has suggestedAdapter sort its items by that id.
 */
package com.bralevex.davai.searchUpdated;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;

public final class SortCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final SearchFragment owner;
    public final PopupWindow popupWindow;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        SearchFragment sort = this.owner;
        PopupWindow popupWindow = this.popupWindow;
        RadioButton checkedRadioButton = radioGroup.findViewById(checkedId);
        // A cleared group reports -1, which findViewById resolves to null, so a cleared group
        // changes nothing.
        if (checkedRadioButton != null) {
            sort.sortIndex = checkedId;
            popupWindow.dismiss();
            // rb_a_z saves Sort a-z, rb_z_a saves Sort z-a, and any other id saves a-z.
            String sortOrder = (checkedId == R.id.rb_a_z) ? "Sort a-z" : ((checkedId == R.id.rb_z_a) ? "Sort z-a" : "a-z");
            sort.getContext();
            SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
            editor.putString("Sort", sortOrder);
            editor.apply();

            // These options enable the Firebase integration for this event; the sort value sent is
            // read back from the Sort preference written just above.
            com.segment.analytics.Options forFirebase = new com.segment.analytics.Options();
            forFirebase.setIntegration("Firebase", Boolean.TRUE);

            sort.getContext();
            String screen_name = DavaiApplication.preferences.getString("screens", "");
            sort.getContext();
            String sort_varient = DavaiApplication.preferences.getString("Sort", "");
            com.segment.analytics.Properties productListSorted = new com.segment.analytics.Properties();
            productListSorted.put("sort", sort_varient);
            productListSorted.put("last_screen", screen_name);
            productListSorted.put("inner_screen", "Generic");
            DavaiApplication.analyticsClient.track("Product List Sorted", productListSorted, forFirebase);
            sort.binding.sortApplied.setVisibility(View.VISIBLE);
            sort.suggestedAdapter.sortProducts(sort.sortIndex);
        }
    }

    public SortCheckedListener(SearchFragment owner, PopupWindow popupWindow) {
        super();
        this.owner = owner;
        this.popupWindow = popupWindow;
    }
}
