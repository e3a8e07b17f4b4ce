/*
 * Shows the account-reactivation screen with back, phone and email actions. onCreateView inflates
 * the layout, looks up every view the CardLayoutBinding needs and builds the binding by hand. If
 * any view is absent it fails fast with that view's name. onViewCreated then wires the binding's
 * views to going back, opening the dialer and composing an email.
 */
package com.bralevex.davai.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bralevex.davai.R;
import com.bralevex.davai.databinding.CardLayoutBinding;

public class AccountReactivateScreen extends Fragment {

    /**
     * Set only by onCreateView, which otherwise throws, so onViewCreated can use it without a null
     * check.
     */
    public CardLayoutBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_reactivate_screen, container, false);
        // Bind every required view; the id of the first missing one is reported
        int missingId = R.id.btn_email;
        LinearLayout emailButton = view.findViewById(R.id.btn_email);
        if (emailButton != null) {
            missingId = R.id.btn_phone;
            LinearLayout phoneButton = view.findViewById(R.id.btn_phone);
            if (phoneButton != null) {
                missingId = R.id.iv_back;
                ImageView backView = view.findViewById(R.id.iv_back);
                if (backView != null) {
                    missingId = R.id.logo;
                    ImageView logoView = view.findViewById(R.id.logo);
                    if (logoView != null) {
                        missingId = R.id.msg1;
                        TextView msg1View = view.findViewById(R.id.msg1);
                        if (msg1View != null) {
                            missingId = R.id.msg2;
                            TextView msg2View = view.findViewById(R.id.msg2);
                            if (msg2View != null) {
                                missingId = R.id.msg3;
                                TextView msg3View = view.findViewById(R.id.msg3);
                                if (msg3View != null) {
                                    missingId = R.id.oops;
                                    TextView oopsView = view.findViewById(R.id.oops);
                                    if (oopsView != null) {
                                        // The layout's root must be a ConstraintLayout, otherwise
                                        // this cast throws ClassCastException.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // onViewCreated treats arrowIcon as back, rightLayout as
                                        // phone and leftLayout as email, so keep this argument
                                        // order.
                                        binding = new CardLayoutBinding(root, emailButton, phoneButton, backView,
                                                logoView, msg1View, msg2View, msg3View, oopsView);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form, so the message tells exactly
        // which layout entry is absent.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        binding.arrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the activity's back handling, so leaving this screen follows the
                // same path as the system back button.
                requireActivity().onBackPressed();
            }
        });

        binding.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user places the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "18005550100", null));
                startActivity(intent);
            }
        });

        binding.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message/rfc822 type limits the targets to apps that handle email, and the
                // chooser lets the user pick one. Only the recipient is filled in.
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"customerservice@support.example"});
                emailIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(emailIntent, "Complete action using"));
            }
        });

    }
}
