/*
 * Shows the user's Club.ai tier page: it loads the profile summary, binds it to the layout, and
 * then requests the tier list. loadProfileAndTiers runs once when the view is created and again on
 * the refresh button. It shows the loader and hides the connectivity panel before each call. A
 * successful profile is stored in the AnalyticsTracker and bound to the layout, and the tier
 * request is then handed to TierCallback with this fragment. Errors hide the loader and show a
 * toast, an error dialog with a retry hook that calls loadProfileAndTiers again, or the
 * connectivity panel with a message that depends on the failure type. The next and previous arrows
 * cycle the tier pager through pages 0 to 3 and wrap at both ends.
 */
package com.bralevex.davai.clubai;

import android.database.DataSetObservable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.profile.ProfileSummaryResponse;
import com.bralevex.davai.databinding.ProfileBindingBase;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClubAiTierScreen extends BaseFragment {
    public static final int START_INDEX = 0;

    public AnalyticsTracker profileStore = new AnalyticsTracker();
    public ProfileBindingBase binding;

    public Animation progressAnimation;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_club_ai_tier, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded once per view and reused by every load, and cleared from the loader image when a
        // request ends in error.
        progressAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        FragmentManager manager = getChildFragmentManager();
        DataSetObservable changeObservable = new DataSetObservable();
        List<String> measureImages = new ArrayList<>();
        List<Integer> measureList = new ArrayList<>();
        List<String> benefitsImages = new ArrayList<>();
        List<Integer> benefitsList = new ArrayList<>();

        binding.ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cur = binding.viewPager.getCurrentItem();
                int next;
                // Moving past the last page (3) wraps to the first, so the arrows assume exactly
                // four tier pages.
                if (cur == 3)
                    next = 0;
                else
                    next = cur + 1;
                binding.viewPager.setCurrentItem(next);
            }
        });

        binding.ivPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cur = binding.viewPager.getCurrentItem();
                int next;
                // Going back from page 0 wraps to page 3, matching the wrap in the next button.
                if (cur == 0)
                    next = 3;
                else
                    next = cur - 1;
                binding.viewPager.setCurrentItem(next);
            }
        });

        loadProfileAndTiers();

        binding.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProfileAndTiers();
            }
        });
    }

    /**
     * It can be called many times, from start, refresh and retry hooks. Each call starts a new
     * request chain and resets the loader and connectivity panel first.
     */
    public final void loadProfileAndTiers() {
        binding.connectivityView.setVisibility(View.GONE);
        binding.rlLoader.setVisibility(View.VISIBLE);
        binding.ivLoader.setAnimation(progressAnimation);

        Call<ProfileSummaryResponse> call = com.bralevex.davai.util.Helpers.api(getActivity()).getProfileDetails();
        call.enqueue(new Callback<ProfileSummaryResponse>() {
            @Override
            public void onResponse(
                    @NonNull Call<ProfileSummaryResponse> call,
                    @NonNull Response<ProfileSummaryResponse> response
            ) {
                if (response.isSuccessful()) {
                    // A 2xx reply can still report success=false in its body. That is treated like
                    // a server error: the loader is hidden and a retry dialog is shown.
                    if (response.body().getSuccess()) {
                        profileStore.updateProfile(response.body().getContent().getProfile());
                        response.body().getContent().getProfile();
                        binding.setProfile(response.body().getContent().getProfile());
                        // invalidateAll makes the binding re-evaluate every expression against the
                        // new profile, not only the ones that changed.
                        binding.invalidateAll();
                        // On this path the loader is not cleared here. The tier request is chained
                        // only after the profile has been bound.
                        com.bralevex.davai.util.Helpers.api(getActivity()).getTierList().enqueue(new TierCallback(ClubAiTierScreen.this));

                    } else {
                        binding.ivLoader.clearAnimation();
                        binding.rlLoader.setVisibility(View.GONE);
                        showErrorDialog(new APIException());
                        retryCallback = new RetryCallback() {
                            @Override
                            public void retry() {
                                loadProfileAndTiers();
                            }
                        };
                    }
                } else {
                    binding.ivLoader.clearAnimation();
                    binding.rlLoader.setVisibility(View.GONE);
                    if (response.errorBody() != null) {
                        Gson gson = new Gson();
                        ApiError apiError = null;
                        try {
                            apiError =
                                    gson.fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            apiError = null;
                        }
                        if (apiError != null) {
                            // A readable server message is shown as a toast only, with no retry
                            // hook and no connectivity panel.
                            Toast.makeText(getActivity(), apiError.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            showErrorDialog(new APIException());
                            retryCallback = new RetryCallback() {
                                @Override
                                public void retry() {
                                    loadProfileAndTiers();
                                }
                            };
                        }
                    } else {
                        showErrorDialog(new APIException());
                        retryCallback = new RetryCallback() {
                            @Override
                            public void retry() {
                                loadProfileAndTiers();
                            }
                        };
                    }
                }
            }

            @Override
            public void onFailure(
                    @NonNull Call<ProfileSummaryResponse> call,
                    @NonNull Throwable t
            ) {
                binding.ivLoader.clearAnimation();
                binding.rlLoader.setVisibility(View.GONE);
                // Only these three failure types show the connectivity panel with a refresh
                // button. Any other throwable just hides the loader.
                if (t instanceof NoConnectivityException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Connection Error");
                    binding.tvMsg.setText("Please check your internet connectivity and try again");
                } else if (t instanceof SocketTimeoutException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Request Timeout");
                    binding.tvMsg.setText("The request has timed out. Please try again.");
                } else if (t instanceof APIException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Oops!");
                    binding.tvMsg.setText("Something went wrong. Please try again.");
                }
            }
        });
    }

    @Override
    public String getScreenName() {
        return "";
    }
}
