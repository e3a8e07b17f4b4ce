package com.bralevex.davai.address.location;

import java.io.Serializable;

public class AddressResult implements Serializable {

    /** Full address */
    public String address = "";

    /** Street, or the first address line when no street is known */
    public String thoroughfare = "";

    /** Zip code*/
    public String postalCode = "";

    /** Geographic latitude. Two double values represent a geographic point on the Earth's surface:
     * latitude and longitude. */
    public double latitude = 0.0D;

    /** Geographic longitude. */
    public double longitude = 0.0D;

    public String subLocality = "";

    /**
     Address components holder
     */
    public AddressComponents components;

    /**
     * Constructor
     * @param address
     * @param thoroughfare
     * @param city not stored
     * @param province not stored
     * @param postalCode
     * @param latitude
     * @param longitude
     * @param subLocality
     * @param components
     */
    public AddressResult(String address, String thoroughfare, String city, String province, String postalCode,
                         double latitude, double longitude, String subLocality, AddressComponents components) {
        // city and province are accepted but never stored. Values are kept as passed, so
        // thoroughfare or postalCode may be null even though the fields default to "".
        this.address = address;
        this.thoroughfare = thoroughfare;
        this.postalCode = postalCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.subLocality = subLocality;
        this.components = components;
    }

    /**
     * Holds the geocoder's raw values, which may be null, unlike the empty-string parts used to
     * build the full address.
     */
    public static class AddressComponents implements Serializable{

        public String adminArea;
        public String locality;
        public String subLocality;
        public String thoroughfare;
        public String subThoroughfare;
        public String postalCode;

        // premises (building/house name/number):
        public AddressComponents(String adminArea, String subAdminArea, String locality, String subLocality,
                                  String thoroughfare, String subThoroughfare, String premises, String postalCode,
                                  String countryCode, String countryName, double latitude, double longitude) {

            // subAdminArea, premises, country code, country name and the coordinates are accepted
            // but dropped; only six fields are kept.
            this.adminArea = adminArea; // the state
            this.locality = locality;
            this.subLocality = subLocality; // suburb for example
            this.thoroughfare = thoroughfare; // street name
            this.subThoroughfare = subThoroughfare; // house number, example: 350
            this.postalCode = postalCode;
        }
    }

}
