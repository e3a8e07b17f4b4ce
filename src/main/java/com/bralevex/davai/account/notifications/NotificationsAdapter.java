package com.bralevex.davai.account.notifications;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.notifications.NotificationListResponse;
import com.bralevex.davai.databinding.NotificationItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the notification inbox (adapter_notification_content). A tap is handled by
 * NotificationActionClickListener, which opens the notification's target and reports the click
 * to clickListener.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> {

    /**
     * Told of every tap; ids holds the notification's id only when it was still unread.
     */
    public interface NotificationClickListener {
        void onNotificationClick(ArrayList<Integer> ids, String title, String message, boolean isUnRead);
    }

    public final List<NotificationListResponse.NotificationItem> notifications;
    public final Context context;
    public final NotificationClickListener clickListener;

    /**
     * Keeps the given list itself; the screen appends later pages to it and notifies.
     */
    public NotificationsAdapter(List<NotificationListResponse.NotificationItem> notifications, Context context,
                                NotificationClickListener clickListener) {
        this.notifications = notifications;
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NotificationItemBinding binding = (NotificationItemBinding) com.bralevex.davai.util.Snippets.inflate(parent, R.layout.adapter_notification_content, parent, false);
        return new NotificationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        NotificationListResponse.NotificationItem notification = notifications.get(position);
        // 8 is the row layout's variable id for the notification
        holder.binding.setVariable(8, notification);
        holder.binding.executePendingBindings();
        holder.binding.getRoot().setOnClickListener(new NotificationActionClickListener(this, notification, position));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final NotificationItemBinding binding;

        public NotificationViewHolder(NotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
