/*
 * Wraps an already inflated document dialog view and keeps its back control, title, number and
 * document image; bind does the lookups once and the private constructor stores them.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bralevex.davai.R;

/**
 * Holder for the document viewer (dialog_view_document): back, the document's title and number,
 * and its image.
 */
public final class DialogViewDocumentBinding {
    @NonNull
    public final View rootView;
    public final View backButton;
    public final TextView titleText;
    public final TextView numberText;
    public final ImageView imageView;

    private DialogViewDocumentBinding(@NonNull View rootView, View backButton, TextView titleText, TextView numberText,
            ImageView imageView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.numberText = numberText;
        this.imageView = imageView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogViewDocumentBinding bind(@NonNull View view) {
        // bind does not inflate: the caller supplies the root, and each child comes straight from
        // findViewById on it, so a field is null when its id is absent from the view.
        return new DialogViewDocumentBinding(view, view.findViewById(R.id.iv_back), view.findViewById(R.id.tv_title),
                view.findViewById(R.id.tv_number), view.findViewById(R.id.iv_document));
    }
}
