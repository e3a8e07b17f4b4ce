/*
 * Data binding for a product tile with an overlay, with no variables. mapBindings collects five
 * views (the root, the overlay view, the overlay icon, the product name text and the arrow) and
 * passes four of them to ProductTileBinding. executeBindings only clears dirtyFlags, invalidateAll
 * sets it to 1 and requests a rebind, and setVariable accepts any ID without storing it.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;

public class ProductOverlayBinding extends ProductTileBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.view, 1);
        viewIds.put(R.id.overlayicon, 2);
        viewIds.put(R.id.tv_product_name, 3);
        viewIds.put(R.id.arrow, 4);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;
    
    public ProductOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 5 slots: index 0 is the root, and indices 1 to 4 come from viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    // The mapped views have to be resolved before the superclass constructor runs
    private ProductOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] viewBindings) {
        // ProductTileBinding stores none of these views, so after construction only rootLayout is
        // reachable through this object.
        super(bindingComponent, view, 0, (ImageView) viewBindings[4], (ImageView) viewBindings[2],
                (TextView) viewBindings[3], (View) viewBindings[1]);
        rootLayout = (ConstraintLayout) viewBindings[0];
        rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so a pass only marks the binding as up to date.
        synchronized(this) {
                this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every ID without storing the value or requesting a rebind.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
