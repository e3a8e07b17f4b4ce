/*
 * Abstract binding base that keeps four text views (label, value, subtitle, footer) as final
 * fields and exposes the stats transaction as the bound variable. Filling those views from stats
 * is left to a subclass.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.clubai.ClubAiTransactionsResponse;

public abstract class ClubSummaryBinding extends ViewDataBinding {

    public final TextView labelView;
    public final TextView valueView;
    public final TextView subtitleView;
    public final TextView footerView;

    public ClubAiTransactionsResponse.ClubAiTransaction stats;

    public ClubSummaryBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , TextView labelView, TextView textView4, TextView valueView,
        TextView subtitleView, TextView footerView, View separatorView,
        View view3, View view4) {
        // The local field count goes to ViewDataBinding unchanged. The views are stored only after
        // the super call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }
}
