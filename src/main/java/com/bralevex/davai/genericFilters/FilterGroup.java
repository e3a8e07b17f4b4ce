/*
 * Holds a named list of search filters; the list passed to the constructor replaces the empty
 * default.
 */
package com.bralevex.davai.genericFilters;

import com.bralevex.davai.api.models.product.SearchRequest;

import java.util.ArrayList;
import java.util.List;

public class FilterGroup {

    public String name;

    public List<SearchRequest.SearchFilter> filters = new ArrayList<>();

    public FilterGroup(String name, List<SearchRequest.SearchFilter> filters) {
        this.name = name;
        this.filters = filters;
    }

}
