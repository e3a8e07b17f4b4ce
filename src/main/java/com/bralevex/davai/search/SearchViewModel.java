package com.bralevex.davai.search;

import java.util.ArrayList;

/**
 * Keeps only state as a field, and it is assigned once in the constructor.
 */
public class SearchViewModel extends androidx.lifecycle.z {

    public androidx.lifecycle.q<SearchState> state;

    public SearchViewModel() {
        new ArrayList<>();
        new ArrayList<>();
        new androidx.lifecycle.q<>();
        state = new androidx.lifecycle.q<>();
        new ArrayList<>();
    }

}
