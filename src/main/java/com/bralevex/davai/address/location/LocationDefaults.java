package com.bralevex.davai.address.location;

/**
 *
 * Default location of the app on map
 */
public class LocationDefaults {

    /** Set to true to use default location of the map */
    public static boolean useDefault = true;

    /** Default longitude. */
    public static double defaultLongitude = 76.842757;

    /** Default latitude. */
    public static double defaultLatitude = 30.669669;

}
