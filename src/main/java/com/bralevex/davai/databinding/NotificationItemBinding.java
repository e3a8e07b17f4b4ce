/*
 * Binds one notification item into a list row: an icon chosen by type, the title and message, a
 * background and divider that show read state, and a formatted date and time. The constructor maps
 * 11 view slots, gives them to the base binding and starts with a full rebind. setVariable with id
 * 8 stores the item and sets dirty bit 1. executeBindings clears the flags under the lock and,
 * when bit 1 or 2 is set, reads every field of the item and writes all the views in one pass.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.notifications.NotificationListResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class NotificationItemBinding extends NotificationBaseBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 until the constructor runs invalidateAll, which sets it to 2.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public NotificationItemBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: viewIndexes places view1 to view4 in slots 7 to 10, and slot 0 is the root
        // layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIndexes));
    }

    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0,
                (ImageView) objects[2],
                (View) objects[1],
                (TextView) objects[3],
                (TextView) objects[4],
                (TextView) objects[5],
                (TextView) objects[6],
                (View) objects[7],
                (View) objects[8],
                (View) objects[9],
                (View) objects[10]);

        this.statusIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        String senderText;
        Boolean isReadFlag;
        String statusType;
        String messageContent;
        String createdAt;
        NotificationListResponse.NotificationItem data;

        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        data = this.notification;

        // Default values
        isReadFlag = null;
        statusType = null;
        messageContent = null;
        senderText = null;
        createdAt = null;

        // A null item leaves every value null, which later clears the text, icon and time and
        // applies the unread styling.
        if ((flags & 3) != 0 && data != null) {
            isReadFlag = data.getRead();
            statusType = data.getType();
            messageContent = data.getMessage();
            senderText = data.getTitle();
            createdAt = data.getCreatedAt();
        }

        // Only these three types set an icon. Any other type clears the image.
        if ((flags & 3) != 0) {
            // Handle status icon based on type
            switch (statusType != null ? statusType : "") {
                case "order":
                    this.statusIcon.setImageResource(R.drawable.ic_notif_orders);
                    break;
                case "kyc":
                    this.statusIcon.setImageResource(R.drawable.ic_notif_kyc_progress);
                    break;
                case "kyc_verification_failed":
                    this.statusIcon.setImageResource(R.drawable.ic_kyc_failed);
                    break;
                default:
                    this.statusIcon.setImageDrawable(null);
                    break;
            }

            // Set background color based on read status
            if (!Boolean.TRUE.equals(isReadFlag)) {
                this.rootLayout.setBackgroundColor(
                        this.rootLayout.getContext().getResources().getColor(R.color.white)
                );
            } else {
                this.rootLayout.setBackgroundColor(
                        this.rootLayout.getContext().getResources().getColor(R.color.notif_read)
                );
            }

            // Toggle divider visibility
            if (Boolean.TRUE.equals(isReadFlag)) {
                // Uses INVISIBLE rather than GONE, so the divider keeps its space and the row
                // layout doesn't shift between read and unread.
                this.divider.setVisibility(View.INVISIBLE);
            } else {
                this.divider.setVisibility(View.VISIBLE);
            }

            // Set text fields
            TextViewBindingAdapter.setText(this.titleText, senderText);
            TextViewBindingAdapter.setText(this.messageText, messageContent);

            // When createdAt is null, dateText and timeText are cleared.
            if (createdAt != null) {
                // timeText is not set here; the block below writes it whenever createdAt is
                // present.
                this.dateText.setText(AppUtils.formatDateForDisplay(createdAt));
            } else {
                this.dateText.setText(null);
                this.timeText.setText(null);
            }

            if (createdAt != null) {
                // The parser uses the default locale and time zone, and the output format uses the
                // same zone, so the time shown matches the clock time in the string. For example,
                // hour 14 and minute 05 come out as 02:05 with the PM marker.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date parsedDate = null;
                try {
                    // parse reads from the start and may stop before the end, so extra text after
                    // the seconds is not an error. A string whose start doesn't match throws,
                    // which leaves parsedDate null.
                    parsedDate = inputFormat.parse(createdAt);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                // A failed parse sets timeText to null rather than leaving an earlier value in
                // place.
                this.timeText.setText(parsedDate != null ? "Time: " + timeFormat.format(parsedDate) : null);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean updated = false;
        // Only id 8 is accepted; other ids return false and leave the flags unchanged.
        if (8 == variableId) {
            this.notification = (NotificationListResponse.NotificationItem) value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(8);
            this.requestRebind();
            updated = true;
        }
        return updated;
    }

    static {
        viewIndexes.put(R.id.view1, 7);
        viewIndexes.put(R.id.view2, 8);
        viewIndexes.put(R.id.view3, 9);
        viewIndexes.put(R.id.view4, 10);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
