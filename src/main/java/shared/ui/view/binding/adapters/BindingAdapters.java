package shared.ui.view.binding.adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** Text binding adapter of the layouts that bind android:text through this package. */
public class BindingAdapters {

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
