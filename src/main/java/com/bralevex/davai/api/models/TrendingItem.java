/*
 * Gson model of one trending entry with a generic name, an image URL and an overlay icon, plus
 * static helpers. Two comparators order entries by generic name, ignoring case. Glide helpers load
 * an image URL into an ImageView and hide the view when there is no URL.
 */
package com.bralevex.davai.api.models;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;
import com.bralevex.davai.R;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Trending item model.
 */
public class TrendingItem implements Serializable {

    @SerializedName("generic_name")
    private String genericName;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Starts as an empty string, which Gson keeps when the JSON has no "overlayicon" key.
     */
    @SerializedName("overlayicon")
    private String overlayIcon = "";

    /**
     * Compares upper-cased generic names, so "aspirin" and "Aspirin" tie; a null generic name
     * throws NullPointerException. The descending comparator only swaps the operands.
     */
    public static Comparator<TrendingItem> ascendingComparator =
            (item1, item2) -> item1.getGenericName().toUpperCase()
                    .compareTo(item2.getGenericName().toUpperCase());

    public static Comparator<TrendingItem> descendingComparator =
            (item1, item2) -> item2.getGenericName().toUpperCase()
                    .compareTo(item1.getGenericName().toUpperCase());

    /**
     * Shows the place_holder_info drawable while loading and again if the load fails; the casts
     * bring the raw builder back to RequestBuilder after placeholder and error so that into can be
     * called.
     */
    public static void loadImage(ImageView imageView, String url) {
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(imageView.getContext()).asDrawable();
        requestBuilder = requestBuilder.load(url);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestBuilder.placeholder(R.drawable.place_holder_info))
                .error(R.drawable.place_holder_info)).into(imageView);
    }

    /**
     * Only a non-null, non-empty URL makes the view visible and starts a load; otherwise the view
     * is set to GONE so it takes no layout space.
     */
    public static void loadImageIfPresent(ImageView imageView, String url) {
        if (url != null && !url.equalsIgnoreCase("")) {
            imageView.setVisibility(View.VISIBLE);
            TrendingItem.loadImage(imageView, url);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public String getGenericName() {
        return genericName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOverlayIcon() {
        return overlayIcon;
    }
}
