/*
 * Bottom sheet that shows the quote held in the activity-scoped QuoteViewModel, lists the quote's
 * cart line items and counts down for the "timer" argument in milliseconds. QuoteTimer drives the
 * countdown text and reports expiry. Every outcome reports through CartScreen.onQuoteConfirmed:
 * accept sends (true, false), decline and cancel send (false, false), and timeout sends (false,
 * true). Accept, decline and cancel stop the timer first. isStarted and isTimerFinished let a
 * timeout that fires while the sheet is not started put off its dismissal until the next resume.
 */
package com.bralevex.davai.cart;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.databinding.BottomSheetQuoteBinding;

public class QuoteBottomSheet extends BottomSheetDialogFragment {

    public static final int DEFAULT_STYLE = STYLE_NORMAL;

    public QuoteItemsAdapter quoteItemsAdapter;
    public QuoteViewModel viewModel;
    public BottomSheetQuoteBinding binding;

    // Set by the hosting screen; results are delivered to CartScreen
    public QuoteSheetListener callback;

    public interface QuoteSheetListener {
    }

    /**
     * Countdown length in milliseconds, read from the "timer" argument in onViewCreated and passed
     * to QuoteTimer.
     */
    public long timerDuration;

    /**
     * Created and started in onViewCreated, and cancelled by onCancel, onDestroy and both buttons.
     */
    public CountDownTimer countDownTimer = null;

    /**
     * True between onStart and onPause, and QuoteTimer dismisses the sheet on finish only while
     * this is set.
     */
    public boolean isStarted = false;
    /**
     * Set by QuoteTimer on finish so that onResume can dismiss a sheet whose timer ran out while
     * it was paused.
     */
    public boolean isTimerFinished = false;

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // An outside tap or back press stops the ticks and then reports the same (false, false)
        // result as decline.
        countDownTimer.cancel();
        ((CartScreen) callback).onQuoteConfirmed(false, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DEFAULT_STYLE, R.style.ProductBottomSheetDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(com.bralevex.davai.address.BottomSheetExpander.INSTANCE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetQuoteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks from reaching a destroyed sheet, because QuoteTimer writes to its binding on
        // each tick.
        countDownTimer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        isStarted = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a timeout that happened while paused, when QuoteTimer skipped dismiss, so the
        // sheet closes on return instead of showing an expired quote.
        if (isTimerFinished) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        // Scoped to the activity, so the quote lives in the shared activity-level instance rather
        // than in this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(QuoteViewModel.class);
        // A missing "timer" key yields 0, which makes the countdown finish almost at once.
        timerDuration = getArguments().getLong("timer");

        // With no quote nothing is bound and no adapter is set, but the timer and buttons are
        // still wired below.
        if (viewModel.quote != null) {
            binding.setQuote(viewModel.quote);
            if (viewModel.quote.getCart().getLineItems() != null) {
                quoteItemsAdapter = new QuoteItemsAdapter(viewModel.quote.getCart().getLineItems(), getContext());
                binding.quoteItemsList.setAdapter(quoteItemsAdapter);
            }
        }
        // Ticks every 1000 ms over timerDuration, and each tick rewrites the timer text.
        countDownTimer = new QuoteTimer(this, timerDuration, 1000);

        countDownTimer.start();

        binding.acceptQuoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first keeps a pending finish from reporting a timeout after the quote
                // is accepted.
                countDownTimer.cancel();
                ((CartScreen) callback).onQuoteConfirmed(true, false);
                dismiss();

            }
        });

        binding.declineQuoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer.cancel();
                ((CartScreen) callback).onQuoteConfirmed(false, false);
                dismiss();
            }
        });
    }
}
