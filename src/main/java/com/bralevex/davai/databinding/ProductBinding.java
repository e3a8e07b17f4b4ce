/*
 * Declares an abstract binding base that carries a Product variable and four image and four text
 * views, assigned once from the constructor. A subclass supplies the views in positional order and
 * does the binding itself.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.product.Product;

public abstract class ProductBinding extends ViewDataBinding {

    // variables
    public Product product;
    // views
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;

    /**
     * Views are passed by position: four images, then four labels. Each group shares a type, so
     * swapping two within a group still compiles and binds the wrong view.
     */
    public ProductBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageOne
            , ImageView imageTwo
            , ImageView imageThree
            , ImageView imageFour
            , TextView labelOne
            , TextView labelTwo
            , TextView labelThree
            , TextView labelFour
    ) {
        // localFieldCount is the number of observable local fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

}
