/*
 * Shows a spinner while the KYC documents are processed and, three seconds later, moves on to the
 * completion screen unless the activity is already finishing. It records KYC Progress as the last
 * screen in preferences, which the document list's skip tracking reads. KycViewModel.userType,
 * shared through the activity, picks the label of the next button and where a tap leads. Tapping
 * marks KYC as completed and cancels the pending navigation.
 */
package com.bralevex.davai.kyc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.KycViewModel;
import com.bralevex.davai.R;
import com.bralevex.davai.tour.AppTourActivity;

public class KycProgressScreen extends BaseFragment {

    public KycViewModel viewModel;

    public Handler handler;

    public ImageView loaderIcon;

    public Animation rotateAnimation;

    public LinearLayout nextButtonContainer;

    public TextView nextButtonText;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_kyc_progress_screen, container, false);

    }

    @Override

    public void onDestroy() {

        super.onDestroy();

        // Cancels the delayed navigation if the fragment is destroyed before it runs.
        handler.removeCallbacksAndMessages(null);

    }

    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(KycViewModel.class);

        SharedPreferences.Editor editor = DavaiApplication.preferences.edit();

        editor.putString("screens", "KYC Progress");

        editor.apply();

        loaderIcon = view.findViewById(R.id.iv_loader);

        nextButtonContainer = view.findViewById(R.id.tv_next);

        nextButtonText = view.findViewById(R.id.next_btn);

        // The default case hides the button with INVISIBLE, which keeps its space in the layout,
        // so the user waits for the automatic step.
        if (viewModel.userType.equalsIgnoreCase("cartScreen")) {

            nextButtonText.setText("Go to cart");

        } else if (viewModel.userType.equalsIgnoreCase("profileScreen")) {

            nextButtonText.setText("Go to profile");

        } else {

            nextButtonText.setText("View products");

            nextButtonContainer.setVisibility(View.INVISIBLE);

        }


        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        loaderIcon.setVisibility(View.VISIBLE);

        loaderIcon.startAnimation(rotateAnimation);

        handler = new Handler();

        handler.postDelayed(new Runnable() {

            @Override

            public void run() {

                // Skips the navigation when the activity is already on its way out.
                if (!getActivity().isFinishing()) {

                    NavHostFragment.findNavController(KycProgressScreen.this).navigate(R.id.action_kycProgressScreen_to_kycCompletedScreen, null, null);

                }

            }

        }, 3000);

        nextButtonContainer.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // Disabled first, so that a second tap cannot repeat the preference write and the
                // navigation.
                nextButtonContainer.setEnabled(false);

                SharedPreferences.Editor editor = DavaiApplication.preferences.edit();

                editor.putBoolean("isKycCompleted", true);

                editor.apply();

                // Cancels the delayed move to the completion screen, which would otherwise run its
                // own exit logic as well.
                handler.removeCallbacksAndMessages(null);

                if (viewModel.userType.equalsIgnoreCase("cartScreen")) {

                    getActivity().finish();

                } else if (viewModel.userType.equalsIgnoreCase("profileScreen")) {

                    // Uses the same result code 1025 and branches as the completion screen, except
                    // that the default branch starts AppTourActivity without clearing the task or
                    // finishing this activity.
                    getActivity().setResult(1025);

                    getActivity().finish();

                } else {

                    Intent i = new Intent(getActivity(), AppTourActivity.class);

                    i.putExtra("page", "signup");

                    startActivity(i);

                }

            }

        });

    }

    @Override
    public String getScreenName() {
        return "";
    }
}
