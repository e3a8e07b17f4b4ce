package com.payu.ui.model.widgets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.payu.ui.R;

/**
 * Stand-in for the bottom sheet of PayU CheckoutPro's UI library, which payu-checkout-pro-ui 1.8.0
 * serves only under a shrunk name. It shows the layout given under the layoutId argument and hands
 * its view to the listener, which also hears when the sheet is cancelled.
 */
public class CustomBottomSheetDialog extends BottomSheetDialogFragment {

    public interface BottomSheetListener {
        void onBottomSheetViewCreated(View view, CustomBottomSheetDialog dialog);

        void adjustSoftInputMode();
    }

    public BottomSheetListener listener;

    public static CustomBottomSheetDialog newInstance(int layoutId) {
        CustomBottomSheetDialog dialog = new CustomBottomSheetDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("layoutId", layoutId);
        dialog.setArguments(arguments);
        return dialog;
    }

    public void setListener(BottomSheetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), R.style.PayU_BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt("layoutId"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener != null) {
            listener.onBottomSheetViewCreated(view, this);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.adjustSoftInputMode();
        }
    }
}
