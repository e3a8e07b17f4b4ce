/*
 * Binds a TrendingItem model to an add-to-cart row. The constructor maps six views from the
 * inflated layout, hands five of them to the base binding, then marks everything dirty so the
 * first frame gets bound. setVariable stores the model and sets a dirty bit. executeBindings later
 * reads and clears the flags under the lock and pushes the item's image, overlay icon and name
 * into the views. Bit 1 means the model changed and bit 2 means a full rebind; both are tested
 * with the mask 3.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.TrendingItem;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AddToCartBinding extends CartItemBaseBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so every bit is dirty until the constructor runs invalidateAll, which replaces
     * it with 2.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public AddToCartBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: viewIndexes fills slots 4 and 5 by view id, and slot 0 is the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }

    private AddToCartBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0,
                (ImageView) objects[1],
                (LinearLayout) objects[4],
                (ImageView) objects[2],
                (TextView) objects[5],
                (TextView) objects[3]);

        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.thumbnailView.setTag(null);
        this.labelText.setTag(null);
        // The view tags are cleared first, then the root is tagged with this binding so the
        // framework can get the binding back from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mask;
        TrendingItem data;
        String label;
        String subText;
        String thumbnailUrl;

        synchronized (this) {
            // The flags are copied and reset together under the lock, so a setVariable that runs
            // during this pass sets a fresh bit and schedules another pass instead of being lost.
            mask = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        data = this.model;
        subText = null;
        thumbnailUrl = null;
        label = null;

        if ((mask & 3) != 0 && data != null) {
            // Despite its name, subText holds the image URL, and it is loaded into iconView.
            subText = data.getImageUrl();

            label = data.getGenericName();
            thumbnailUrl = data.getOverlayIcon();
        }

        // With a null model all three values stay null, so the views are cleared. Example: after
        // only setVariable the mask is 1, 1 & 3 is non-zero, and all three views update.
        if ((mask & 3) != 0) {
            TrendingItem.loadImage(this.iconView, subText);
            TrendingItem.loadImageIfPresent(this.thumbnailView, thumbnailUrl);
            TextViewBindingAdapter.setText(this.labelText, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean updated = false;
        // Only variable id 12 is accepted; any other id returns false and leaves the flags
        // unchanged.
        if (12 == variableId) {
            this.model = (TrendingItem) value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(12);
            this.requestRebind();
            updated = true;
        }
        return updated;
    }

    static {
        viewIndexes.put(R.id.ll_add_to_cart, 4);
        viewIndexes.put(R.id.tv_add_to_cart, 5);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
