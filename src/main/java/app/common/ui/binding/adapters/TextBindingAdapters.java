package app.common.ui.binding.adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** Text binding adapter of the cart and quote layouts: android:text. */
public class TextBindingAdapters {

    public static void bindText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
