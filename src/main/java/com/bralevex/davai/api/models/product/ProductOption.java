/*
 * Describes one selectable option, such as the search filters SearchResponse returns, with an id,
 * a label and OptionValue entries read from JSON.
 */
package com.bralevex.davai.api.models.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOption {

    @SerializedName("id")
    private String id;

    @SerializedName("label")
    private String label;

    @SerializedName("values")
    private List<OptionValue> values = null;

    public String getLabel() { return label; }

    public List<OptionValue> getValues() { return values; }

    public String getId() { return id; }

    public class OptionValue {

        @SerializedName("id")
        private String id;

        @SerializedName("label")
        private String label;

        public boolean selected;
        public boolean enabled;
        public boolean defaultOption;

        public String getId() { return id; }

        public String getLabel() { return label; }

    }

}
