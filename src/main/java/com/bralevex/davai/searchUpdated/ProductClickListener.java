package com.bralevex.davai.searchUpdated;

import android.view.View;

import com.bralevex.davai.api.models.TrendingItem;

/**
 * Click handler for one suggested-product row. It passes that row's TrendingItem to the adapter's
 * ProductSelectListener, which GenericProductsFragment implements by opening a product sheet.
 */
public class ProductClickListener implements View.OnClickListener {

    public final SuggestedProductsAdapter adapter;
    public final TrendingItem product;

    public ProductClickListener(SuggestedProductsAdapter adapter, TrendingItem product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onProductSelected(product);
    }
}
