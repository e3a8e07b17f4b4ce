/*
 * Works out which variant in a group of products is chosen, using four option dimensions. The
 * labels come from each product's formulation (name), strength (color), MRP (price) and brand name
 * (size). After products is filled, each get*Options call builds one deduplicated, sorted option
 * list. refreshAvailability then marks each option against the current selections and can
 * auto-select a dimension that has only one value left. findSelectedProduct returns the product
 * that matches all four selections.
 */
package com.bralevex.davai.search;

import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.models.CountedLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductFilter extends androidx.lifecycle.ViewModel {
    /**
     * Each option list holds one CountedLabel per distinct label; count holds the option's state
     * as set by refreshAvailability.
     */
    public List<CountedLabel> nameOptions;
    public List<CountedLabel> colorOptions;
    public List<CountedLabel> priceOptions;
    public List<CountedLabel> sizeOptions;
    /**
     * Selected labels, where an empty string means no selection; selectedPrice must parse as a
     * double when it is not empty.
     */
    public String selectedName;
    public String selectedColor;
    public String selectedPrice;
    public String selectedSize;
    /**
     * The source list that every option build and availability pass reads; fill it before calling
     * the get*Options methods.
     */
    public List<Product> products;
    public Comparator<CountedLabel> nameComparator;
    public Comparator<CountedLabel> priceComparator;

    public ProductFilter() {
        this.nameOptions = new ArrayList<>();
        this.colorOptions = new ArrayList<>();
        this.priceOptions = new ArrayList<>();
        this.sizeOptions = new ArrayList<>();
        this.selectedName = "";
        this.selectedColor = "";
        this.selectedPrice = "";
        this.selectedSize = "";
        new androidx.lifecycle.MutableLiveData<>();
        this.products = new ArrayList<>();
        // Sorts labels case-insensitively by upper-casing both, so "acme" and "Beta" sort as ACME
        // before BETA.
        nameComparator = new Comparator<CountedLabel>() {
            @Override
            public int compare(CountedLabel o1, CountedLabel o2) {
                return o1.label.toUpperCase().compareTo(o2.label.toUpperCase());
            }
        };
        // Sorts prices by value: as strings "10.0" would come before "9.5", but parsed they sort
        // as 9.5 then 10.0. Every price label must parse as a double.
        priceComparator = new Comparator<CountedLabel>() {
            @Override
            public int compare(CountedLabel o1, CountedLabel o2) {
                Double priceOne = Double.valueOf(Double.parseDouble(o1.label));
                Double priceTwo = Double.valueOf(Double.parseDouble(o2.label));
                return priceOne.compareTo(priceTwo);
            }
        };
    }

    /**
     * Resets only the selections; the option lists and their counts are kept.
     */
    public void clearSelections() {
        this.selectedName = "";
        this.selectedColor = "";
        this.selectedPrice = "";
        this.selectedSize = "";
    }

    /**
     * Size options come from brand names. New labels are added to the existing list and matched
     * case-insensitively, so a repeated call adds nothing already present. For example, with
     * brands "Acme", "ACME" and "Zeta", the list holds "Acme" (with the id of the first product
     * seen) and "Zeta".
     */
    public List<CountedLabel> getSizeOptions() {
        for (Product product : products) {
            if (sizeOptions.size() > 0) {
                boolean contains = false;
                for (int i = 0; i < sizeOptions.size(); i++) {
                    if (sizeOptions.get(i).label.equalsIgnoreCase(product.getBrand().getName())) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    sizeOptions.add(new CountedLabel(product.getId(), product.getBrand().getName(), 0));
                }
            } else {
                sizeOptions.add(new CountedLabel(product.getId(), product.getBrand().getName(), 0));
            }
        }

        // A single option is selected at once and marked 1; the other counts stay 0 until
        // refreshAvailability runs.
        if (sizeOptions.size() == 1) {
            sizeOptions.get(0).count = 1;
            this.selectedSize = sizeOptions.get(0).label;
        }

        Collections.sort(sizeOptions, nameComparator);
        return sizeOptions;
    }

    /**
     * Built with the same steps as getSizeOptions, keyed by formulation.
     */
    public List<CountedLabel> getNameOptions() {
        for (Product product : products) {
            if (nameOptions.size() > 0) {
                boolean contains = false;
                for (int i = 0; i < nameOptions.size(); i++) {
                    if (nameOptions.get(i).label.equalsIgnoreCase(product.getFormulation())) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    nameOptions.add(new CountedLabel(product.getId(), product.getFormulation(), 0));
                }
            } else {
                nameOptions.add(new CountedLabel(product.getId(), product.getFormulation(), 0));
            }
        }

        if (nameOptions.size() == 1) {
            nameOptions.get(0).count = 1;
            this.selectedName = nameOptions.get(0).label;
        }

        Collections.sort(nameOptions, nameComparator);
        return nameOptions;
    }

    /**
     * Built with the same steps, keyed by the MRP's string form and sorted by value with
     * priceComparator.
     */
    public List<CountedLabel> getPriceOptions() {
        for (Product product : products) {
            if (priceOptions.size() > 0) {
                boolean contains = false;
                for (int i = 0; i < priceOptions.size(); i++) {
                    if (priceOptions.get(i).label.equalsIgnoreCase(String.valueOf(product.getMrp()))) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    priceOptions.add(new CountedLabel(product.getId(), String.valueOf(product.getMrp()), 0));
                }
            } else {
                priceOptions.add(new CountedLabel(product.getId(), String.valueOf(product.getMrp()), 0));
            }
        }

        if (priceOptions.size() == 1) {
            priceOptions.get(0).count = 1;
            this.selectedPrice = priceOptions.get(0).label;
        }

        Collections.sort(priceOptions, priceComparator);
        return priceOptions;
    }

    /**
     * Built with the same steps, keyed by strength and sorted case-insensitively.
     */
    public List<CountedLabel> getColorOptions() {
        for (Product product : products) {
            if (colorOptions.size() > 0) {
                boolean contains = false;
                for (int i = 0; i < colorOptions.size(); i++) {
                    if (colorOptions.get(i).label.equalsIgnoreCase(product.getStrength())) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    colorOptions.add(new CountedLabel(product.getId(), product.getStrength(), 0));
                }
            } else {
                colorOptions.add(new CountedLabel(product.getId(), product.getStrength(), 0));
            }
        }

        if (colorOptions.size() == 1) {
            colorOptions.get(0).count = 1;
            this.selectedColor = colorOptions.get(0).label;
        }

        Collections.sort(colorOptions, nameComparator);
        return colorOptions;
    }

    // Marks each option: 1 = selected, 0 = selectable, 2 = not available with the other selections
    public void refreshAvailability() {
        // For names, collect the formulations of the products that match the other three
        // selections; an empty selection matches every product. Values are lower-cased so the
        // lookup ignores case.
        Set<String> nameValues = new HashSet<>();
        for (Product product : products) {
            if (selectedColor.isEmpty() || product.getStrength().equalsIgnoreCase(selectedColor)) {
                // The price selection is compared by value with the MRP, so "100" and "100.0" both
                // match an MRP of 100.
                if (selectedPrice.isEmpty() ||
                        (double) product.getMrp() == Double.parseDouble(selectedPrice)) {
                    if (selectedSize.isEmpty() || product.getBrand().getName().equalsIgnoreCase(selectedSize)) {
                        nameValues.add(product.getFormulation().toLowerCase());
                    }
                }
            }
        }

        // The selected name stays at 1 even if no remaining product has it. Any other option found
        // among the matches gets 0, or is auto-selected when it is the only match and no name is
        // chosen yet; an option that is not found gets 2.
        if (nameOptions.size() > 1) {
            for (CountedLabel option : nameOptions) {
                if (option.label.equalsIgnoreCase(this.selectedName)) {
                    option.count = 1;
                    continue;
                }
                if (nameValues.contains(option.label.toLowerCase())) {
                    // Auto-selection happens only while selectedName is empty, so an existing
                    // choice is never replaced here.
                    if (nameValues.size() == 1 && this.selectedName.equalsIgnoreCase("")) {
                        option.count = 1;
                        this.selectedName = option.label;
                    } else {
                        option.count = 0;
                    }
                } else {
                    option.count = 2;
                }
            }
        }
        // The loop above runs only for two or more options, so a single option is forced to
        // selected here.
        if (nameOptions.size() == 1) {
            nameOptions.get(0).count = 1;
            this.selectedName = nameOptions.get(0).label;
        }

        // Colors are worked out after names, so a name auto-selected above already narrows them.
        Set<String> colorValues = new HashSet<>();
        for (Product product : products) {
            if (selectedName.isEmpty() || product.getFormulation().equalsIgnoreCase(selectedName)) {
                if (selectedPrice.isEmpty() ||
                        (double) product.getMrp() == Double.parseDouble(selectedPrice)) {
                    if (selectedSize.isEmpty() || product.getBrand().getName().equalsIgnoreCase(selectedSize)) {
                        colorValues.add(product.getStrength().toLowerCase());
                    }
                }
            }
        }
        if (colorOptions.size() > 1) {
            for (CountedLabel option : colorOptions) {
                if (option.label.equalsIgnoreCase(this.selectedColor)) {
                    option.count = 1;
                    continue;
                }
                if (colorValues.contains(option.label.toLowerCase())) {
                    if (colorValues.size() == 1 && this.selectedColor.equalsIgnoreCase("")) {
                        option.count = 1;
                        this.selectedColor = option.label;
                    } else {
                        option.count = 0;
                    }
                } else {
                    option.count = 2;
                }
            }
        }
        if (colorOptions.size() == 1) {
            colorOptions.get(0).count = 1;
            this.selectedColor = colorOptions.get(0).label;
        }

        // Price values are the MRP's string form and are compared exactly with the labels, which
        // come from the same String.valueOf.
        Set<String> priceValues = new HashSet<>();
        for (Product product : products) {
            if (selectedName.isEmpty() || product.getFormulation().equalsIgnoreCase(selectedName)) {
                if (selectedColor.isEmpty() || product.getStrength().equalsIgnoreCase(selectedColor)) {
                    if (selectedSize.isEmpty() || product.getBrand().getName().equalsIgnoreCase(selectedSize)) {
                        priceValues.add(String.valueOf(product.getMrp()));
                    }
                }
            }
        }
        // Unlike names and colors, a price left with a single value is selected even over an
        // existing choice. Example: with selectedPrice "100.0" and only "120.0" possible, the
        // "100.0" option fails the first test and is not found, so it gets 2, and "120.0" becomes
        // selected with 1.
        if (priceOptions.size() > 1) {
            for (CountedLabel option : priceOptions) {
                // An existing price keeps 1 unless a single value remains and that value is a
                // different one.
                if (option.label.equals(this.selectedPrice)
                        && (priceValues.size() != 1 || priceValues.contains(option.label))) {
                    option.count = 1;
                    continue;
                }
                if (priceValues.contains(option.label)) {
                    if (priceValues.size() == 1) {
                        option.count = 1;
                        this.selectedPrice = option.label;
                    } else {
                        option.count = 0;
                    }
                } else {
                    option.count = 2;
                }
            }
        }
        if (priceOptions.size() == 1) {
            priceOptions.get(0).count = 1;
            this.selectedPrice = priceOptions.get(0).label;
        }

        // Sizes are worked out last, so they see every auto-selection made above; they follow the
        // same rules as prices, with brand names lower-cased for the lookup.
        Set<String> sizeValues = new HashSet<>();
        for (Product product : products) {
            if (selectedName.isEmpty() || product.getFormulation().equalsIgnoreCase(selectedName)) {
                if (selectedColor.isEmpty() || product.getStrength().equalsIgnoreCase(selectedColor)) {
                    if (selectedPrice.isEmpty() ||
                            (double) product.getMrp() == Double.parseDouble(selectedPrice)) {
                        sizeValues.add(product.getBrand().getName().toLowerCase());
                    }
                }
            }
        }

        if (sizeOptions.size() > 1) {
            for (CountedLabel option : sizeOptions) {
                // The selected size is found by an exact label match, while availability is
                // checked in lower case.
                if (option.label.equals(this.selectedSize)
                        && (sizeValues.size() != 1 || sizeValues.contains(option.label.toLowerCase()))) {
                    option.count = 1;
                    continue;
                }
                if (sizeValues.contains(option.label.toLowerCase())) {
                    if (sizeValues.size() == 1) {
                        option.count = 1;
                        this.selectedSize = option.label;
                    } else {
                        option.count = 0;
                    }
                } else {
                    option.count = 2;
                }
            }
        }
        if (sizeOptions.size() == 1) {
            sizeOptions.get(0).count = 1;
            this.selectedSize = sizeOptions.get(0).label;
        }
    }

    /**
     * Returns the first product that matches all four selections, or null if none does. Name,
     * color and size are compared case-insensitively. selectedPrice must be a number, because an
     * empty price makes parseDouble throw NumberFormatException.
     */
    public Product findSelectedProduct() {
        for (Product product : products) {
            if (!product.getFormulation().equalsIgnoreCase(selectedName)) {
                continue;
            }
            if (!product.getStrength().equalsIgnoreCase(selectedColor)) {
                continue;
            }
            // Compared as doubles, the same way refreshAvailability filters prices.
            if ((double) product.getMrp() != Double.parseDouble(selectedPrice)) {
                continue;
            }
            if (!product.getBrand().getName().equalsIgnoreCase(selectedSize)) {
                continue;
            }
            return product;
        }
        return null;
    }
}
