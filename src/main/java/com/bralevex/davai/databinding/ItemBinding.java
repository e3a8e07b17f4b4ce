/*
 * Declares the image and title views and the benefit item variable. ImageInfoBinding extends it,
 * passing the mapped views to this constructor and reading item in executeBindings.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.clubai.ClubAiBenefitsResponse;

public abstract class ItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;

    /**
     * Starts null and is written by the subclass's setVariable.
     */
    @androidx.annotation.Nullable
    public ClubAiBenefitsResponse.BenefitItem item;

    public ItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }

}
