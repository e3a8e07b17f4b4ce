package com.google.android.libraries.places.widget.model;

/**
 * Stand-in for the Places SDK's autocomplete screen modes (see
 * {@link com.google.android.libraries.places.widget.Autocomplete}).
 */
public enum AutocompleteActivityMode {
    FULLSCREEN, OVERLAY
}
