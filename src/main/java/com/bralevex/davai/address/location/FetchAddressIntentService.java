/*
 * Reverse-geocodes one Location taken from an incoming Intent into an AddressResult. It sends the
 * result back through a ResultReceiver that the same Intent carries. onHandleIntent reads both
 * extras into the fields and asks Geocoder for at most one address. If the lookup throws or finds
 * nothing, it sends code 1 with a null value. Otherwise it builds the display line and the
 * component holder from the first address and sends code 0 with the result under the same bundle
 * key.
 */
package com.bralevex.davai.address.location;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * This is a background service where device location is converted to deliverable address using Geocoder object.
 */
public class FetchAddressIntentService extends IntentService {

    /** Receiver of the lookup result */
    public ResultReceiver resultReceiver;

    /** Location to look up */
    public Location location;

    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // A null Intent produces no reply, so the receiver is never called in that case.
        if(intent == null)  return;

        // The sender must put the Location and the ResultReceiver under exactly these two keys, or
        // the fields read back as null.
        location = intent.getParcelableExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA");
        resultReceiver = intent.getParcelableExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER");

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        // errorMessage stays empty when getFromLocation returns normally; only a caught exception
        // or an empty result sets it.
        String errorMessage = "";
        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(
                location.getLatitude(),
                location.getLongitude(),
                1 // get just a single address.
            );
        } catch (IOException ioException) {
            // When the geocoding backend cannot be reached, addresses stays null and the
            // no-address branch below runs.
            errorMessage = getString(R.string.service_not_available);
        } catch (IllegalArgumentException illegalArgumentException) {
            // getFromLocation throws this for a latitude or longitude outside its valid range.
            errorMessage = getString(R.string.invalid_lat_long_used);
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.size() == 0) {

            // The generic text is used only when no exception already set a more specific message.
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found);
            }

            Bundle bundle = new Bundle();
            // The key is still written, with a null value, so the receiver finds the same key in
            // both outcomes; code 1 tells it that no AddressResult is present.
            bundle.putSerializable("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY", null);

            resultReceiver.send(1, bundle);

        } else {

            Address address = addresses.get(0);

            // These wrapped values feed the isEmpty checks in the line assembly, while postCode
            // and addressOne below are kept exactly as the Address returns them.
            String country = AppUtils.nullToEmpty(address.getCountryName());
            String admin = AppUtils.nullToEmpty(address.getSubAdminArea());
            String adminArea = AppUtils.nullToEmpty(address.getAdminArea());
            String locality = AppUtils.nullToEmpty(address.getLocality());
            String subLocality = AppUtils.nullToEmpty(address.getSubLocality());
            String thoroughfare = AppUtils.nullToEmpty(address.getThoroughfare());
            String subThoroughfare = AppUtils.nullToEmpty(address.getSubThoroughfare());
            String postCode = address.getPostalCode();
            String addressOne = address.getAddressLine(0);

            // Each non-empty part gets a trailing ", " except the country; for example, number
            // 350, street Main St, locality Springfield and country X give "350, Main St,
            // Springfield, X".
            String addressLine= (subThoroughfare.isEmpty()? "": (subThoroughfare+", "))
                    +(thoroughfare.isEmpty()? "": (thoroughfare+", "))
                    +(subLocality.isEmpty()? "": (subLocality+", "))
                    +(locality.isEmpty()? "": (locality+", "))
                    +(adminArea.isEmpty()? "": adminArea+", ")
                    +(country.isEmpty()? "": country);

            // Prefer the geocoder's own first address line over the assembled one.
            addressLine = addressOne != null ? addressOne : addressLine;

            // The holder receives the raw getters, not the wrapped strings, so its fields can be
            // null; its constructor stores only six of the twelve arguments.
            AddressResult.AddressComponents addressComponents = new AddressResult.AddressComponents(address.getAdminArea(), address.getSubAdminArea(),
                address.getLocality(), address.getSubLocality(),
                address.getThoroughfare(), address.getSubThoroughfare(),
                address.getPremises(), address.getPostalCode(),
                address.getCountryCode(), address.getCountryName(),
                address.getLatitude(), address.getLongitude()
            );

            // The coordinates come from the requested location, not from the geocoded address. An
            // empty street makes the thoroughfare fall back to the first address line. City and
            // province are passed in but not stored by AddressResult.
            AddressResult addressResult = new AddressResult(addressLine, thoroughfare.isEmpty()? addressOne : thoroughfare, locality,
                adminArea, postCode, location.getLatitude(), location.getLongitude(),
                subLocality, addressComponents
            );

            Bundle bundle = new Bundle();
            bundle.putSerializable("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY", addressResult);

            // Code 0 marks success, and the receiver reads the AddressResult from the same key
            // used above.
            resultReceiver.send(0, bundle);
        }
    }

}
