/*
 * Abstract base for a complaint-ticket row binding; its constructor takes the row's views but
 * passes only the tag object, root and count to ViewDataBinding, storing no view.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ComplaintTicketBaseBinding extends ViewDataBinding {
    public ComplaintTicketBaseBinding(Object obj, View view, int i, View divider, ImageView imageView, ImageView imageView2, TextView status, TextView ticketDate, TextView ticketNo, TextView descriptionText, TextView nameText) {
        super(obj, view, i);
    }

}
