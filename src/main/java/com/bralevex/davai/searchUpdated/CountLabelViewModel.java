/*
 * ViewModel exposing one mutable LiveData of CountLabel values, which holds no value until one is
 * posted.
 */
package com.bralevex.davai.searchUpdated;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CountLabelViewModel extends ViewModel {
    public MutableLiveData<CountLabel> countLabel = new MutableLiveData<>();
}
