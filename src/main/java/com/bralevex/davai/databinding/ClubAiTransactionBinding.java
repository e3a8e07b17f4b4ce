/*
 * Binds a club.ai points transaction to a row. The badge view shows the day and month of the
 * creation date in two text styles, the title and order go to the value and subtitle views, and
 * the footer shows the points, signed by transaction mode. setVariable stores the transaction and
 * sets dirty bit 1, and invalidateAll sets bit 2. executeBindings clears the flags under lock and
 * rebinds when either bit is set. The views found by ID are mapped but never written.
 */
package com.bralevex.davai.databinding;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.clubai.ClubAiTransactionsResponse;

import common.ui.binding.text.adapters.BindingAdapters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ClubAiTransactionBinding extends ClubSummaryBinding {
    /**
     * Slots 5 to 8 hold views found by ID, while slot 0 is the root and slots 1 to 4 are the
     * written views, all within the 9-slot array built below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_month, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.view2, 7);
        sViewsWithIds.put(R.id.view4, 8);
    }

    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;
    public ClubAiTransactionBinding(DataBindingComponent c, View root) {
        this(c, root, ViewDataBinding.mapBindings(c, root, 9, null, sViewsWithIds));
    }

    // Takes the already mapped views so they can be handed to the superclass constructor
    private ClubAiTransactionBinding(DataBindingComponent c, View root, Object[] objArr) {
        // The order of slots passed here must match the superclass constructor's parameters,
        // because fields are assigned by position.
        super(c, root, 0, (TextView) objArr[1], (TextView) objArr[5], (TextView) objArr[2], (TextView) objArr[3], (TextView) objArr[4], (View) objArr[6], (View) objArr[7], (View) objArr[8]);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        // Registering the binding on the root lets DataBindingUtil.getBinding(root) return this
        // instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit, and executeBindings treats it the same as a newly set
            // transaction.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long j;
        String title;
        String str;
        synchronized (this) {
            // Copying and zeroing the flags under the lock makes a setVariable that arrives
            // mid-pass schedule another pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ClubAiTransactionsResponse.ClubAiTransaction clubAiTransaction = this.stats;
        Date date = null;
        long j2 = j & 3;
        // With no dirty bit or no transaction, the title and order stay null.
        if (j2 == 0 || clubAiTransaction == null) {
            title = null;
            str = null;
        } else {
            str = clubAiTransaction.getOrder();
            title = clubAiTransaction.getTitle();
        }
        if (j2 != 0) {
            TextView textView2 = this.labelView;
            if (clubAiTransaction != null) {
                String createdAt = clubAiTransaction.getCreatedAt();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd");
                Date dayDate;
                try {
                    // Only the first ten characters, the yyyy-MM-dd part, are parsed, so any time
                    // part after them is ignored.
                    dayDate = simpleDateFormat.parse(createdAt.substring(0, 10));
                } catch (ParseException e) {
                    e.printStackTrace();
                    dayDate = null;
                }
                // A date that cannot be read leaves the badge as it was.
                if (dayDate != null) {
                    // Pattern dd pads the day to two digits, for example day 5 gives 05, which
                    // keeps the newline at index 2 where the spans expect it.
                    String format = simpleDateFormat2.format(dayDate);
                    String createdAt2 = clubAiTransaction.getCreatedAt();
                    SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("MMM");
                    try {
                        // The same text is parsed with the same pattern, so this succeeds whenever
                        // the first parse did.
                        date = simpleDateFormat3.parse(createdAt2.substring(0, 10));
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    // MMM yields the month abbreviation in the default locale.
                    String format2 = simpleDateFormat4.format(date);
                    SpannableString spannableString = new SpannableString(format + "\n" + format2);
                    // The text is the two-digit day, a newline at index 2, then the month
                    // abbreviation. The day style covers 0 to 2 and the month style covers 3 to 6, so
                    // three month characters are styled.
                    spannableString.setSpan(new TextAppearanceSpan(textView2.getContext(), R.style.TextStyle19), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TextAppearanceSpan(textView2.getContext(), R.style.TextStyleTransactionMonth), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView2.setText(spannableString);
                }
            }
            // With a null transaction, null title and order are passed here.
            BindingAdapters.setTextOrHide(this.valueView, title);
            BindingAdapters.setTextOrHide(this.subtitleView, str);
            TextView textView = this.footerView;
            if (clubAiTransaction != null) {
                // A debit mode, matched ignoring case, gives a minus sign, so 50 points read -50
                // club.ai pts; any other mode reads +50 club.ai pts. A null transaction leaves the
                // footer untouched.
                textView.setText(clubAiTransaction.getTransactionMode().equalsIgnoreCase("debit") ? "-" + clubAiTransaction.getClubaiPoint() + " club.ai pts" : "+" + clubAiTransaction.getClubaiPoint() + " club.ai pts");
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 19, the transaction, is accepted; any other id returns false.
        if (19 != variableId) {
            return false;
        }
        // The cast is unchecked, so a value for id 19 that is not a ClubAiTransaction throws
        // ClassCastException.
        this.stats = (ClubAiTransactionsResponse.ClubAiTransaction) value;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never cause a rebind.
        return false;
    }
}
