/*
 * Plain holder of a tab screen's root layout, image view, lockable view pager and radio group,
 * filled once by the constructor; it does no data binding of its own.
 */
package com.bralevex.davai.databinding;

import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralevex.davai.clubai.LockableViewPager;

public final class TabLayoutBinding {

    public final ConstraintLayout root;
    public final android.widget.ImageView imageView;
    public final LockableViewPager viewPager;
    public final RadioGroup radioGroup;

    /**
     * Views must already be inflated; the constructor neither looks them up nor checks them for
     * null.
     */
    public TabLayoutBinding(ConstraintLayout root
            , android.widget.RadioButton radioProductList
            , android.widget.ImageView imageView
            , LockableViewPager viewPager
            , android.widget.RadioButton radioTopProductList
            , RadioGroup radioGroup
            , android.widget.RadioButton radioWishListItem) {
        this.root = root;
        this.imageView = imageView;
        this.viewPager = viewPager;
        this.radioGroup = radioGroup;
    }

}
