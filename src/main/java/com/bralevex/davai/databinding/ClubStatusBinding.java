/*
 * Abstract base for the club status binding. It holds the RewardRate to show and the percent text
 * view, and leaves view lookup and binding logic to a subclass.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.clubai.RewardRate;

public abstract class ClubStatusBinding extends ViewDataBinding {

    public RewardRate clubInfo;

    public final TextView percentView;

    public ClubStatusBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , TextView percentView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.percentView = percentView;
    }
}
