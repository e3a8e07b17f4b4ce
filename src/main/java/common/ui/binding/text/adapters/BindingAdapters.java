package common.ui.binding.text.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** Binding adapter that sets a text and hides the view while the text is empty. */
public class BindingAdapters {

    public static void setTextOrHide(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
