/*
 * Shows a signup confirmation layout for three seconds, then opens KYCActivity with "calledFrom"
 * set to "signup" and finishes the host activity.
 */
package com.bralevex.davai.signup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bralevex.davai.R;
import com.bralevex.davai.kyc.KYCActivity;

public class SignupConfirmationScreen extends Fragment {

    public Handler handler;

    public SignupConfirmationScreen() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(
                R.layout.fragment_signup_confirmation_screen, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending post on this handler, so the delayed navigation
        // cannot run after the fragment is destroyed, when getActivity() could return null.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent i = new Intent(getActivity(), KYCActivity.class);
                i.putExtra("calledFrom", "signup");
                getActivity().startActivity(i);
                // Finishing the host activity means Back from KYCActivity does not return to this
                // signup screen.
                getActivity().finish();
            }
        }, 3000);
    }
}
