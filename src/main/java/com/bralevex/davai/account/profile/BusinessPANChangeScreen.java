/*
 * Edits the business PAN. The field is pre-filled from the "busPAN" argument. Submit hides itself
 * behind a spinning loader and sends the trimmed text with updatePanCard.
 * BusinessPanChangeCallback, given this screen, receives the reply. No format check runs before
 * sending; the text goes out as typed apart from trimming.
 */
package com.bralevex.davai.account.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.profile.PanCard;
import com.bralevex.davai.databinding.BusinessPanChangeBinding;

/**
 * Changes the business PAN (destination businessPanChangeScreen). It opens with the current PAN
 * under "busPAN"; BusinessPanChangeCallback handles the reply.
 */
public class BusinessPANChangeScreen extends BaseFragment {
    /**
     * Created in onCreateView; the static submit helper reaches the views through it.
     */
    public BusinessPanChangeBinding binding;
    public AnalyticsTracker tracker = new AnalyticsTracker();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BusinessPanChangeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the field starts empty.
        if (getArguments() != null) {
            binding.panInput.setText(getArguments().getString("busPAN"));
        }
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the activity's own back handling rather than a navigation
                // call.
                requireActivity().onBackPressed();
            }
        });
        binding.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPanChange(BusinessPANChangeScreen.this);
            }
        });
    }

    /**
     * Sends the trimmed PAN; the loader takes Submit's place until the reply.
     */
    public static void submitPanChange(BusinessPANChangeScreen screen) {
        // INVISIBLE keeps Submit's space in the layout, and an invisible view takes no taps, so a
        // second request can't start while the loader shows.
        screen.binding.contentView.setVisibility(View.INVISIBLE);
        screen.binding.progressView.setVisibility(View.VISIBLE);
        // A fresh rotation animation is loaded for each submit.
        screen.binding.progressView.startAnimation(AnimationUtils.loadAnimation(screen.getActivity(), R.anim.progress_rotate));
        PanCard request = new PanCard();
        // Only outer spaces are dropped, and case is kept: " abcde1234f " is sent as "abcde1234f".
        request.panCardNumber = screen.binding.panInput.getText().toString().trim();
        // The call is queued and returns at once; its reply, success or failure, goes to
        // BusinessPanChangeCallback with this screen.
        com.bralevex.davai.util.Helpers.api(screen.getActivity()).updatePanCard(request).enqueue(new BusinessPanChangeCallback(screen));
    }

    @Override
    public String getScreenName() {
        return "Change Business PAN";
    }
}
