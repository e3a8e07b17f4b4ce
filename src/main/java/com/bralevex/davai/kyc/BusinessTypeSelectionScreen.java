/*
 * Lets the user declare whether their business is registered or unregistered, shows which
 * documents each choice requires, and sends the choice to the server. Clicks on either row and
 * checks on either radio button all go through selectRegistered or selectUnregistered, which keep
 * the two radios exclusive and set businessType. Proceed submits only once businessType is set,
 * and the reply is handled by a BusinessTypeCallback that receives this fragment. Opening the
 * screen and skipping it are each tracked as analytics events carrying the last screen name kept
 * in preferences.
 */
package com.bralevex.davai.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.navigation.fragment.NavHostFragment;

import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.profile.RegistrationStatus;
import com.bralevex.davai.databinding.BusinessTypeSelectionScreenBinding;
import com.bralevex.davai.home.HomeActivity;

public class BusinessTypeSelectionScreen extends BaseFragment {

    /**
     * Assigned in onCreateView; every other method reaches its views through it, so none may run
     * before onCreateView.
     */
    public BusinessTypeSelectionScreenBinding binding;
    /**
     * Stays null until the user picks an option, then holds "registered" or "unregistered"; the
     * Proceed handler relies on the null check.
     */
    public String businessType;
    /**
     * Loaded in onViewCreated and started on the loader image by submitBusinessType.
     */
    public Animation rotateAnimation;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = BusinessTypeSelectionScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        // Enables the Firebase integration for the "KYC Initiated" event sent below.
        Options options = new Options();
        options.setIntegration("Firebase", true);

        // The "screens" preference supplies the last screen name, or an empty string when it was
        // never stored.
        String screen = DavaiApplication.preferences.getString("screens", "");
        Properties properties = new  Properties();
        // Any exception while building or sending the event is swallowed, so the rest of the
        // screen setup still runs.
        try {
            properties.put("last_screen", screen);
            DavaiApplication.analyticsClient.track("KYC Initiated", properties, options);
        } catch (Exception e) {}

        // Registered businesses list five documents; setStyledLabel gives each name and its
        // requirement note separate styles.
        setStyledLabel(binding.doc1Reg, "GST certificate", "(Mandatory)");
        setStyledLabel(binding.doc2Reg, "Provisional certificate", "(Expected to submit the original certificate within 30 days)");
        setStyledLabel(binding.doc3Reg, "Drug license certificate 20/20 B", "(Mandatory)");
        setStyledLabel(binding.doc4Reg, "Drug license certificate 21/21 B", "(Mandatory)");
        setStyledLabel(binding.doc5Reg, "Narcotics certificate", "(Optional)");

        // Unregistered businesses list only the three drug and narcotics documents.
        setStyledLabel(binding.doc1Unreg, "Drug license certificate 20/20 B", "(Mandatory)");
        setStyledLabel(binding.doc2Unreg, "Drug license certificate 21/21 B", "(Mandatory)");
        setStyledLabel(binding.doc3Unreg, "Narcotics certificate", "(Optional)");

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through the activity's back dispatch, so the callback registered at the
                // end of this method handles it.
                requireActivity().onBackPressed();
            }
        });

        binding.registeredBus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRegistered();
            }
        });

        binding.unregisteredBus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectUnregistered();
            }
        });

        // Reacts only when the button becomes checked; the false notification fired when the other
        // option is chosen is ignored, so the two listeners cannot call each other endlessly.
        binding.rbRegisteredBus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    selectRegistered();
                }
            }
        });

        // Skip records "KYC Skipped", then opens HomeActivity and finishes the host activity,
        // leaving the whole KYC flow.
        binding.btnSkip.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                Options options = new Options();
                options.setIntegration("Firebase", true);

                String screen = DavaiApplication.preferences.getString("screens", "");
                Properties properties = new Properties();
                try {
                    properties.put("last_screen", screen);
                    DavaiApplication.analyticsClient.track("KYC Skipped", properties, options);
                } catch (Exception e) {}

                getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
                getActivity().finish();
            }
        });

        binding.rbUnregisteredBus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    selectUnregistered();
                }
            }
        });

        binding.llProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a selection only a toast appears and no request is sent.
                if (businessType == null) {
                    Toast.makeText(getActivity(), "Please select business type", Toast.LENGTH_SHORT).show();
                } else {
                    submitBusinessType();
                }
            }
        });

        final OnBackPressedDispatcher onBackPressedDispatcher =
                requireActivity().getOnBackPressedDispatcher();

        // Tied to the view's lifecycle owner, so it is removed when the view is destroyed; back
        // moves up the navigation graph instead of closing the activity.
        OnBackPressedCallback callback =
                new OnBackPressedCallback(true /* enabled by default */) {
                    @Override
                    public void handleOnBackPressed() {
                        // Handle the back button event
                        androidx.navigation.fragment.NavHostFragment.findNavController(BusinessTypeSelectionScreen.this).navigateUp();
                    }
                };
        onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), callback);

    }

    /**
     * Joins l1 and l2 with one space and styles them separately. For l1 "GST certificate" (15
     * characters), TextStyleBizType1 covers 0 to 15 and TextStyleBizType2 covers 15 to the end,
     * including the space and "(Mandatory)".
     */
    public final void setStyledLabel(TextView textview, String l1,String l2){
        String text = l1.concat(" ").concat(l2);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextAppearanceSpan(textview.getContext(),R.style.TextStyleBizType1 ),0,l1.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(textview.getContext(),R.style.TextStyleBizType2 ),l1.length(),spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
    }

    /**
     * If the radio was unchecked, checking it fires its listener, which re-enters this method
     * once; the second pass changes nothing because CompoundButton notifies only on a real state
     * change.
     */
    public void selectRegistered() {
        binding.rbUnregisteredBus.setChecked(false);
        binding.rbRegisteredBus.setChecked(true);
        businessType = "registered";
   }

    public void selectUnregistered() {
        binding.rbUnregisteredBus.setChecked(true);
        binding.rbRegisteredBus.setChecked(false);
        businessType = "unregistered";
    }

    /**
     * Disables and hides Proceed and shows the spinning loader, so the user cannot submit twice
     * while the request is pending. The RegistrationStatus flag is taken from businessType.
     */
    public void submitBusinessType() {
        binding.llProceed.setEnabled(false);
        binding.llProceed.setVisibility(View.GONE);
        binding.ivLoader.setVisibility(View.VISIBLE);
        binding.ivLoader.startAnimation(rotateAnimation);
        RegistrationStatus status = new RegistrationStatus();
        status.registered = businessType == "registered";
        com.bralevex.davai.util.Helpers.api(getActivity())
                .updateBusinessRegType(status).enqueue(new BusinessTypeCallback(this));
    }

    @Override
    public String getScreenName() {
        return "GST Reg. Selection";
    }
}
