/*
 * Receives location updates registered by LastLocationSuccessListener and passes them to the map
 * screen. For each non-null location in a result, it first asks the client stored in
 * LocationHolder to unregister this callback. It then moves the screen's camera to the position
 * and starts an address lookup there.
 */
package com.bralevex.davai.address.location;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.bralevex.davai.address.AddressMapScreen;
import com.bralevex.davai.address.AddressMapScreen.AddressMapScreenListener;

public final class LocationUpdateCallback extends LocationCallback {

    /**
     * LocationTarget
     */
    public final LocationHolder.LocationTarget callback;

    /**
     * Constructor
     *
     * @param callback
     */
    public LocationUpdateCallback(LocationHolder.LocationTarget callback){
        // callback must be an AddressMapScreenListener, because onLocationResult casts it to that
        // type.
        this.callback = callback;
    }

    /**
     * Deliver location back when new one available
     *
     * @param locationResult
     */
    @Override
    public void onLocationResult(LocationResult locationResult) {
        if (locationResult == null) return;

        // The loop does not stop at the first location, so a result holding several locations
        // moves the camera and fetches an address for each one in order.
        for (Location location : locationResult.getLocations()) {
            if(location != null){

                // Stop further updates once a location has arrived.
                if(LocationHolder.locationClient != null) {

                    // The simple name of LocationCallback serves as the listener type string of
                    // the key.
                    String systemSimpleName = LocationCallback.class.getSimpleName();

                    // The key is built from this instance, so the unregister reaches this callback
                    // even if LocationHolder.locationCallback has since been replaced.
                    ListenerHolder.ListenerKey<LocationCallback>
                    locationCallbackListenerKey = ListenerHolders.createListenerKey((LocationCallback) this, systemSimpleName);

                    Task<Boolean> ltCallback = LocationHolder.locationClient.doUnregisterEventListener(
                        locationCallbackListenerKey);

                    // The converted task is not kept, so nothing here waits for or reports the
                    // outcome of the unregister.
                    TaskUtil.toVoidTaskThatFailsOnFalse(ltCallback);
                }

                // The cast sits outside the try, so a callback of another type throws
                // ClassCastException out of onLocationResult.
                AddressMapScreenListener mapListener = ((AddressMapScreenListener) callback);

                try {
                    LatLng currentPosition = new LatLng(location.getLatitude(), location.getLongitude());
                    AddressMapScreen screen = mapListener.this$0;
                    screen.moveCameraTo(currentPosition);
                    mapListener.this$0.fetchAddress(currentPosition);
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        }
    }
}
