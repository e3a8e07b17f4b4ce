/*
 * Builds the customer service screen, where each contact card starts a way to reach support:
 * dialing a number, composing an email through a chooser, or starting an asynchronous request for
 * chat. It styles the header and body text with character-range spans, and the body's clickable
 * words repeat the call and email actions. After the first layout pass it reads the stored profile
 * and may run a three-step spotlight tour over the call, email and chat cards, in that order. The
 * tour needs the binding and measured card sizes, so it must run after the view is created and
 * laid out.
 */
package com.bralevex.davai.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.gson.Gson;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.databinding.CustomerServiceBinding;
import com.bralevex.davai.spotlight.Spotlight;
import com.bralevex.davai.spotlight.shape.RoundRectShape;
import com.bralevex.davai.spotlight.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Fragment whose binding, animation and spotlight fields are public so the static tour method and
 * the listener objects built with this screen can reach them.
 */
public class CustomerServiceScreen extends Fragment {
    /**
     * Holds the running tour; it is set only by showSpotlightTour, just before the tour starts,
     * and stays null when no tour has been shown.
     */
    public Spotlight spotlight;
    /**
     * Loaded in onViewCreated and attached to the loader image when chat is tapped, so it is null
     * before the view exists.
     */
    public Animation rotateAnimation;

    /**
     * Needs a laid-out screen: each highlight shape takes its card's current width and height,
     * which would be zero before layout and give an empty cutout.
     */
    public static void showSpotlightTour(CustomerServiceScreen customerServiceScreen) {
        // Each step inflates its own copy of the spotlight layout with no parent, so the three
        // title, description and button sets stay separate.
        LayoutInflater inflater = LayoutInflater.from(customerServiceScreen.getActivity());
        List<Target> targets = new ArrayList<>();
        View view = inflater.inflate(R.layout.layout_spotlight, null);
        TextView title = view.findViewById(R.id.title);
        TextView description = view.findViewById(R.id.description);
        title.setText(customerServiceScreen.getContext().getResources().getString(R.string.contact_us_call_title_spotlight));
        description.setText(customerServiceScreen.getContext().getResources().getString(R.string.contact_us_call_description_spotlight));
        // The first step highlights the call card with a rounded rectangle of radius 5 sized to
        // the card, and its text comes from string resources.
        Target target1 = new Target.Builder(customerServiceScreen.getActivity())
                .centerOn(customerServiceScreen.binding.callCard)
                .setShape(new RoundRectShape(customerServiceScreen.binding.callCard.getWidth(), customerServiceScreen.binding.callCard.getHeight(), 5))
                .setContainer(view)
                .build();
        targets.add(target1);
        View view1 = inflater.inflate(R.layout.layout_spotlight, null);
        TextView title1 = view1.findViewById(R.id.title);
        TextView description1 = view1.findViewById(R.id.description);
        title1.setText(customerServiceScreen.getContext().getResources().getString(R.string.contact_us_email_title_spotlight));
        description1.setText(customerServiceScreen.getContext().getResources().getString(R.string.contact_us_email_description_spotlight));
        Target target2 = new Target.Builder(customerServiceScreen.getActivity())
                .centerOn(customerServiceScreen.binding.emailCard)
                .setShape(new RoundRectShape(customerServiceScreen.binding.emailCard.getWidth(), customerServiceScreen.binding.emailCard.getHeight(), 5))
                .setContainer(view1)
                .build();
        targets.add(target2);
        View view2 = inflater.inflate(R.layout.layout_spotlight, null);
        TextView title2 = view2.findViewById(R.id.title);
        TextView description2 = view2.findViewById(R.id.description);
        title2.setText(customerServiceScreen.getContext().getResources().getString(R.string.contact_us_chat_title_spotlight));
        description2.setText(customerServiceScreen.getContext().getResources().getString(R.string.contact_us_chat_description_spotlight));
        Target target3 = new Target.Builder(customerServiceScreen.getActivity())
                .centerOn(customerServiceScreen.binding.chatCard)
                .setShape(new RoundRectShape(customerServiceScreen.binding.chatCard.getWidth(), customerServiceScreen.binding.chatCard.getHeight(), 5))
                .setContainer(view2)
                .build();
        targets.add(target3);
        // The tour dims the screen with the background color, animates over 1000 ms with a
        // decelerate factor of 2, runs the targets in list order and closes when the user touches
        // outside a target.
        Spotlight spotlight = new Spotlight(customerServiceScreen.getActivity())
                .setBackgroundColorRes(R.color.background)
                .setDuration(1000L)
                .setAnimation(new DecelerateInterpolator(2f))
                .setTargets(targets)
                .setClosedOnTouchedOutside(true)
                .setOnSpotlightListener(new CustomerServiceSpotlightListener(customerServiceScreen));
        // The field is assigned before start, so the listeners wired below can reach this tour
        // through the screen from their first click.
        customerServiceScreen.spotlight = spotlight;
        spotlight.start();
        // Buttons are wired after start, on the views the targets already hold; each step's close
        // and next button gets its own listener object built with this screen.
        view.findViewById(R.id.close).setOnClickListener(new ServiceRetryClickListener(customerServiceScreen));
        view.findViewById(R.id.next).setVisibility(View.VISIBLE);
        view.findViewById(R.id.next).setOnClickListener(new ServiceSubmitClickListener(customerServiceScreen));
        view1.findViewById(R.id.close).setOnClickListener(new ServiceDismissClickListener(customerServiceScreen));
        view1.findViewById(R.id.next).setVisibility(View.VISIBLE);
        view1.findViewById(R.id.next).setOnClickListener(new ServiceCancelClickListener(customerServiceScreen));
        // The next button is made visible on all three steps, including the last.
        view2.findViewById(R.id.next).setVisibility(View.VISIBLE);
        view2.findViewById(R.id.next).setOnClickListener(new ServiceCloseClickListener(customerServiceScreen));
        view2.findViewById(R.id.close).setOnClickListener(new ServiceReloadClickListener(customerServiceScreen));
    }

