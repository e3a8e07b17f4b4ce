/*
 * Applies a choice from the generic-products sort popup. It stores the chosen radio id on the
 * fragment and closes the popup. It then saves a sort label to preferences, sends an analytics
 * event and re-sorts the adapter in place. A callback whose id matches no button in the group,
 * such as -1 when the check is cleared, is ignored.
 */
package com.bralevex.davai.searchUpdated;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;

public final class GenericSortListener implements RadioGroup.OnCheckedChangeListener {
	// fields #######################################################################################
	public final GenericProductsFragment fragment;
	public final PopupWindow popupWindow;

	public GenericSortListener(GenericProductsFragment fragment, PopupWindow popupWindow) {
		this.fragment = fragment;
		this.popupWindow = popupWindow;
	}

	// radiogroup.OnCheckedChangeListener ###########################################################
	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
		final GenericProductsFragment currentFragment = fragment;
		final PopupWindow currentWindow = popupWindow;

		RadioButton button = radioGroup.findViewById(selectedId);
		if (button != null) {
			currentFragment.sortOption = selectedId;
			currentWindow.dismiss();
			String sortLabel;
			if (selectedId == R.id.rb_a_z) {
				sortLabel = "Sort a-z";
			} else if (selectedId == R.id.rb_z_a) {
				sortLabel = "Sort z-a";
			} else {
				// Any other button id is labelled "a-z"; the adapter then keeps its order, since
				// sortProducts handles only the a-z and z-a ids.
				sortLabel = "a-z";
			}

			currentFragment.getContext();
			SharedPreferences.Editor editor = DavaiApplication.preferences.edit();

			editor.putString("Sort", sortLabel);
			editor.apply();
			com.segment.analytics.Options options = new com.segment.analytics.Options();
			options.setIntegration("Firebase",true);
			currentFragment.getContext();
			// apply updates the in-memory preferences at once, so the event reports the label just
			// saved under "Sort", plus the last screen stored under "screens", or empty if none
			// was stored.
			String screen = DavaiApplication.preferences.getString("screens", "");
			currentFragment.getContext();
			String sort = DavaiApplication.preferences.getString("Sort", "");
			com.segment.analytics.Properties generic_sort = new com.segment.analytics.Properties();
			generic_sort.put("sort",sort);
			generic_sort.put("last_screen",screen);
			generic_sort.put("inner_screen","Generic");
			DavaiApplication.analyticsClient.track("Product List Sorted",generic_sort,options );

			currentFragment.binding.sortApplied.setVisibility(View.VISIBLE);
			currentFragment.adapter.sortProducts(currentFragment.sortOption);

		}

	}
}
