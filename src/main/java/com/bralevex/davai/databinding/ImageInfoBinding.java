/*
 * Binds one benefit item to a row with an icon and a title. setVariable stores the item and sets
 * bit 0x1, and invalidateAll sets 0x2. executeBindings reads and clears the mask under the object
 * lock and rewrites both views whenever either bit is set.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.clubai.ClubAiBenefitsResponse;

public class ImageInfoBinding extends ItemBinding  {

    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ImageInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots hold the root, the image and the title. No id-only views exist, so the id
        // table is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private ImageInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing a pending 0x1 is harmless, because both bits pass the same 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted; any other id returns false without marking anything dirty.
        if (3 == variableId) {
            this.item = (ClubAiBenefitsResponse.BenefitItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClubAiBenefitsResponse.BenefitItem item = this.item;
        java.lang.String itemImageUrl = null;
        java.lang.String itemTitle;

        // With a null item both values stay null, so the title is cleared and Glide receives a
        // null model.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
                itemImageUrl = item.getIconUrl();
                itemTitle = item.getTitle();
        } else {
                itemTitle = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageView imageView = this.imageView;
            // A new Glide request is built on each pass. place_holder_info serves as both
            // placeholder and error image, so a null or failing URL still leaves that drawable in
            // the view.
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> imageInfoImageView0 = com.bumptech.glide.Glide.with(imageView.getContext()).asDrawable();
            imageInfoImageView0 = imageInfoImageView0.load(itemImageUrl);
            imageInfoImageView0.placeholder(R.drawable.place_holder_info)
                    .error(R.drawable.place_holder_info).into(imageView);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
