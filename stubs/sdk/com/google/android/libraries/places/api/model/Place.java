package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * Stand-in for the Places SDK's place model (see
 * {@link com.google.android.libraries.places.api.Places}): a picked place as the autocomplete
 * screen hands it back, with the data fields the app asks for.
 */
public class Place implements Serializable {

    /** The kinds of place data a caller can ask for. */
    public enum Field {
        ID, NAME, LAT_LNG, ADDRESS, ADDRESS_COMPONENTS
    }

    private final String id;
    private final String name;
    private final String address;
    private final double latitude;
    private final double longitude;

    public Place(String id, String name, String address, double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }
}
