/*
 * Lets the user pick an address on a Google map. The camera starts at the coordinates in
 * LocationDefaults, and the device's last location or a Places autocomplete pick can move it.
 * FetchAddressIntentService turns a coordinate into an address, and its answer comes back through
 * LocationResultReceiver. Control starts in onViewCreated, which wires the buttons and registers
 * mapReadyCallback. onMapReady then styles the map and asks for fine-location permission (request
 * code 99); while LocationDefaults.useDefault is true, it also checks location settings or fetches
 * the last location. The receiver stores fetchedAddress and writes the resolved coordinates into
 * the static LocationDefaults, which onDestroy resets.
 */
package com.bralevex.davai.address;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.address.location.AddressResult;
import com.bralevex.davai.address.location.FailureLogger;
import com.bralevex.davai.address.location.FetchAddressIntentService;
import com.bralevex.davai.address.location.LastLocationSuccessListener;
import com.bralevex.davai.address.location.LocationDefaults;
import com.bralevex.davai.address.location.LocationHolder;
import com.bralevex.davai.address.location.LocationSettingsHelper;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.databinding.AddressMapScreenBinding;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AddressMapScreen extends BaseFragment {

    public AddressMapScreenBinding binding;
    /**
     * Last address decoded by LocationResultReceiver; it stays null until a lookup succeeds, and
     * the confirm button serializes it only when the label reads "Confirm Location".
     */
    public AddressResult fetchedAddress;
    /**
     * Set in onMapReady; moveCameraTo and the permission handler dereference it, so they must run
     * only after the map is ready.
     */
    public GoogleMap map;
    /**
     * Root view of the child SupportMapFragment, taken in onViewCreated and searched in onMapReady
     * to reposition the my-location button.
     */
    public View mapView;

    /**
     * Creates a new fused location client, stores it in the static LocationHolder.locationClient,
     * and asks for the last known location only if fine or coarse permission is granted; with
     * neither, nothing happens. Success goes to LastLocationSuccessListener with an
     * AddressMapScreenListener wrapping this screen, and failure goes to FailureLogger. Both
     * listeners are bound to the activity, so they are removed when it stops. Any exception during
     * setup is printed and swallowed.
     */
    public final void fetchLastLocation() {
        FragmentActivity activity = getActivity();
        AddressMapScreenListener listener = new AddressMapScreenListener(this);
        try {
            LocationHolder.locationClient = new FusedLocationProviderClient(activity);
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                FusedLocationProviderClient client = LocationHolder.locationClient;
                // Request the last known location
                client.getLastLocation()
                        .addOnSuccessListener(activity, new LastLocationSuccessListener(listener, activity))
                        .addOnFailureListener(activity, new FailureLogger());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getScreenName() {
        return "Add Address from Map";
    }

    /**
     * Runs when the map is ready; until it has run, map is null and nothing may call moveCameraTo.
     */
    public OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            map = googleMap;
            // The starting point is the fixed reset point after onDestroy, or the last resolved
            // address if the receiver updated LocationDefaults earlier in this fragment's life.
            LatLng latLng = new LatLng(LocationDefaults.defaultLatitude, LocationDefaults.defaultLongitude);
            moveCameraTo(latLng);

            // Apply the custom map style from the raw resource
            Context resourceContext = getActivity();
            // Reads the whole raw style resource as UTF-8 JSON; a read failure is rethrown as
            // Resources.NotFoundException naming the resource id, so the map is never left
            // half-styled.
            InputStream stream = resourceContext.getResources().openRawResource(R.raw.style_json);
            MapStyleOptions styleOptions;
            try {
                byte[] bytes = IOUtils.readInputStreamFully(stream);
                styleOptions = new MapStyleOptions(new String(bytes, "UTF-8"));
            } catch (IOException e) {
                String message = String.valueOf(e);
                throw new Resources.NotFoundException("Failed to read resource " + R.raw.style_json + ": " + message);
            }
            map.setMapStyle(styleOptions);
            map.getUiSettings().setZoomControlsEnabled(true);

            // Runtime permissions exist from API 23; below that, permission was granted at
            // install, so the my-location layer is enabled directly. Without fine permission, the
            // request uses code 99, which onRequestPermissionsResult answers.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    //Request Location Permission
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
                } else {
                    map.setMyLocationEnabled(true);
                }
            } else {
                map.setMyLocationEnabled(true);
            }

            // Looks up a view with id 1 in the map view, then a view with id 2 under that view's
            // parent, and moves it from the top to the bottom-right with 30-pixel margins; if
            // either the map view or the first view is missing, the layout is left alone.
            if (mapView != null &&
                    mapView.findViewById(Integer.parseInt("1")) != null) {
                // Get the button view
                View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
                // and next place it, on bottom right
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        locationButton.getLayoutParams();
                // position on right bottom
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams.setMargins(0, 0, 30, 30);
            }

            map.getUiSettings().setMyLocationButtonEnabled(true);
            // With tilt and rotate gestures off, the user cannot change the zero tilt and bearing
            // that moveCameraTo sets.
            map.getUiSettings().setTiltGesturesEnabled(false);
            map.getUiSettings().setRotateGesturesEnabled(false);

            map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                }
            });

            map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                @Override
                public void onCameraMoveStarted(int reason) {
                }
            });

            // The device location is looked up only while useDefault is true; once the receiver
            // sets it false, a later onMapReady keeps the camera on the resolved address. If
            // location services are off, LocationSettingsHelper asks for them instead of fetching
            // a location.
            if (LocationDefaults.useDefault) {
                if (!LocationSettingsHelper.isLocationEnabled(getActivity())) {
                    //Location is not enabled
                    FragmentActivity context = getActivity();
                    LocationSettingsHelper mLocationSettingsHelper = new LocationSettingsHelper(context);
                    mLocationSettingsHelper.requestLocationSettings();

                } else {
                    fetchLastLocation();
                }
            }
        }
    };


    /**
     * Wraps the coordinate in a Location with provider name "location" and starts the lookup; the
     * address arrives later in LocationResultReceiver, not as a return value.
     */
    public void fetchAddress(LatLng latLng) {
        Location location = new Location("location");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        // Start service and update UI to reflect new location
        startIntentService(location);
    }

    /**
     * new Handler() binds to the calling thread's looper, so when this is called on the main
     * thread, onReceiveResult also runs there and can update binding directly.
     */
    private void startIntentService(Location location) {
        // Create an intent for passing to the intent service responsible for fetching the address.
        Intent intent = new Intent(getActivity(), FetchAddressIntentService.class);

        // Pass the result receiver as an extra to the service.
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", new LocationResultReceiver(new Handler()));

        // Pass the location data as an extra to the service.
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", location);
        // Start the service. If the service isn't already running, it is instantiated and started
        // (creating a process for it if needed); if it is running then it remains running. The
        // service kills itself automatically once all intents are processed.
        getActivity().startService(intent);
    }

    /**
     * Jumps to the point at once, then animates to the same target at zoom 15.5 with tilt and
     * bearing 0, so only zoom and orientation visibly change.
     */
    public final void moveCameraTo(LatLng latLng) {
        GoogleMap map = this.map;
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));

        CameraPosition cameraPosition = new CameraPosition(latLng, 15.5f, 0, 0);


        GoogleMap map1 = this.map;
        map1.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 108 is the autocomplete started from the search field. On RESULT_OK, the place's
        // coordinates (LAT_LNG is among the requested fields) are sent for address lookup and also
        // centred on the map, while result code 2 only reads the status. Request 1 with RESULT_OK
        // runs fetchLastLocation again; other codes are ignored.
        if (requestCode == 108) {
            if (2 == resultCode) {
                Status status = Autocomplete.getStatusFromIntent(data);
            } else if (Activity.RESULT_OK == resultCode) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                fetchAddress(place.getLatLng());
                moveCameraTo(place.getLatLng());
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                fetchLastLocation();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root; the listeners and the receiver keep using binding after this.
        binding = AddressMapScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the shared static defaults, which the receiver may have overwritten, so the
        // next map screen starts at the fixed point and looks up the device location again.
        LocationDefaults.defaultLatitude = 30.669669; // reset values
        LocationDefaults.defaultLongitude = 76.842757;
        LocationDefaults.useDefault = true;
    }

    //******************************************************* Location Permissions ***********************************************

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 99 matches the fine-location request in onMapReady. On a grant, the permission is
        // checked again before the my-location layer is enabled, then the same settings-or-fetch
        // step as onMapReady runs. An empty or denied result shows a cancelable dialog instead,
        // and any other code does nothing.
        switch (requestCode) {
            case 99:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                        map.setMyLocationEnabled(true);
                        if (!LocationSettingsHelper.isLocationEnabled(getActivity())) {
                            //Location is not enabled
                            FragmentActivity context = getActivity();
                            LocationSettingsHelper mLocationSettingsHelper = new LocationSettingsHelper(context);
                            mLocationSettingsHelper.requestLocationSettings();

                        } else {
                            fetchLastLocation();
                        }
                    }

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Please allow Location permission to add your address.")
                            .setCancelable(true)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
                return;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the host activity, so this is the same instance ManageAddressActivity filled
        // with the selected address.
        AddressViewModel viewModel = new ViewModelProvider(requireActivity()).get(AddressViewModel.class);
        // Places must be set up before the autocomplete intent is built; the check avoids a second
        // initialization when the view is created again, and results come in Locale.US.
        if (!Places.isInitialized()) {
            Places.initialize(getActivity(), getString(R.string.google_maps_key), Locale.US);
        }

        binding.confirmLocation.setOnClickListener(v -> {

            // When offline, the click only shows the connectivity error and stores a retry that
            // clicks this button again, so the whole check repeats.
            if (!com.bralevex.davai.util.Helpers.isNetworkConnected(getActivity())) {
                showErrorDialog(new NoConnectivityException());
                retryCallback = new RetryCallback() {
                    @Override
                    public void retry() {
                        binding.confirmLocation.performClick();
                    }
                };
                return;
            }

            binding.confirmLocation.setEnabled(false);

            Bundle b = new Bundle();
            // The label doubles as state. The receiver sets "Confirm Location" only after decoding
            // an address; after a failed lookup the label reads "Enter Manually", the bundle stays
            // empty, and the add-address screen opens with no address.
            if (binding.tvConfirmLocation.getText().toString().contentEquals("Confirm Location")){
                b.putString("newAddressObject", new Gson().toJson(fetchedAddress));
            }
            binding.confirmLocation.setEnabled(true);
            NavHostFragment.findNavController(this)
                    .navigate(R.id.action_addressMapScreen_to_addAddressScreen, b, null);

        });

        // The change button and the back arrow below both leave this screen exactly as the system
        // back button would.
        binding.btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();

            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();

            }
        });

        // The full-screen autocomplete starts from a touch rather than a click, under request code
        // 108; returning false lets the view handle the touch as usual.
        binding.autocomplete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Set the fields to specify which types of place data to return.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                        Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN, fields)
                        .build(getActivity());
                startActivityForResult(intent, 108);

                return false;
            }
        });


        // Map setup starts only here, so onMapReady and every later map call depend on the child
        // fragment with id map being in the layout.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // getMapAsync must run on the main thread. The callback is registered on the existing
        // map delegate now, or queued until the delegate is created.
        if (mapFragment != null) {
            OnMapReadyCallback callback = mapReadyCallback;
            mapFragment.getMapAsync(callback);
        }
        mapView = mapFragment.getView();
    }

    /**
     * Hands a device location found by the location helpers back to this screen, which moves the
     * map there and asks for its address.
     */
    public static class AddressMapScreenListener implements LocationHolder.LocationTarget {
        /**
         * Screen that a found device location is handed back to.
         */
        public final AddressMapScreen this$0;

        public AddressMapScreenListener(AddressMapScreen screen) {
            this$0 = screen;
        }
    }

    /**
     * Receives the service's answer on the Handler passed in startIntentService; as an inner
     * class, it writes this screen's binding and fetchedAddress directly.
     */
    public class LocationResultReceiver extends ResultReceiver {
        public LocationResultReceiver(Handler handler) {
            super(handler);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {

            // The label is reset on every result, so each early return below leaves the confirm
            // button in manual mode.
            binding.tvConfirmLocation.setText("Enter Manually");

            String mAddressOutput;
            String mAreaOutput;
            // A missing bundle is shown the same way as a failed lookup: the area is cleared and
            // the error text appears.
            if (resultData == null) {
                mAreaOutput = "";
                mAddressOutput = "Error reading your address";
                binding.tvArea.setText(mAreaOutput);
                binding.tvAddress.setText(mAddressOutput);

                return;
            }
            // Result code 1 means the service could not resolve an address
            if (resultCode == 1) {
                mAreaOutput = "";
                mAddressOutput = "Error reading your address";
                binding.tvArea.setText(mAreaOutput);
                binding.tvAddress.setText(mAddressOutput);

                return;
            }

            // Any result code other than 1 counts as success; if the payload is missing, the
            // method returns quietly and the label stays "Enter Manually".
            fetchedAddress = (AddressResult) resultData.getSerializable("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY");
            if (fetchedAddress == null) {
                return;
            }
            binding.tvConfirmLocation.setText("Confirm Location");
            if (fetchedAddress != null) {
                // Stores the resolved point as the new default and turns off useDefault, so a
                // later onMapReady in this fragment's life opens here without fetching the device
                // location.
                LocationDefaults.useDefault = false;
                LocationDefaults.defaultLatitude = fetchedAddress.latitude;
                LocationDefaults.defaultLongitude = fetchedAddress.longitude;
                binding.tvAddress.setText(fetchedAddress.address);
                // When no sub-locality was found, the area falls back to the locality in the
                // address components.
                binding.tvArea.setText(fetchedAddress.subLocality != null ? fetchedAddress.subLocality : fetchedAddress.components.locality);
            }
            // Null becomes an empty string so the JSON built by the confirm button keeps the
            // field, since Gson drops null fields by default.
            if (fetchedAddress.postalCode == null) {
                fetchedAddress.postalCode = "";
            }
        }
    }
}
