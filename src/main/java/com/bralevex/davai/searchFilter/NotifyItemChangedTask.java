/*
 * Deferred row refresh posted by FilterCheckedListener; it reads the sheet's filterAdapter when it
 * runs, not when it is posted.
 */
package com.bralevex.davai.searchFilter;

public class NotifyItemChangedTask implements Runnable {
    public final FilterBottomSheet sheet;
    public final int position;
    public NotifyItemChangedTask(FilterBottomSheet sheet, int position) {
        this.sheet=sheet;
        this.position=position;
    }
    @Override
    public void run() {
        sheet.filterAdapter.notifyItemChanged(position);
    }
}
