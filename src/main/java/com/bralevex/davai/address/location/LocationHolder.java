package com.bralevex.davai.address.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

/**
 * Static state shared between LastLocationSuccessListener, which writes it, and
 * LocationUpdateCallback, which reads it; one active update request at a time.
 */
public class LocationHolder {

    /** Google client */
    public static FusedLocationProviderClient locationClient;

    /** LocationRequest parameters */
    public static LocationRequest locationRequest;

    /** LocationCallback to deliver location back if location is null */
    public static LocationCallback locationCallback;

    /**
     * LocationTarget to notify the listener about
     * new device location in map screen context
     */
    public interface LocationTarget {

    }
}
