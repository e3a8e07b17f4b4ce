/*
 * Shows the KYC completion screen and, three seconds after its view is created, marks KYC as
 * completed in the shared preferences and leaves the flow. Where it goes depends on
 * KycViewModel.userType, which comes from the view model shared through the activity with the
 * other KYC screens. cartScreen finishes the activity, profileScreen finishes it with result code
 * 1025, and any other value opens AppTourActivity in a fresh task. Pending callbacks are cancelled
 * in onDestroy.
 */
package com.bralevex.davai.kyc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.KycViewModel;
import com.bralevex.davai.R;
import com.bralevex.davai.tour.AppTourActivity;

public class KycCompletedScreen extends BaseFragment {


    public Handler handler;
    public KycViewModel viewModel;


    public KycCompletedScreen() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_kyc_completed_screen, container, false);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Drops the delayed runnable so that it cannot finish or restart the activity after this
        // fragment is gone.
        handler.removeCallbacksAndMessages(null);
    }


    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(KycViewModel.class);

        handler = new Handler();

        handler.postDelayed(new Runnable() {

            @Override

            public void run() {

                SharedPreferences.Editor editor = DavaiApplication.preferences.edit();

                editor.putBoolean("isKycCompleted", true);

                editor.apply();

                if (viewModel.userType.equalsIgnoreCase("cartScreen")) {

                    getActivity().finish();

                } else if (viewModel.userType.equalsIgnoreCase("profileScreen")) {

                    getActivity().setResult(1025);

                    getActivity().finish();

                } else {

                    Intent i = new Intent(getActivity(), AppTourActivity.class);

                    i.putExtra("page", "signup");

                    // NEW_TASK together with CLEAR_TASK removes the activities already in the
                    // task, so pressing back in the tour does not return to KYC.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(i);

                    getActivity().finish();

                }

            }

        }, 3000);

    }

    @Override
    public String getScreenName() {
        return "";
    }
}
