/*
 * Forwards the row's search string to the adapter's current ItemClickListener when the row is
 * tapped.
 */
package com.bralevex.davai.searchUpdated;

import android.view.View;

public class SearchHistoryClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter parent;
    public final String text;

   public SearchHistoryClickListener(SearchHistoryAdapter parent, String text) {
      this.parent = parent;
      this.text = text;
   }

   @Override
   public void onClick(View view) {
      parent.listener.onItemClick(this.text);
   }
}
