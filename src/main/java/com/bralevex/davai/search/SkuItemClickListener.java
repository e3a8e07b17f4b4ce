/*
 * Row click handler that passes its bound CountedLabel to the adapter's selection listener, always
 * with 1 as the second argument. The listener is read from the adapter at click time.
 */
package com.bralevex.davai.search;

import android.view.View;

import com.bralevex.davai.models.CountedLabel;

public class SkuItemClickListener implements View.OnClickListener {
    public final SkuAdapter picker;
    public final CountedLabel item;

    public SkuItemClickListener(SkuAdapter picker, CountedLabel item) {
        this.picker = picker;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        SkuAdapter.OnSkuSelectedListener listener = picker.listener;
        CountedLabel selectedOption = item;
        listener.onSkuSelected(selectedOption, 1);
    }
}
