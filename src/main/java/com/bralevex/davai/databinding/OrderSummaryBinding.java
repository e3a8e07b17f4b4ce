/*
 * Binds one savings transaction row. Setting variable 17 stores the transaction, raises dirty bit
 * 0x1 and requests a rebind; invalidateAll raises 0x2, and both pass the 0x3 mask in
 * executeBindings. A pass writes the order date as a styled day-over-month label, the order
 * number, the savings and redeemed values and a rupee-formatted total. Parse errors are caught and
 * printed, so an unreadable date leaves only the date text unchanged.
 */
package com.bralevex.davai.databinding;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.savings.SavingsResponse;

import androidx.databinding.adapters.TextViewBindingAdapter;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderSummaryBinding extends SavingsBaseBinding {

    /**
     * Slots 6 to 11 belong to the views with these ids; slots 1 to 5 are the five text views whose
     * tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.tv_msg1, 7);
        sViewsWithIds.put(R.id.view2, 8);
        sViewsWithIds.put(R.id.discount_lbl, 9);
        sViewsWithIds.put(R.id.view4, 10);
        sViewsWithIds.put(R.id.redeemed_lbl, 11);
    }
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootView;

    public OrderSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // Builds a twelve-slot array for the root, five bound text views and six views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private OrderSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (View) bindings[6]
            , (View) bindings[8]
            , (View) bindings[10]
        );
        // The root layout is slot 0; after mapping, each bound view has its tag cleared and the
        // root stores this binding under the data binding tag id.
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.dateText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags inside the lock keeps a setVariable call during this pass
        // from being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SavingsResponse.SavingsTransaction item = this.item;
        Date date = null;
        // 0x3 combines a new item (0x1) and a full refresh (0x2).
        long itemDirtyFlags = dirtyFlags & 0x3L;
        String itemOrderId;
        String itemRedeem;
        String itemSaveRupee;
        String itemTotalSavedString;
        if (itemDirtyFlags != 0L) {
            Integer itemRedeemed;
            Double itemSavings;
            String itemOrderNumber;
            Double itemTotalSavings;
            if (item != null) {
                itemRedeemed = item.getRedeemed();
                itemSavings = item.getSavings();
                itemOrderNumber = item.getOrderNumber();
                itemTotalSavings = item.getTotalSavings();
            } else {
                itemRedeemed = null;
                itemSavings = null;
                itemOrderNumber = null;
                itemTotalSavings = null;
            }
            // safeUnbox turns missing values into 0 and 0.0, so a null item shows "0" redeemed and
            // "0.0" saved.
            int redeemedValue = ViewDataBinding.safeUnbox(itemRedeemed);
            double savingsValue = ViewDataBinding.safeUnbox(itemSavings);
            itemOrderId = "Order ID: " + itemOrderNumber;
            double totalSavingsValue = ViewDataBinding.safeUnbox(itemTotalSavings);
            itemRedeem = String.valueOf(redeemedValue);
            itemSaveRupee = String.valueOf(savingsValue);
            itemTotalSavedString = String.valueOf(totalSavingsValue);
        } else {
            itemRedeem = null;
            itemOrderId = null;
            itemTotalSavedString = null;
            itemSaveRupee = null;
        }
        if (itemDirtyFlags != 0L) {
            TextView dateText = this.dateText;
            if (item != null) {
                // Day of month on the first line, short month name on the second
                String itemDate = item.getOrderDate();
                SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date parsedDateTime;
                try {
                    // A null order date also lands in this catch, since parse throws on null, and
                    // is handled like any other unreadable date.
                    parsedDateTime = dateTimeFormat.parse(itemDate);
                } catch (Exception e) {
                    e.printStackTrace();
                    parsedDateTime = null;
                }
                // A date that cannot be read leaves the date text as it was.
                if (parsedDateTime != null) {
                    // Yields the two-digit day of month, which the first span below expects to
                    // fill indices 0 and 1.
                    String day = new SimpleDateFormat("dd").format(parsedDateTime);
                    String itemDateForMonth = item.getOrderDate();
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
                    try {
                        // Parsing the same string with the shorter pattern reads only its leading
                        // date part and ignores the time, and it succeeds whenever the full parse
                        // above did.
                        date = dayFormat.parse(itemDateForMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String month = monthFormat.format(date);
                    SpannableString dateSpan = new SpannableString(day + "\n" + month);
                    // Indices 0 to 2 style the day; index 2 is the newline, and 3 to 6 style the
                    // month name.
                    dateSpan.setSpan(new TextAppearanceSpan(dateText.getContext(), R.style.TextStyle19), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dateSpan.setSpan(new TextAppearanceSpan(dateText.getContext(), R.style.TextStyleTransactionMonth), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dateText.setText(dateSpan);
                }
            }
            // subtitleText receives the savings value and titleText the redeemed count, both as
            // strings rendered by Helpers.setSavings.
            com.bralevex.davai.util.Helpers.setSavings(this.subtitleText, itemSaveRupee);
            TextViewBindingAdapter.setText(this.amountText, itemOrderId);
            com.bralevex.davai.util.Helpers.setSavings(this.titleText, itemRedeem);
            TextView statusText = this.statusText;
            if (itemTotalSavedString != null) {
                // The total goes through a string and back to a double before formatting: 1234.567
                // becomes "1234.567", then "₹ 1,234.57"; a missing total becomes "₹ 0".
                SpannableString totalSavedSpan = new SpannableString("\u20b9 "
                        + new DecimalFormat("##,##,##0.##").format(Double.parseDouble(itemTotalSavedString)));
                // Index 0 to 1 styles the rupee sign; the second span starts at 1, so it covers
                // the space as well as the number.
                totalSavedSpan.setSpan(new TextAppearanceSpan(statusText.getContext(), R.style.TextStyleSavingsRupee), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalSavedSpan.setSpan(new TextAppearanceSpan(statusText.getContext(), R.style.TextStyleTimer49), 1, totalSavedSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusText.setText(totalSavedSpan);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The full-refresh bit alone is enough to pass the 0x3 mask and rewrite every bound view.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only id 17 is accepted; other ids return false and leave the item and flags untouched.
        if (17 == variableId) {
            this.item = (SavingsResponse.SavingsTransaction) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(17);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
