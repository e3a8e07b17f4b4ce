/*
 * Checks whether the device location mode is high accuracy. When it is not, it asks a
 * SettingsClient to check two location requests, high accuracy and balanced power, with BLE needed
 * and the dialog always shown. If the check fails with RESOLUTION_REQUIRED, the resolution dialog
 * is started on the context with request code 1, so the context must be an Activity. The user's
 * choice then arrives in that Activity's onActivityResult. Every other outcome is only printed.
 */
package com.bralevex.davai.address.location;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class LocationSettingsHelper {

    /**
     * Context of the check; must be an Activity to show the resolution dialog
     */
    public Context context;

    /**
     * The context is kept for later requestLocationSettings calls and is cast to Activity only
     * when a resolution dialog must be shown.
     */
    public LocationSettingsHelper(Context context){
        this.context = context;
    }


    /**
     * Whether the location mode is set to high accuracy.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;

        try {
            // Only LOCATION_MODE_HIGH_ACCURACY counts as enabled, so battery-saving and
            // sensors-only modes make this return false.
            locationMode = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.LOCATION_MODE);

            return locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;

        } catch (Settings.SettingNotFoundException e) {
            // A missing setting is treated as disabled by falling through to the false return.
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Asks the user to turn on location when it is not in high accuracy mode.
     */
    public void requestLocationSettings() {

        // When the mode is already high accuracy, no settings check runs and no dialog can appear.
        if(isLocationEnabled(context)) return;

        try {
            // The local variable reuses the class name; the static priority constants on the next
            // lines are still reached through it.
            LocationRequest LocationRequest = new LocationRequest();
            LocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationRequest lR2 = new LocationRequest();
            lR2.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            // Both requests are sent together in a single LocationSettingsRequest.
            ArrayList<LocationRequest> requests = new ArrayList<>();
            requests.add(LocationRequest);
            requests.add(lR2);

            SettingsClient rb = new SettingsClient(context);
            LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                    .addAllLocationRequests(requests).setAlwaysShow(true).setNeedBle(true).build();

            Task<LocationSettingsResponse> result =
                    rb.checkLocationSettings(settingsRequest);

            // The listener runs asynchronously after this method returns, so
            // requestLocationSettings gives its caller no result.
            result
                    .addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                                @Override
                                public void onComplete(Task<LocationSettingsResponse> task) {
                                    try {
                                        // getResult(ApiException.class) rethrows a failed check as
                                        // ApiException, which the catch below inspects by status
                                        // code.
                                        LocationSettingsResponse response = task.getResult(ApiException.class);

                                        // All location settings are satisfied.

                                    } catch (ApiException exception) {
                                        exception.printStackTrace();

                                        // Only RESOLUTION_REQUIRED leads to a dialog; any other
                                        // status code is just printed above.
                                        switch (exception.getStatusCode()) {
                                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                                // Location settings are not satisfied, but this can be fixed
                                                // by showing the user a dialog.
                                                try {
                                                    // Show the dialog by calling startResolutionForResult(),
                                                    // and check the result in onActivityResult().
                                                    ResolvableApiException resolvable = (ResolvableApiException) exception;
                                                    // The Activity's onActivityResult must match request
                                                    // code 1 to learn whether the user changed the
                                                    // setting.
                                                    resolvable.startResolutionForResult((Activity) context, 1);
                                                } catch (IntentSender.SendIntentException e) {
                                                    // Ignore the error.
                                                    e.printStackTrace();
                                                } catch (ClassCastException e) {
                                                    // The context is not an Activity.
                                                    e.printStackTrace();
                                                }
                                                break;
                                        }
                                    }catch (Exception exp){
                                        // Other failures from getResult, such as a task that
                                        // failed with an exception other than ApiException, end
                                        // here and are only printed.
                                        exp.printStackTrace();
                                    }
                                }
                            }
                    );

        }catch(Exception e){
            // If building or starting the check throws, the error is printed and the method
            // returns without a check.
            e.printStackTrace();
        }

    }

}
