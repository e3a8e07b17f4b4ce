package com.bralevex.davai.myorders.cancelOrder;

import android.widget.CompoundButton;

/**
 * Reports the reason at the given position to the adapter's listener when its radio button changes.
 */
public class ReasonCheckListener implements CompoundButton.OnCheckedChangeListener {


    public final CancelReasonAdapter adapter;
    public final int position;

    /**
     * The position is captured at bind time. Each onBindViewHolder attaches a new listener holding
     * the current position.
     */
    public ReasonCheckListener(CancelReasonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a change to checked on this row reports its reason as selected.
        if (isChecked) {
            adapter.listener.onReasonSelected(adapter.reasons.get(position));
        }
    }
}
