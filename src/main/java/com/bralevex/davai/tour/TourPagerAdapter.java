/*
 * Pager adapter that shows one image page per tour entry. For each position it inflates a layout
 * and loads the entry's URL into it with Glide, showing a placeholder drawable while loading and
 * on error.
 */
package com.bralevex.davai.tour;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bralevex.davai.R;
import com.bralevex.davai.api.ApiResponse;

import java.util.List;

public class TourPagerAdapter extends PagerAdapter {

    public Activity activity;
    /**
     * The same list object the screen fills, so the count follows its contents after
     * notifyDataSetChanged.
     */
    public List<ApiResponse.TourImage> tours;
    public LayoutInflater inflater;

    public TourPagerAdapter(Activity activity, List<ApiResponse.TourImage> tours) {
        this.activity = activity;
        this.tours = tours;
    }

    @Override
    public int getCount() {
        return tours.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own root view, as returned from instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then added to the container explicitly below.
        View view = inflater.inflate(R.layout.adapter_tour_image, null);
        ImageView image = view.findViewById(R.id.imageView);
        ((RequestBuilder) ((RequestBuilder) Glide.with(view.getContext()).load(tours.get(position).getUrl())
                .placeholder(R.drawable.place_holder_info))
                .error(R.drawable.place_holder_info)).into(image);
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
