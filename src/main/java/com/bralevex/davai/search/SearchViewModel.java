/*
 * Holds search state for the screen in a MutableLiveData that survives configuration changes, as
 * ViewModels do.
 */
package com.bralevex.davai.search;

import java.util.ArrayList;

public class SearchViewModel extends androidx.lifecycle.ViewModel {

    /**
     * Created in the constructor, so observers can attach right after the ViewModel is obtained.
     */
    public androidx.lifecycle.MutableLiveData<SearchState> state;

    public SearchViewModel() {
        new ArrayList<>();
        new ArrayList<>();
        new androidx.lifecycle.MutableLiveData<>();
        state = new androidx.lifecycle.MutableLiveData<>();
        new ArrayList<>();
    }

}
