/*
 * Follows a device location through reverse geocoding into the add-address form. The
 * DeviceGeocoder shadow, installed by @Config, replaces Geocoder.getFromLocation and yields one
 * fixed Chandigarh address for any coordinates. The test asks the map screen to fetch an address,
 * runs the started FetchAddressIntentService by hand and checks the text the map screen shows. It
 * then confirms the location and checks how the form splits that address into its fields.
 */
package com.bralevex.davai.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.address.location.FetchAddressIntentService;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressMapTest.DeviceGeocoder.class)
public class AddressMapTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /** The device's geocoder, which knows one address for any point. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * maxResults is ignored: a single address comes back, with the requested latitude and
         * longitude copied into it.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setSubThoroughfare("12");
            address.setThoroughfare("Madhya Marg");
            address.setSubLocality("Sector 17");
            address.setLocality("Chandigarh");
            address.setAdminArea("Punjab");
            address.setPostalCode("160017");
            address.setCountryName("India");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    @Test
    public void locationBecomesAnAddressThatFillsTheForm() throws Exception {
        backend.signIn();
        // Built without an addressModel extra, so navigation begins at the map screen.
        ManageAddressActivity activity = Robolectric.buildActivity(ManageAddressActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.addressMapScreen, host.getNavController().getCurrentDestination().getId());
        AddressMapScreen map = (AddressMapScreen) host.getChildFragmentManager().getPrimaryNavigationFragment();

        // What the screen does with the device's location or a picked place (the map itself needs
        // Play services): the service turns the point into an address.
        map.fetchAddress(new LatLng(30.7415, 76.7681));
        // Robolectric records started services instead of running them, so the test takes the
        // recorded intent and handles it itself on the test thread.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        FetchAddressIntentService service = Robolectric.buildIntentService(FetchAddressIntentService.class, started).create().get();
        service.onHandleIntent(started);
        TestBackend.idleUntil(() -> map.binding.tvConfirmLocation.getText().toString().equals("Confirm Location"));
        // The full line joins each geocoder part with commas, from house number to country, while
        // the area line shows just the sub-locality.
        assertEquals("12, Madhya Marg, Sector 17, Chandigarh, Punjab, India", map.binding.tvAddress.getText().toString());
        assertEquals("Sector 17", map.binding.tvArea.getText().toString());

        map.binding.confirmLocation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddAddressScreen form = (AddAddressScreen) host.getChildFragmentManager().getPrimaryNavigationFragment();
        TestBackend.idleUntil(() -> "Punjab".equals(form.selectedState));
        assertEquals(R.id.addAddressScreen, host.getNavController().getCurrentDestination().getId());
        assertEquals("12 Madhya Marg", form.binding.etAddress1.getText().toString());
        assertEquals("Sector 17", form.binding.etAddress2.getText().toString());
        assertEquals("Chandigarh", form.binding.etCity.getText().toString());
        assertEquals("160017", form.binding.etPincode.getText().toString());
    }
}
