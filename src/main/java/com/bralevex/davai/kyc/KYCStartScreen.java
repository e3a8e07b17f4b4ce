/*
 * Opens the KYC flow. When its view is created it fetches the user's KYC documents and stores
 * their count in the shared KycViewModel as selectedIndex. The start button uses that count and
 * userType to choose the next screen: permissions first if any are missing, business type
 * selection for signup users or when no documents exist, otherwise the document list with the
 * business type read from the stored profile. The later button tracks a skip and either goes back
 * or, for signup users, first reveals a hint and on a second tap opens the app tour. Request
 * failures show BaseFragment's error dialog with a retry that repeats the fetch.
 */
package com.bralevex.davai.kyc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.KycViewModel;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.kyc.KycDocumentListResponse;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.databinding.FragmentKycStartScreenBinding;
import com.bralevex.davai.tour.AppTourActivity;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KYCStartScreen extends BaseFragment {

    /**
     * Compared with selectedIndex; a count of 0 means no documents exist yet, so the flow begins
     * at business type selection.
     */
    public static final int startIndex = 0;
    /**
     * Shared with KYCActivity, which sets userType before this fragment reads it.
     */
    public KycViewModel viewModel;
    public FragmentKycStartScreenBinding binding;
    public Animation rotateAnimation;

    public KYCStartScreen() {
        Options options = new Options();
        options.setIntegration("Firebase", true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentKycStartScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(KycViewModel.class);
        // Signup users get the "app_tour" preference reset to false; userType must be non-null
        // here.
        if(viewModel.userType.equalsIgnoreCase("signup")){
            SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
            editor.putBoolean("app_tour", false);
            editor.apply();
        }
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        binding.llStartKyc.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                // Missing permissions take priority over every other route.
                if(AppUtils.getMissingPermissions(getActivity()).size() > 0) {
                    NavHostFragment.findNavController(KYCStartScreen.this).navigate(R.id.action_global_KYCStartScreen_to_permissionsScreen, null, null);
                } else if(viewModel.userType.equalsIgnoreCase("signup")) {
                    NavHostFragment.findNavController(KYCStartScreen.this).navigate(R.id.action_KYCStartScreen_to_businessTypeSelectionScreen, null, null);
                } else {
                    // selectedIndex is set by fetchDocuments; if tapped before that response
                    // arrives, it holds whatever the view model already had.
                    if(viewModel.selectedIndex == startIndex) {
                        NavHostFragment.findNavController(KYCStartScreen.this).navigate(R.id.action_KYCStartScreen_to_businessTypeSelectionScreen, null, null);
                    } else {
                        Bundle bundle = new Bundle();
                        // An empty stored profile makes Gson return null, which the checks below
                        // handle.
                        String profile = DavaiApplication.preferences.getString("profile", "");
                        UserProfile userProfile = new Gson().fromJson(profile, UserProfile.class);
                        if (userProfile  != null) {
                            userProfile.getBusiness().setCreatedAt("2021-05-07T12:00:34.306509+05:30");
                        }
                        // Only a parsed profile whose business is flagged registered yields
                        // "registered"; a missing profile falls back to "unregistered".
                        String businessType = (userProfile != null && userProfile.getBusiness().getIsRegistered() ) ? "registered" : "unregistered";
                        bundle.putString("business_type", businessType);

                        Options options = new Options();
                        options.setIntegration("Firebase", true);

                        String screen = DavaiApplication.preferences.getString("screens", "");
                        Properties properties = new Properties();
                        try {
                            properties.put("last_screen", screen);
                            DavaiApplication.analyticsClient.track("KYC Initiated", properties, options);
                        } catch (Exception e) {}

                        // Passes business_type to the document list so it can show the matching
                        // document set.
                        NavHostFragment.findNavController(KYCStartScreen.this).navigate(R.id.action_KYCStartScreen_to_kycDocsListScreen, bundle, null);
                    }
                }
            }
        });

        binding.llLater.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                Options options = new Options();
                options.setIntegration("Firebase", true);

                String screen = DavaiApplication.preferences.getString("screens", "");
                Properties properties = new Properties();
                try {
                    properties.put("last_screen", screen);
                    DavaiApplication.analyticsClient.track("KYC Skipped", properties, options);
                } catch (Exception e) {}

                // Non-signup users go back through the activity's dispatch, which reaches the
                // callback below and finishes the activity.
                if(!viewModel.userType.equalsIgnoreCase("signup")) {
                    requireActivity().onBackPressed();
                } else {
                    // The first tap only reveals the hint; the second one leaves for the app tour
                    if(binding.tvInfo.getVisibility() == View.VISIBLE) {
                        Intent intent = new Intent(getActivity(), AppTourActivity.class);
                        intent.putExtra("page", "signup");
                        // CLEAR_TASK together with NEW_TASK removes the existing activities, so
                        // the tour becomes the task's only activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        binding.tvInfo.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        // Runs every time the view is created, including after returning from another screen, so
        // selectedIndex is refreshed.
        fetchDocuments();


        final OnBackPressedDispatcher onBackPressedDispatcher =
                requireActivity().getOnBackPressedDispatcher();

        // Back finishes the whole activity instead of navigating up, since this is the first
        // screen of the flow.
        OnBackPressedCallback callback =
                new OnBackPressedCallback(true ) {
                    @Override
                    public void handleOnBackPressed() {
                        getActivity().finish();
                    }
                };
        onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), callback);

    }

    /**
     * Shows the loader and requests the document list. On an HTTP success whose body reports
     * success, it stores the number of returned documents in selectedIndex. On an HTTP error it
     * shows the server's ApiError message, or a generic one when the body is absent or unparsable,
     * and only while attached to an activity.
     */
    public final void fetchDocuments() {
        binding.rlLoader.setVisibility(View.VISIBLE);
        binding.ivLoader.startAnimation(rotateAnimation);

        com.bralevex.davai.util.Helpers.api(getActivity()).getDocuments().enqueue(new Callback<KycDocumentListResponse>() {
            @Override
            public void onResponse(Call<KycDocumentListResponse> call, Response<KycDocumentListResponse> response) {
                binding.ivLoader.clearAnimation();
                binding.rlLoader.setVisibility(View.GONE);
                // A successful response whose body reports failure leaves selectedIndex unchanged
                // and shows nothing.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess()) {
                        // Number of documents already uploaded
                        viewModel.selectedIndex = response.body().getContent().size();
                    }
                } else if (getActivity() != null) {
                    if (response.errorBody() != null) {
                        Gson gson = new Gson();
                        ApiError apiError;
                        try {
                            // Malformed error JSON raises JsonParseException, which leaves
                            // apiError null so the generic message is shown.
                            apiError = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            apiError = null;
                        }
                        Toast.makeText(getActivity(), apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getActivity(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<KycDocumentListResponse> call, Throwable t) {
                binding.ivLoader.clearAnimation();
                binding.rlLoader.setVisibility(View.GONE);
                // Each kind of failure shows the error dialog and installs a retryCallback that
                // calls fetchDocuments again, which restarts the loader and the request.
                if ((t instanceof NoConnectivityException) || (t instanceof SocketTimeoutException)) {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            fetchDocuments();
                        }
                    };
                } else if (t instanceof APIException) {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            fetchDocuments();
                        }
                    };
                } else {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            fetchDocuments();
                        }
                    };
                }
            }

        });
    }

    @Override
    public String getScreenName() {
        // Returns an empty screen name.
        return "";
    }
}
