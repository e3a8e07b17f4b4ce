/*
 * Shows one uploaded user document in a full-screen dialog: its title, its number, and an image
 * that Glide loads from the document URL. The caller must put a serializable UserDocument under
 * the argument key document before showing it. The view binding is created in onCreateView and
 * filled in onViewCreated.
 */
package com.bralevex.davai.account.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.login.UserDocument;
import com.bralevex.davai.databinding.DialogViewDocumentBinding;

public class DocumentViewDialog extends DialogFragment {
    /**
     * Set in onCreateView and read in onViewCreated, so it is null until the view exists.
     */
    public DialogViewDocumentBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen style is set in onCreate because it must be in place before the dialog
        // window is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_view_document, container, false);
        binding = DialogViewDocumentBinding.bind(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If there are no arguments, or nothing is stored under document, this line or the calls
        // on document below throw.
        UserDocument document = (UserDocument) getArguments().getSerializable("document");

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.titleText.setText(document.getTitle());
        binding.numberText.setText(document.getNumber());
        // The same placeholder drawable shows while the image loads and stays if the load fails.
        // Glide ties the request to the view's context.
        Glide.with(view.getContext()).load(document.getUrl())
                .placeholder(R.drawable.place_holder_info)
                .error(R.drawable.place_holder_info)
                .into(binding.imageView);
    }
}
