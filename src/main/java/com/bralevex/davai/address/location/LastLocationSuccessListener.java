/*
 * Handles the result of a last-known-location task. With a location, it moves the map screen's
 * camera there and starts an address lookup. Without one, it creates a fused location client and,
 * if a location permission check passes, registers a LocationUpdateCallback for repeated updates.
 * The client, request and callback it creates go into LocationHolder's static fields, where
 * LocationUpdateCallback later finds the client to unregister itself.
 */
package com.bralevex.davai.address.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.bralevex.davai.address.AddressMapScreen;
import com.bralevex.davai.address.AddressMapScreen.AddressMapScreenListener;

/**
 *
 * Handles the last known location; when there is none,
 * starts location updates instead.
 */
public final class LastLocationSuccessListener implements OnSuccessListener {

    /** Application context */
    public final Context context;

    /**
     * LocationTarget to notify about
     * the results of async operations
     */
    public final LocationHolder.LocationTarget callback;

    /*
     * Constructor task listener
     */
    public LastLocationSuccessListener(LocationHolder.LocationTarget callback, Context context){
        // callback must be an AddressMapScreenListener, because onSuccess casts it to that type.
        this.callback = callback;
        this.context = context;
    }

    /**
     * Called on success
     * @param result last known location, may be null
     */
    @Override
    public void onSuccess(Object result) {

        // A null result means the task returned no last location, which takes the else branch.
        Location location = (Location) result;

        if(location != null){

            AddressMapScreenListener mapListener = ((AddressMapScreenListener) callback);

            // Exceptions thrown by the screen calls are printed and dropped, so the task caller
            // sees no failure.
            try {

                LatLng currentPosition = new LatLng(location.getLatitude(), location.getLongitude());

                AddressMapScreen screen = mapListener.this$0;
                // The camera moves first, then the address lookup runs for the same position.
                screen.moveCameraTo(currentPosition);
                mapListener.this$0.fetchAddress(currentPosition);

            }catch(Exception e){
                e.printStackTrace();
            }

        }else{
            try {
                // A new client replaces any earlier one in LocationHolder, even when neither
                // permission check passes below.
                LocationHolder.locationClient = new FusedLocationProviderClient(context);

                // Updates are registered only when the fine or the coarse permission check returns
                // 0; otherwise nothing more happens and no location is delivered.
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
                        || androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    LocationHolder.locationRequest = new LocationRequest();
                    LocationHolder.locationRequest.setPriority(100);
                    // The update interval is 20000 milliseconds.
                    LocationHolder.locationRequest.setInterval(20000L);

                    LocationUpdateCallback updateCallback = new LocationUpdateCallback(callback);
                    // The callback is stored statically before registration, so other code can
                    // reach the currently registered instance.
                    LocationHolder.locationCallback = updateCallback;
                    LocationHolder.locationClient.requestLocationUpdates(LocationHolder.locationRequest, updateCallback, null);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }
}
