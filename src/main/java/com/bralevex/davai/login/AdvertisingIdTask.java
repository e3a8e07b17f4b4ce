/*
 * Reads the device's advertising ID off the main thread. Unless the user has limited ad tracking,
 * it stores the ID in the login activity's advertisingId field and in the Segment analytics device
 * context.
 */
package com.bralevex.davai.login;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.segment.analytics.ValueMap;
import com.bralevex.davai.DavaiApplication;

import java.io.IOException;

public class AdvertisingIdTask implements Runnable{
    public final Context context;
    public final LoginActivity activity;

    public AdvertisingIdTask(LoginActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        AdvertisingIdClient.Info idInfo = null;
        try {
            // getAdvertisingIdInfo blocks, so run() has to execute on a background thread.
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // With tracking limited, or on any failure caught below, advertisingId keeps its
            // previous value and the analytics context is not touched.
            if (idInfo.isLimitAdTrackingEnabled()) {
                return;
            }
            activity.advertisingId = idInfo.getId();
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            e.printStackTrace();
            return;
        }
        try {
            ValueMap segTraits = DavaiApplication.analyticsClient.getAnalyticsContext().device();
            segTraits.put("advertisingId", activity.advertisingId);
        }catch (Exception e){}
    }
}
