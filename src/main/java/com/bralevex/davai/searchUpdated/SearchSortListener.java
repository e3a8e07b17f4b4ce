/*
 * Applies a choice from the brand search sort popup. It records the chosen radio id, closes the
 * popup and maps the id to a server sort order. It then reloads the brands fragment's products
 * from page 1 with an empty list. A callback whose id matches no button in the group is ignored.
 */
package com.bralevex.davai.searchUpdated;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bralevex.davai.R;

public class SearchSortListener implements RadioGroup.OnCheckedChangeListener {
    public final SearchBrandsFragment screen;
    public final PopupWindow window;

    public SearchSortListener(SearchBrandsFragment searchFragment, PopupWindow window) {
        screen = searchFragment;
        this.window = window;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
        RadioButton button = radioGroup.findViewById(selectedId);
        if (button != null) {
            screen.sortSelectedId = selectedId;
            window.dismiss();
            if (selectedId == R.id.rb_mrp_high_low) {
                screen.sortOrder = "price:high_to_low";
            } else if (selectedId == R.id.rb_mrp_low_high) {
                screen.sortOrder = "price:low_to_high";
            } else if (selectedId == R.id.rb_relevance) {
                screen.sortOrder = "relevance";
            }
            screen.binding.sortApplied.setVisibility(View.VISIBLE);
            screen.page = 1;
            screen.lastLoadedPosition = -1;
            screen.products.clear();
            screen.loadProducts();
        }
    }
}