    /**
     * Set in onCreateView; every card, text and tour target in this class is reached through it,
     * so it must not be used before that call.
     */
    public CustomerServiceBinding binding;
    public Freshchat freshchat;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflates without attaching, because the fragment manager adds the returned root to the
        // container itself.
        binding = CustomerServiceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        SpannableString ss = new SpannableString("Customer service");
        // In "Customer service" the range 0 to 8 covers "Customer" and 9 to the end covers
        // "service"; the space at index 8 keeps the default style.
        ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextStyleHelpHeader66), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextStyleHelpHeader67), 9, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvHeader.setText(ss);
        binding.callCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer, so the user still places the call and no
                // call permission is needed.
                Intent call = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "18005550100", null));
                startActivity(call);
            }
        });
        binding.chatCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loader before the restore-id request is queued; the request runs
                // asynchronously and its result goes to the callback built with this screen.
                binding.rlLoader.setVisibility(View.VISIBLE);
                binding.ivLoader.setAnimation(rotateAnimation);
                com.bralevex.davai.util.Helpers.api(getActivity()).getRestoreId().enqueue(new CustomerServiceCallback(CustomerServiceScreen.this));

            }
        });
        binding.emailCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rfc822 type limits the chooser to apps that handle email, and the address
                // goes in as a one-element array because EXTRA_EMAIL expects a String array.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"customerservice@company.example"});
                emailIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(emailIntent, "Complete action using"));
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(requireActivity()).onBackPressed();
            }
        });
        binding.serviceRequest.setOnClickListener(new ComplaintClickListener(CustomerServiceScreen.this));
        binding.appTour.setOnClickListener(new HelpClickListener(CustomerServiceScreen.this));
        // The span offsets below are counted against this exact text, so any change to the wording
        // must shift them too.
        SpannableString spannableString = new SpannableString("We have a dedicated" + " helpline" + " and" + " service email" + " that help or resolve your query on time. We respond to most queries within 24 hours.");
        ClickableSpan clickableSpanp1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent call = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "18005550100", null));
                startActivity(call);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link color from the span but drops the underline, so the clickable
                // words look like styled text.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanp2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"customerservice@company.example"});
                emailIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(emailIntent, "Complete action using"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Offsets traced on the text: "We have a dedicated" is 0 to 19, "helpline" 20 to 28, "and"
        // 29 to 32, "service email" 33 to 46, and the rest starts at 47, so each space between
        // them stays unstyled.
        spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextStyleLoyaltyPro1), 0, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // "helpline" opens the dialer, the same as the call card.
        spannableString.setSpan(clickableSpanp1, 20, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextStyleLoyaltyPro1), 29, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // "service email" opens the email chooser, the same as the email card.
        spannableString.setSpan(clickableSpanp2, 33, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextStyleLoyaltyPro1), 47, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.msg1.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // the two links would do nothing.
        binding.msg1.setMovementMethod(LinkMovementMethod.getInstance());
        // Waits for the first layout so the cards have real sizes when the tour reads them.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself at once, because global layout fires on every later layout pass
                // and the check below would run again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    // A missing profile gives an empty string; Gson then returns null and the
                    // chain below throws, which the catch absorbs, so the screen shows without a
                    // tour.
                    UserProfile userProfile = new Gson().fromJson(DavaiApplication.getMyPreferences(getContext()).getString("profile", ""), UserProfile.class);
                    // The tour is shown once, and only on the day matching the creation date
                    if (AppUtils.toStartOfDayMillis(userProfile.getBusiness().getCreatedAt()) == AppUtils.getTodayMillis()) {
                        // The preference flag keeps the tour to a single showing on this device
                        // even when the screen is opened again the same day.
                        if (DavaiApplication.getMyPreferences(getContext()).getBoolean("contatus_spot", false) == false) {
                            // The flag is written before the tour starts, so a tour that fails to
                            // show is not tried again.
                            SharedPreferences.Editor editor = DavaiApplication.getMyPreferences(getContext()).edit();
                            editor.putBoolean("contatus_spot", true);
                            editor.apply();
                            showSpotlightTour(CustomerServiceScreen.this);
                        }
                    }
                } catch (Exception e) {
                    // Any parse error, null field or date failure is only logged; the screen
                    // itself stays usable.
                    e.printStackTrace();
                }
            }
        });

    }
}
