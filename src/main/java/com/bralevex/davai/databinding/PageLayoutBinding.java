package com.bralevex.davai.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Plain holder for a page layout. Only five of the twelve views passed in are kept as fields; the
 * other seven are accepted and not stored.
 */
public final class PageLayoutBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final ImageView secondaryImage;

    /**
     * Views are passed by position. Root, header and footer are all ConstraintLayout, and there
     * are three ImageViews and three TextViews, so a swap still compiles but stores the wrong
     * view.
     */
    public PageLayoutBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull TextView emptyNotificationText,
                              @NonNull FloatingActionButton fab,
                              @NonNull ConstraintLayout header,
                              @NonNull ImageView primaryImage,
                              @NonNull ImageView closeIcon,
                              @NonNull ImageView secondaryImage,
                              @NonNull ConstraintLayout footer,
                              @NonNull RecyclerView itemList,
                              @NonNull RelativeLayout container,
                              @NonNull TextView headerTitleText,
                              @NonNull TextView headerSubText) {
        this.rootLayout = rootLayout;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.itemList = itemList;
        this.container = container;
    }

}
