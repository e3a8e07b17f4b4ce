package com.google.android.libraries.places.api;

import android.content.Context;

import java.util.Locale;

/**
 * Stand-in for the Google Places SDK's entry point (com.google.android.libraries.places:places),
 * which no registry here serves in a build that resolves. It only records that the app set it up
 * with its API key and locale; the place service itself can't be reached from here.
 */
public final class Places {

    private static String apiKey;
    private static Locale locale;

    private Places() {
    }

    public static void initialize(Context context, String apiKey, Locale locale) {
        Places.apiKey = apiKey;
        Places.locale = locale;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
