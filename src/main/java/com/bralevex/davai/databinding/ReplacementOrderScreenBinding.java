/*
 * Stores references to the views of the reason step. The constructor assigns each argument to its
 * field and getRoot hands back the root; the class does no lookups of its own.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the first step of a return or refund (fragment_replacement_order_screen): the header
 * and its image, the reason list, the text box for "Other reasons" and Next.
 */
public final class ReplacementOrderScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final View nextButton;
    public final EditText reasonInput;
    public final ImageView imageView;
    public final View backButton;
    public final TextView reasonTitle;
    public final RecyclerView reasonsList;
    public final TextView tvHeader;
    public final TextView tvSubmit;

    /**
     * nextButton and backButton arrive as a RelativeLayout and an ImageView but are stored as
     * View. Anything beyond View methods, such as click listeners and visibility, therefore needs
     * a cast.
     */
    public ReplacementOrderScreenBinding(@NonNull ConstraintLayout rootView, RelativeLayout nextButton,
            EditText reasonInput, ImageView imageView, ImageView backButton, TextView reasonTitle,
            RecyclerView reasonsList, TextView tvHeader, TextView tvSubmit) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.reasonInput = reasonInput;
        this.imageView = imageView;
        this.backButton = backButton;
        this.reasonTitle = reasonTitle;
        this.reasonsList = reasonsList;
        this.tvHeader = tvHeader;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
