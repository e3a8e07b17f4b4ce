/*
 * Plain view holder for a scrolling form layout. It is not a ViewDataBinding and has no inflate
 * method, so callers must look up and pass every view themselves. The constructor takes a long
 * list of views but keeps only six as public final fields; the rest, including the EditText and
 * several layouts, cannot be reached after construction.
 */
package com.bralevex.davai.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class FormScrollBinding {
    public final NestedScrollView scrollView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final ImageView productImage;
    public final RelativeLayout emptyLayout;

    public FormScrollBinding(NestedScrollView scrollView, TextView titleText, TextView subtitleText, ConstraintLayout layoutSort, TextView priceText,
                             EditText nameInput, ImageView backImage, ImageView closeImage, ImageView editImage, ImageView imageView, ImageView maleImage,
                             ImageView productImage, LinearLayout layoutApply, LinearLayout nameLayout, RelativeLayout previewLayout,
                             RelativeLayout layoutMale, RelativeLayout layoutFemale, RelativeLayout loaderLayout, RelativeLayout emptyLayout,
                             TextView genderText, TextView headerText, TextView hintText, TextView labelText, TextView nameErrorText,
                             TextView messageText, TextView noteText, TextView writeMsgButton)
    {
        // Arguments are stored as given without null checks, so a null argument yields a null
        // field.
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.productImage = productImage;
        this.emptyLayout = emptyLayout;
    }
}
