/*
 * Supplies a ViewPager with one page per image URL. Each page is an ImageView loaded by Glide,
 * with a placeholder shown while loading and on error. Tapping an image opens ProductImageDialog
 * at that position, with the product name and the whole URL list. Each page is the inflated view
 * itself, which is what isViewFromObject and destroyItem rely on.
 */
package com.bralevex.davai.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bralevex.davai.R;
import com.bralevex.davai.searchUpdated.ProductImageDialog;

import java.io.Serializable;
import java.util.List;

public class ProductGalleryAdapter extends PagerAdapter {
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Must be a Serializable list, such as ArrayList, because the click handler casts it to
     * Serializable for the dialog arguments.
     */
    public List<String> imageUrls;
    public FragmentManager fragmentManager;
    public String productName;

    public ProductGalleryAdapter(Activity activity, List<String> imageUrls, FragmentManager fragmentManager, String productName) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.fragmentManager = fragmentManager;
        this.productName = productName;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp= (ViewPager)container;
        vp.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so the list must be non-null.
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.adapter_product_gallery, null);
        ImageView imageView= view.findViewById(R.id.imageView);

        Glide.with(view.getContext()).load(imageUrls.get(position))
                .placeholder(R.drawable.place_holder_info)
                .error(R.drawable.place_holder_info)
                .into(imageView);

        ViewPager vp=(ViewPager)container;
        // The page view is added to the pager here and removed again in destroyItem.
        vp.addView(view, 0);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductImageDialog productImageDialog= new ProductImageDialog();
                Bundle bundle= new Bundle();
                // position is captured from instantiateItem, so each page opens the dialog at its
                // own image.
                bundle.putInt("position", position);
                bundle.putString("proName", productName);
                bundle.putSerializable("list", (Serializable) imageUrls);
                productImageDialog.setArguments(bundle);
                productImageDialog.show(fragmentManager, "dialog");
            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // An identity check is enough because instantiateItem returns the page view as its key
        // object.
        return arg0==arg1;
    }
}
