/*
 * Starts a background invoice download for the shown order, handing the service a fresh
 * InvoiceResultReceiver and the order number. Offline, it stores a retry that clicks the download
 * button again, so the whole check sequence runs again. A permission request or an already running
 * download each end the click without starting anything.
 */
package com.bralevex.davai.orderDetails;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.myorders.DownloadInvoiceService;

import java.util.ArrayList;

/**
 * Starts DownloadInvoiceService for this order, but only once the Helpers.isNetworkConnected check passes, storage
 * permissions are held and the service is not already running.
 */
public final class InvoiceDownloadListener implements View.OnClickListener {
    public final OrderDetailsScreen screen;

    public InvoiceDownloadListener(OrderDetailsScreen orderDetailsScreen) {
        this.screen = orderDetailsScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderDetailsScreen orderDetailsScreen = this.screen;
        if (!com.bralevex.davai.util.Helpers.isNetworkConnected(orderDetailsScreen.getActivity())) {
            orderDetailsScreen.showErrorDialog(new NoConnectivityException());
            // TriggerConfirmAction simulates a tap on downloadInvoiceButton, so the button's click
            // listener runs again with all its checks.
            orderDetailsScreen.retryCallback = new TriggerConfirmAction(orderDetailsScreen);
            return;
        }
        Activity activity = orderDetailsScreen.getActivity();
        String tag = AppUtils.appTag;
        boolean permissionsGranted = true;
        // Runtime permission checks apply only from API 23 on; on older devices permissionsGranted
        // stays true.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            ArrayList missingPermissions = new ArrayList();
            for (int i = 0; i < 2; i++) {
                // -1 is PackageManager.PERMISSION_DENIED; e.g. if only WRITE is denied,
                // missingPermissions holds just that one entry.
                if (ContextCompat.checkSelfPermission(activity, permissions[i]) == -1) {
                    missingPermissions.add(permissions[i]);
                }
            }
            if (missingPermissions.size() > 0) {
                // The activity's permission-result callback receives request code 1000; this click
                // ends here and the service is not started.
                activity.requestPermissions((String[]) missingPermissions.toArray(new String[missingPermissions.size()]), 1000);
                permissionsGranted = false;
            }
        }
        if (permissionsGranted) {
            boolean serviceRunning = false;
            // Scans every running service (Integer.MAX_VALUE as the limit) for
            // DownloadInvoiceService by class name, so a second tap while a download is running
            // starts nothing.
            for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) orderDetailsScreen.getActivity().getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
                if (DownloadInvoiceService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                    serviceRunning = true;
                }
            }
            if (!serviceRunning) {
                // A new receiver is made for each start and handed to the service under
                // "com.bralevex.davai.downloadinvoice".
                orderDetailsScreen.invoiceReceiver = orderDetailsScreen.new InvoiceResultReceiver(new Handler());
                AnalyticsTracker analyticsTracker = orderDetailsScreen.analytics;
                orderDetailsScreen.getContext();
                // The screen name comes from the "screens" preference, or "" when it is unset; the
                // 4 is passed through as given.
                analyticsTracker.trackInvoiceDownload(DavaiApplication.preferences.getString("screens", ""), 4);
                Intent intent = new Intent(orderDetailsScreen.getActivity(), DownloadInvoiceService.class);
                intent.putExtra("com.bralevex.davai.downloadinvoice", orderDetailsScreen.invoiceReceiver);
                intent.putExtra("orderNumber", orderDetailsScreen.orderNumber);
                orderDetailsScreen.getActivity().startService(intent);
            }
        }
    }
}
