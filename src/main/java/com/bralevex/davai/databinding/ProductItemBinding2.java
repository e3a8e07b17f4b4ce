/*
 * Data binding for a product row that has no variables. mapBindings collects three views (the
 * root, the product name text and the arrow image), and the constructor hands the text and the
 * image to ImageTextBindingBase and queues a first pass. executeBindings only clears dirtyFlags
 * because there are no expressions to evaluate, and setVariable accepts any ID without storing
 * anything.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;

public class ProductItemBinding2 extends ImageTextBindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tv_product_name, 1);
        viewIds.put(R.id.arrow, 2);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;
    
    public ProductItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 3 slots: index 0 is the root, and indices 1 and 2 come from viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    // The mapped views have to be resolved before the superclass constructor runs
    private ProductItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] viewBindings) {
        // The arrow image (slot 2) is passed before the name text (slot 1) to match the superclass
        // parameter order.
        super(bindingComponent, view, 0, (ImageView) viewBindings[2], (TextView) viewBindings[1]);
        rootLayout = (ConstraintLayout) viewBindings[0];
        rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 1 keeps hasPendingBindings true until the next executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for every ID, although no variable is stored and nothing is marked
        // dirty.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
