/*
 * Runs the first step of changing the account's phone number. The user types a new number, and
 * once it has ten characters and parses as a long, the server is asked to send a code to it under
 * the "updatephone" category. onCreateView builds the binding by hand, and onViewCreated wires the
 * text watcher, Next and back handling. The static helpers isNumberValid and requestOtp take the
 * screen as a parameter and act on its binding. The response goes to NumberChangeCallback, which
 * receives the screen.
 */
package com.bralevex.davai.account.profile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.ContactRequest;
import com.bralevex.davai.databinding.NumberChangeBinding;

/**
 * Holds the binding and the spinner that the static helpers reach through the screen passed to
 * them.
 */
public class NumberChangeScreen extends BaseFragment {
    public NumberChangeBinding binding;
    public Animation rotateAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same manual binding as the code screen: i tracks the id being checked, so the
        // exception names the first missing view, and the root must be a ConstraintLayout.
        View view = inflater.inflate(R.layout.number_change_screen, container, false);
        int i = R.id.et_number;
        EditText mobile = view.findViewById(R.id.et_number);

        if (mobile != null) {
            i = R.id.iv_back;
            ImageView ivBack = view.findViewById(R.id.iv_back);
            if (ivBack != null) {
                i = R.id.iv_loader;
                ImageView ivLoader = view.findViewById(R.id.iv_loader);
                if (ivLoader != null) {
                    i = R.id.ll_number;
                    LinearLayout numberLayout = view.findViewById(R.id.ll_number);
                    if (numberLayout != null) {
                        i = R.id.logo;
                        ImageView logo = view.findViewById(R.id.logo);
                        if (logo != null) {
                            i = R.id.tv_error;
                            TextView tvError = view.findViewById(R.id.tv_error);
                            if (tvError != null) {
                                i = R.id.tv_header;
                                TextView tvHeader = view.findViewById(R.id.tv_header);
                                if (tvHeader != null) {
                                    i = R.id.tv_next;
                                    LinearLayout tvNext = view.findViewById(R.id.tv_next);
                                    if (tvNext != null) {
                                        binding = new NumberChangeBinding((ConstraintLayout) view, mobile, ivBack, ivLoader, numberLayout, logo, tvError, tvHeader, tvNext);
                                        return view;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        // Next starts grey; its enabled state is set by the first isNumberValid call.
        binding.tvNext.setBackground(getResources().getDrawable(R.drawable.rounded_button_grey));

        binding.etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit to recolour Next and enable or disable it; the boolean
                // result is unused here.
                isNumberValid(NumberChangeScreen.this);
            }
        });

        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap rechecks the length before requesting the code.
                if (isNumberValid(NumberChangeScreen.this)) {
                    requestOtp(NumberChangeScreen.this);
                }
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });

        // Removed with the view; each back press, including the one from ivBack, navigates up.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavHostFragment.findNavController(NumberChangeScreen.this).navigateUp();
            }
        });
    }

    /**
     * Checks length only: "98765" has 5 characters and gives a grey, disabled Next and false,
     * while "9876543210" has 10 and gives an orange, enabled Next and true. Digits are not checked
     * here; the parse in requestOtp rejects the rest.
     */
    public static boolean isNumberValid(NumberChangeScreen screen) {
        String number = screen.binding.etNumber.getText().toString();
        if (number.length() == 0 || number.length() < 10) {
            screen.binding.tvNext.setBackground(screen.getResources().getDrawable(R.drawable.rounded_button_grey));
            screen.binding.tvNext.setEnabled(false);
            return false;
        } else {
            screen.binding.tvNext.setEnabled(true);
            screen.binding.tvNext.setBackground(screen.getResources().getDrawable(R.drawable.rounded_button_orange));
            return true;
        }
    }

    public static void requestOtp(NumberChangeScreen screen) {
        long phone;
        try {
            // A ten-character entry can still fail: "98765abcde" is not a number, and more than 19
            // digits overflows a long, whose maximum is 9223372036854775807. Both cases show the
            // error text and send nothing.
            phone = Long.parseLong(screen.binding.etNumber.getText().toString());
        } catch (NumberFormatException e) {
            screen.binding.tvError.setVisibility(View.VISIBLE);
            screen.binding.tvError.setText("Enter valid 10 digit number");
            return;
        }
        // Clears any earlier error and swaps Next for the spinning loader while the request runs.
        screen.binding.tvError.setVisibility(View.INVISIBLE);
        screen.binding.tvNext.setVisibility(View.INVISIBLE);
        screen.binding.ivLoader.setVisibility(View.VISIBLE);
        screen.binding.ivLoader.startAnimation(screen.rotateAnimation);

        ContactRequest request = new ContactRequest();
        request.setCategory("updatephone");
        request.setPhone(phone);
        // NumberChangeCallback is given the screen so it can act on the response.
        com.bralevex.davai.util.Helpers.api(screen.getActivity()).requestOTPForNumberUpdate(request).enqueue(new NumberChangeCallback(screen));
    }

    @Override
    public String getScreenName() {
        return "Change Mobile Number";
    }

}
