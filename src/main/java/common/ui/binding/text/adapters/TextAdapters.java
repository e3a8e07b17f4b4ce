package common.ui.binding.text.adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** Text binding adapter of the cart and wishlist layouts: android:text. */
public class TextAdapters {

    public static void bindText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
