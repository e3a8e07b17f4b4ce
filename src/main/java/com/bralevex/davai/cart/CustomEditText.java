package com.bralevex.davai.cart;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.bralevex.davai.AppUtils;

/**
 * The quantity field of the cart and return rows. When the keyboard is closed with back, it hides
 * the keyboard, drops the focus and tells backListener, so the row can restore its quantity.
 */
public class CustomEditText extends AppCompatEditText {

    /**
     * Told when the keyboard is closed with back while this field is being edited.
     */
    public interface BackPressListener {
        void onImeBack();
    }

    public BackPressListener backListener;
    public Activity activity;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            AppUtils.hideKeyboard(activity);
            clearFocus();
            if (backListener != null) {
                backListener.onImeBack();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
