/*
 * Pager adapter that shows one zoomable image per URL. Each page is inflated on demand, its image
 * loaded by Glide with one placeholder used both while loading and on error, and then added to the
 * pager. The page view itself is returned as the page key, so isViewFromObject is an identity
 * check and destroyItem removes that same view.
 */
package com.bralevex.davai.searchUpdated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.bralevex.davai.R;

import java.util.List;

public class ProductGalleryAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<String> imageUrls;

    public ProductGalleryAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout attributes from the page layout are not
        // applied; the view is attached to the container below.
        View view = inflater.inflate(R.layout.adapter_product_gallery_enlarge, null);

        GestureImageView imageView = (GestureImageView) view.findViewById(R.id.imageView);

        Glide.with(view.getContext())
                .load(imageUrls.get(position))
                .placeholder(R.drawable.place_holder_info)
                .error(R.drawable.place_holder_info)
                .into(imageView);


        ((ViewPager) container).addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        ((ViewPager) container).removeView((View) object);
    }
}
