package com.bralevex.davai;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app as a device installs it: normal permissions (INTERNET, network state) are granted
 * before the application starts, which Robolectric leaves to the test.
 * Robolectric starts a new application (with new data folders) for each test in one process, so
 * what a real process keeps once is dropped here first: the Segment client (whose set-up message
 * the previous test's looper dropped) and FileProvider's cached folder roots.
 */
public class TestDavaiApplication extends DavaiApplication {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        if (analyticsClient != null) {
            analyticsClient.shutdown();
            analyticsClient = null;
        }
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
