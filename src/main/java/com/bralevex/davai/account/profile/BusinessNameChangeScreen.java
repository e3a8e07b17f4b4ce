/*
 * Edits the business name. The field is pre-filled from the "busName" argument. Submit hides
 * itself behind a spinning loader and sends the trimmed text with updateBusinessName.
 * BusinessNameChangeCallback, given this screen, receives the reply. The text is sent as typed
 * apart from trimming, so an all-space entry goes out as an empty string.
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
import com.bralevex.davai.api.models.profile.BusinessName;
import com.bralevex.davai.databinding.BusinessNameChangeBinding;

/**
 * Changes the business name (destination businessNameChangeScreen). It opens with the current name
 * under "busName"; BusinessNameChangeCallback handles the reply.
 */
public class BusinessNameChangeScreen extends BaseFragment {
    /**
     * Created in onCreateView; the static submit helper reaches the views through it.
     */
    public BusinessNameChangeBinding binding;
    public AnalyticsTracker tracker = new AnalyticsTracker();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BusinessNameChangeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the field starts empty.
        if (getArguments() != null) {
            binding.nameInput.setText(getArguments().getString("busName"));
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
                submitNameChange(BusinessNameChangeScreen.this);
            }
        });
    }

    /**
     * Sends the trimmed name; the loader takes Submit's place until the reply.
     */
    public static void submitNameChange(BusinessNameChangeScreen screen) {
        // INVISIBLE keeps Submit's space in the layout, and an invisible view takes no taps, so a
        // second request can't start while the loader shows.
        screen.binding.contentView.setVisibility(View.INVISIBLE);
        screen.binding.progressView.setVisibility(View.VISIBLE);
        // A fresh rotation animation is loaded for each submit.
        screen.binding.progressView.startAnimation(AnimationUtils.loadAnimation(screen.getActivity(), R.anim.progress_rotate));
        BusinessName request = new BusinessName();
        // Only outer spaces are dropped: "  Star Traders " is sent as "Star Traders".
        request.businessName = screen.binding.nameInput.getText().toString().trim();
        // The call is queued and returns at once; its reply, success or failure, goes to
        // BusinessNameChangeCallback with this screen.
        com.bralevex.davai.util.Helpers.api(screen.getActivity()).updateBusinessName(request).enqueue(new BusinessNameChangeCallback(screen));
    }

    @Override
    public String getScreenName() {
        return "Change Business Name";
    }
}
