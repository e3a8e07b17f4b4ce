/*
 * Click handler for one notification row: it first opens the screen that matches the
 * notification's data type, then reports the click to the adapter's listener and marks the row
 * read. Type matching ignores case because the type is lower-cased; a type outside the five
 * handled cases opens nothing but still reaches the read step. The listener keeps the row's
 * position and item from bind time, so that position must still index the same item in the
 * adapter's list when the click arrives.
 */
package com.bralevex.davai.account.notifications;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.account.MyAccountActivity;
import com.bralevex.davai.api.models.notifications.NotificationListResponse;
import com.bralevex.davai.myorders.MyOrdersActivity;

import java.util.ArrayList;

public class NotificationActionClickListener implements View.OnClickListener {

    public final NotificationsAdapter adapter;

    public final NotificationListResponse.NotificationItem notification;

    public final int position;

    public NotificationActionClickListener(NotificationsAdapter adapter,
                                           NotificationListResponse.NotificationItem notification,
                                           int position) {

        this.adapter = adapter;

        this.notification = notification;

        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // kyc and tier-upgrade open the account activity on different pages; order, refund and
        // replacement all open the order details page of the orders activity, passing the
        // notification data id as orderNumber.
        switch (notification.getData().getType().toLowerCase()) {
            case "kyc":

                Intent kycAction = new Intent(adapter.context, MyAccountActivity.class);
                kycAction.putExtra("page", "kyc_documents");
                adapter.context.startActivity(kycAction);
                break;

            case "tier-upgrade":

                Intent tierAction = new Intent(adapter.context, MyAccountActivity.class);
                tierAction.putExtra("page", "club_ai");
                adapter.context.startActivity(tierAction);
                break;

            case "order":
                Intent placeAction = new Intent(adapter.context, MyOrdersActivity.class);
                placeAction.putExtra("page", "orderDetails");
                placeAction.putExtra("orderNumber", notification.getData().getId());
                adapter.context.startActivity(placeAction);
                break;

            case "refund":
                Intent refundAction = new Intent(adapter.context, MyOrdersActivity.class);
                refundAction.putExtra("page", "orderDetails");
                refundAction.putExtra("orderNumber", notification.getData().getId());
                adapter.context.startActivity(refundAction);
                break;

            case "replacement":
                Intent replaceAction = new Intent(adapter.context, MyOrdersActivity.class);
                replaceAction.putExtra("page", "orderDetails");
                replaceAction.putExtra("orderNumber", notification.getData().getId());
                adapter.context.startActivity(replaceAction);
                break;

        }


        // Only unread notifications add their id, so a click on an already read one passes an
        // empty list and false to the listener.
        ArrayList<Integer> ids = new ArrayList<>();

        if (!notification.getRead()) {

            ids.add(notification.getId());

            adapter.clickListener.onNotificationClick(ids, notification.getTitle(), notification.getMessage(), true);

            // Updating the shared list and redrawing just this row keeps the shown read state in
            // step without reloading the list.
            adapter.notifications.get(position).setRead(Boolean.TRUE);

            adapter.notifyItemChanged(position);
        } else {


            adapter.clickListener.onNotificationClick(ids, notification.getTitle(), notification.getMessage(), false);

        }


    }
}
