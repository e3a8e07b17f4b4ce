package com.bralevex.davai;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

/**
 * The app as a device installs it: normal permissions (INTERNET, network state) are granted
 * before the application starts, which Robolectric leaves to the test.
 */
public class TestDavaiApplication extends DavaiApplication {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        super.onCreate();
    }
}
