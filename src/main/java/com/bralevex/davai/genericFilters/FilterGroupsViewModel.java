/*
 * Activity-scoped holder for a list of search filters and a live FilterGroup that observers can
 * watch.
 */
package com.bralevex.davai.genericFilters;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bralevex.davai.api.models.product.SearchRequest;

import java.util.ArrayList;
import java.util.List;

public class FilterGroupsViewModel extends ViewModel {

    public List<SearchRequest.SearchFilter> products = new ArrayList<>();

    public MutableLiveData<FilterGroup> filterGroups = new MutableLiveData<>();

}
