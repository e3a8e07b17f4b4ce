/*
 * Binds the notifications screen layout, which has no bound expressions. The constructor maps the
 * root, a date text and a list into slots and schedules a pass. setVariable accepts the
 * notification item id but keeps nothing, and executeBindings only clears the dirty flags.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.notifications.NotificationListResponse;

public class NotificationsBinding extends RecyclerBinding {

    /**
     * The date text goes to slot 1 and the list to slot 2.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_notif_date, 1);
        VIEW_IDS.put(R.id.rv_notifications, 2);
    }

    /**
     * Every bit is set at construction, so the binding stays pending until executeBindings runs
     * once.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public NotificationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private NotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the RecyclerView and slot 1 the date TextView. The superclass takes them in
        // that order, list first.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules one pass, which does nothing except clear the flags.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 returns true, so a caller treats the variable as set even though no view changes.
        // The cast still throws for a value of another type.
        if (8 == variableId) {
            // the item is accepted but not bound to any view
            NotificationListResponse.NotificationItem notificationItem = (NotificationListResponse.NotificationItem) variable;
        }
        else {
            // Any other id returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // With nothing to write, clearing the flags is enough to make hasPendingBindings return
        // false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }
}
