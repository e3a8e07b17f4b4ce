/*
 * Supplies one page per tour slide to a ViewPager. Each page inflates an image layout and loads
 * the slide's value into it with Glide, and destroyed pages are removed from the pager. The count
 * always follows the current size of the slide list.
 */
package com.bralevex.davai.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bralevex.davai.R;
import com.bralevex.davai.tour.IndexHolder;

import java.util.List;

public class TourPagerAdapter extends PagerAdapter {

    public Activity activity;
    public LayoutInflater inflater;
    public List<IndexHolder> tourSlides;

    public TourPagerAdapter(Activity activity, List<IndexHolder> tourSlides) {
        this.activity = activity;
        this.tourSlides = tourSlides;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return tourSlides.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // The inflater is looked up again on every call and stored in the field, so it is only set
        // once the first page is built.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null parent skips the container's layout params. The view is attached
        // to the pager by the addView call below.
        view = inflater.inflate(R.layout.adapter_tour_dialog_image, null);
        ImageView imageView = view.findViewById(R.id.imageView);

        // Glide loads the image in the background and sets it into the ImageView later, so the
        // page is returned before the image appears.
        Glide.with(view.getContext()).load(tourSlides.get(position).value).into(imageView);
        ((ViewPager) container).addView(view, 0);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is returned as the key from instantiateItem, so a simple identity
        // check matches each page to its view.
        return view == object;
    }
}
