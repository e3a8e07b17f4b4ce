/*
 * Click handler for a row's sale-status view. It calls AppUtils.showUpdateDialog with the
 * adapter's context, and does the same for every row.
 */
package com.bralevex.davai.searchUpdated;

import android.view.View;

import com.bralevex.davai.AppUtils;

public final class SaleStatusClickListener implements View.OnClickListener {
	// fields #######################################################################################
	public final SuggestedProductsAdapter adapter;

	public SaleStatusClickListener(SuggestedProductsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.showUpdateDialog(adapter.context);
	}
}
