/*
 * Abstract binding base for a savings transaction row. It keeps five of the TextViews it receives:
 * the third, fourth, sixth, seventh and eighth. It exposes the SavingsTransaction as the public
 * item field, which this class never assigns.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.savings.SavingsResponse;

public abstract class SavingsBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView amountText;
    public final TextView dateText;
    public final TextView statusText;

    public SavingsResponse.SavingsTransaction item;

    public SavingsBaseBinding(Object obj, View view, int i, TextView textView, TextView textView2,
            TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7,
            TextView textView8, View view2, View view3, View view4) {
        super(obj, view, i);
        this.titleText = textView3;
        this.subtitleText = textView4;
        this.amountText = textView6;
        this.dateText = textView7;
        this.statusText = textView8;
    }
}
