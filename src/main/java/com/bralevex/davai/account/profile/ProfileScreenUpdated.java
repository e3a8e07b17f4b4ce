/*
 * Shows the user's profile by fetching a profile summary over the network and switching between a
 * loader, a details view and an error view. loadProfile is the single path: it hides both result
 * views, spins the loader and enqueues the request. Its callback clears the loader, then either
 * binds the profile, caches it as JSON, sends an analytics event and sets the verification label,
 * or fills the error view's title and message. onViewCreated prepares the animation, starts the
 * first load and wires the buttons and back handling. A local broadcast registered in onResume,
 * and one activity result code, both reload the profile and send a KYC-updated broadcast.
 */
package com.bralevex.davai.account.profile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.api.models.profile.ProfileSummaryResponse;
import com.bralevex.davai.databinding.ProfileDetailsBaseBinding;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileScreenUpdated extends BaseFragment {
    /**
     * Assigned in onCreateView and read by every callback, so nothing here may touch it before the
     * view is inflated.
     */
    public ProfileDetailsBaseBinding binding;
    public AnalyticsTracker tracker = new AnalyticsTracker();
    /**
     * Stays null until onViewCreated loads it.
     */
    public Animation rotateAnimation;
    public static int defaultValue;

    /**
     * The profile load's callback, as its retry action reaches the screen.
     */
    public abstract class ProfileUpdateHandler implements Callback<ProfileSummaryResponse> {
        /**
         * Holds the enclosing fragment, so code that has only this callback can still reach the
         * screen's fields and methods.
         */
        public final ProfileScreenUpdated outer = ProfileScreenUpdated.this;
    }

    @Override
    public String getScreenName() {
        return "";
    }

    /**
     * Hides the details and connectivity views and shows the loader. The spinning animation set on
     * the loader image runs until either callback clears it.
     */
    public final void loadProfile() {
        binding.connectivityView.setVisibility(View.GONE);
        binding.detailsView.setVisibility(View.GONE);
        binding.loaderLayout.setVisibility(View.VISIBLE);
        binding.logoView.setAnimation(rotateAnimation);

        // Each call enqueues a fresh asynchronous request, and its callbacks touch the views,
        // which Retrofit on Android runs on the main thread.
        com.bralevex.davai.util.Helpers.api(getActivity()).getProfileDetails().enqueue(new ProfileUpdateHandler() {
            @Override
            public void onResponse(Call<ProfileSummaryResponse> call, Response<ProfileSummaryResponse> response) {
                // Both callbacks stop the spinner and hide the loader first, so the loader never
                // outlives the request whatever the outcome.
                binding.logoView.clearAnimation();
                binding.loaderLayout.setVisibility(View.GONE);
                // isSuccessful checks only for an HTTP 2xx status; the body's own success flag
                // below is a separate, app-level check.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess()) {
                        tracker.setUserProfile(response.body().getContent().getProfile());
                        String screens = DavaiApplication.preferences.getString("screens", "");
                        UserProfile profile = response.body().getContent().getProfile();
                        com.segment.analytics.Properties properties = new com.segment.analytics.Properties();
                        // Any exception from these getters lands in the catch, such as a null
                        // business or address, or a phone with a plus sign or spaces making
                        // Long.valueOf throw; the binding below runs either way.
                        try {
                            properties.put(tracker.screenKey, screens);
                            properties.put(tracker.nameKey, profile.getName());
                            properties.put(tracker.userIdKey, Long.valueOf(profile.getPhone()));
                            properties.put(tracker.emailKey, profile.getBusiness().getEmail());
                            properties.put(tracker.cityKey, profile.getBusiness().getPrimaryAddress().getCity());
                            properties.put(tracker.businessNameKey, profile.getBusiness().getName());
                            DavaiApplication.analytics.track(tracker.profileEvent, properties, tracker.options);
                        } catch (Exception e) {
                            // analytics failures must not affect the profile screen
                        }
                        binding.setProfile(response.body().getContent().getProfile());
                        binding.detailsView.setVisibility(View.VISIBLE);
                        // Makes data binding re-evaluate every expression against the newly set
                        // profile.
                        binding.invalidateAll();
                        // Overwrites the cached profile JSON under "profile" on every successful
                        // load.
                        DavaiApplication.preferences.edit().putString("profile", new Gson().toJson(response.body().getContent().getProfile())).apply();

                        DavaiApplication.preferences.edit().putString("screens", "Profile View").apply();
                        // The status is compared case-insensitively, so "Approved" also matches;
                        // this chain sits outside the analytics try, so the business and its
                        // status must be non-null here.
                        if (binding.profile.getBusiness().getKycStatus().equalsIgnoreCase("submitted_for_approval")) {
                            binding.verificationStatusLabel.setText("Verification under process");
                            binding.verificationStatusLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verification_progress, 0, 0, 0);
                        } else if (binding.profile.getBusiness().getKycStatus().equalsIgnoreCase("approved")) {
                            binding.verificationStatusLabel.setText("Verified User");
                            binding.verificationStatusLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verified_user, 0, 0, 0);
                        } else if (binding.profile.getBusiness().getKycStatus().equalsIgnoreCase("document_pending")
                                && binding.profile.getBusiness().getDocuments().size() > 0) {
                            // Same text and icon as the final branch, so any status other than the
                            // first two reads as unverified, whether or not documents exist.
                            binding.verificationStatusLabel.setText("Unverified User");
                            binding.verificationStatusLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verification_failed, 0, 0, 0);
                        } else {
                            binding.verificationStatusLabel.setText("Unverified User");
                            binding.verificationStatusLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verification_failed, 0, 0, 0);
                        }
                    } else {
                        // The body arrived but reported failure, so the error view is shown with
                        // the generic message.
                        binding.connectivityView.setVisibility(View.VISIBLE);
                        binding.errorText.setText("Oops!");
                        binding.messageText.setText("Something went wrong. Please try again.");
                    }
                } else {
                    // In this non-2xx branch neither the details nor the error view is made
                    // visible; with an error body, the only feedback is a toast.
                    if (response.errorBody() != null) {
                        ApiError apiError;
                        try {
                            apiError = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            // A body that is not valid ApiError JSON yields no toast rather than
                            // an exception.
                            apiError = null;
                        }
                        if (apiError != null) {
                            Toast.makeText(getActivity(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showErrorDialog(new APIException());
                        // Kept after the dialog is shown, wrapping this same handler.
                        retryCallback = new ProfileRefreshCallback(this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileSummaryResponse> call, Throwable throwable) {
                binding.logoView.clearAnimation();
                binding.loaderLayout.setVisibility(View.GONE);
                // Each failure type picks a title and message; APIException and the fallback give
                // identical text.
                if (throwable instanceof NoConnectivityException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.errorText.setText("Connection Error");
                    binding.messageText.setText("Please check your internet connectivity and try again");
                } else if (throwable instanceof SocketTimeoutException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.errorText.setText("Request Timeout");
                    binding.messageText.setText("The request has timed out. Please try again.");
                } else if (throwable instanceof APIException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.errorText.setText("Oops!");
                    binding.messageText.setText("Something went wrong. Please try again.");
                } else {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.errorText.setText("Oops!");
                    binding.messageText.setText("Something went wrong. Please try again.");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_FIRST_USER is 1, so only a result code of 1025 reloads the profile.
        if (resultCode == Activity.RESULT_FIRST_USER + 1024) {
            loadProfile();
            // The action sent, "KycUpdateReceiver", differs from the "DocUploadedReceiver" this
            // fragment listens for, so the broadcast does not loop back into its own receiver.
            Intent intent = new Intent("KycUpdateReceiver");
            intent.putExtra("isKycUpdated", true);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        binding = ProfileDetailsBaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Ignores the received intent's extras; any broadcast with the registered action triggers a
     * reload and a KYC-updated broadcast.
     */
    public BroadcastReceiver kycUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadProfile();
            Intent i = new Intent("KycUpdateReceiver");
            i.putExtra("isKycUpdated", true);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering removes this receiver's registration made in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(kycUpdateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding keeps repeated resumes from stacking duplicate registrations;
        // with no unregister in onPause, the receiver stays active while paused until onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(kycUpdateReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(kycUpdateReceiver, new IntentFilter("DocUploadedReceiver"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must load before loadProfile(), which attaches this animation to the loader image.
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        loadProfile();
        // Each listener receives this fragment so it can act on the screen when clicked.
        binding.backButton.setOnClickListener(new ProfileBackClickListener(this));
        binding.btnEditProfile.setOnClickListener(new ProfileEditNavClickListener(this));
        // Back finishes the whole host activity instead of popping a fragment. The callback lives
        // as long as this screen's view, so the screens opened from here get their own back.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getActivity().finish();
            }
        });
        binding.btnKycStart.setOnClickListener(new KycStartClickListener(this));
        binding.deactivateAccount.setOnClickListener(new ProfileDeactivateDialogListener(this));
        binding.viewDocs.setOnClickListener(new SubmittedDocsNavClickListener(this));
        // Gives the user a way to rerun the load after an error.
        binding.btnRefresh.setOnClickListener(new ProfileRefreshClickListener(this));
        binding.profileImage.setOnClickListener(new ProfilePicPickClickListener(this));
    }

}
