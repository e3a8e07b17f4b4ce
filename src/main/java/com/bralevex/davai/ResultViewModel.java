/*
 * Exposes one observable BoolResult that producers set and observers react to.
 */
package com.bralevex.davai;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ResultViewModel extends ViewModel {
    public MutableLiveData<BoolResult> results = new MutableLiveData<>();
}
