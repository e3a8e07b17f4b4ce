/*
 * Reacts to a shipment checkbox on the cancel-return screen. The change is applied in a posted
 * runnable: it stores the checked state in the ReturnRequest, redraws that row and updates the
 * running selectedCount on the hosting CancelReturnRequestScreen. While at least one shipment is
 * selected, the submit button is orange and the label shows the count styled apart from the word
 * "Selected". At zero, the button takes the disabled colour and the label is cleared.
 */
package com.bralevex.davai.myorders.returns;

import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.CompoundButton;

import com.bralevex.davai.R;

public class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ReturnRequest item;
    public final ShipmentAdapter adapter;
    public final int position;

    public ItemCheckListener(ShipmentAdapter adapter, ReturnRequest item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Posting defers the work until the checkbox callback has returned, so notifyItemChanged
        // is not called from inside the change event itself.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                item.selected = b;
                adapter.notifyItemChanged(position);
                // the selection listener is the hosting cancel screen
                CancelReturnRequestScreen screen = (CancelReturnRequestScreen) adapter.parentAdapter;
                // selectedCount is a running tally, so each real check change must arrive exactly
                // once; ShipmentAdapter detaches this listener before calling setChecked during
                // bind, so restored states are not counted.
                if (b) {
                    screen.selectedCount++;
                } else {
                    screen.selectedCount--;
                }
                if (screen.selectedCount > 0) {
                    screen.binding.btnSubmit.setBackgroundColor(screen.getResources().getColor(R.color.orange));
                    String count = String.valueOf(screen.selectedCount);
                    // With a count of 3 the text is "3 Selected": the first span covers index 0 to
                    // 1, the digit, and the second runs from index 2, after the space, to the end.
                    SpannableString text = new SpannableString(count + " Selected");
                    text.setSpan(new TextAppearanceSpan(screen.getActivity(), R.style.TextStyleAccount65), 0,
                            count.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    text.setSpan(new TextAppearanceSpan(screen.getActivity(), R.style.TextStyleSKU58), count.length() + 1,
                            text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    screen.binding.tvSelectedCount.setText(text);
                } else {
                    // At zero the label is emptied instead of showing "0 Selected".
                    screen.binding.btnSubmit.setBackgroundColor(screen.getResources().getColor(R.color.return_disabled_btn));
                    screen.binding.tvSelectedCount.setText("");
                }
            }
        });
    }
}
