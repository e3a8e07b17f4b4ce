/*
 * Redraws one option row of the filter sheet when the posted task runs.
 */
package com.bralevex.davai.genericFilters;

public class NotifyItemChangedTask implements Runnable {

    public final FilterBottomSheetFragment owner;

    public final int position;

    public NotifyItemChangedTask(FilterBottomSheetFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        // Reads filterAdapter when the task runs, so it refreshes whichever option adapter is
        // installed at that moment.
        owner.filterAdapter.notifyItemChanged(position);
    }
}
