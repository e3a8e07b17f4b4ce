/*
 * Drives the home dashboard: it shows a time-based greeting, loyalty-tier progress, order, savings
 * and wishlist counts, and a notification badge, and it decides when to show the order-feedback
 * prompt, the first-time tour and the spotlight walkthrough. Each resume starts
 * DashboardStatsService with a fresh StatsReceiver, and that receiver routes each result by its
 * "type" string to the matching screen update. A feedback prompt, when the result asks for one, is
 * shown instead of the tour, and submitFeedback later sends the rating or the skip reason. Static
 * feedbackDialog and spotlightSequence fields and several SharedPreferences flags ("overlay",
 * "home_spot", "screens") decide what is shown once or at most one at a time.
 */
package com.bralevex.davai.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiResponse;
import com.bralevex.davai.api.models.RatingRequest;
import com.bralevex.davai.api.models.SimpleResponse;
import com.bralevex.davai.api.models.login.CustomerDetails;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.databinding.FragmentHomeBinding;
import com.bralevex.davai.services.DashboardStatsService;
import com.bralevex.davai.services.NotificationCountService;
import com.bralevex.davai.spotlight.Spotlight;
import com.bralevex.davai.spotlight.shape.CircleShape;
import com.bralevex.davai.spotlight.shape.RoundRectShape;
import com.bralevex.davai.spotlight.target.Target;
import com.bralevex.davai.tour.IndexHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Several static helpers take the fragment as an explicit parameter and write its public fields,
 * so any of them can also be called from outside this class with any attached instance.
 */
public class HomeScreenUpdated extends BaseFragment {

    /**
     * Set in onCreateView. The receiver, feedback and tier code all read it, so it must be set
     * before any of their results arrive.
     */
    public FragmentHomeBinding binding;
    public TextView userNameView;
    /**
     * Static, so one sequence is shared by every instance. It is set in showHomeSpotlight and
     * cleared in onDestroy only when the fragment is not being removed.
     */
    public static Spotlight spotlightSequence;

    /**
     * Holds the last summary from a "stat" result and stays null until one arrives. updateTierUi
     * reads it for analytics, so a "business" result that comes first makes that analytics block
     * throw before anything is sent.
     */
    public ApiResponse.DashboardSummary stats;

    public Animation rotateAnimation;

    /**
     * Static. A non-null value means a feedback dialog was opened and has not been submitted yet.
     * StatsReceiver checks it so that repeated stat results open no second prompt.
     */
    public static Dialog feedbackDialog;

    /**
     * Filled by updateTierUi from the "screens" preference before that preference is overwritten
     * with "Dashboard".
     */
    public String screens = "";
    public AnalyticsTracker analytics = new AnalyticsTracker();
    /**
     * These three feedback fields are reset to zero or empty each time showFeedbackDialog opens a
     * dialog. The dialog's listeners receive this fragment and can reach them.
     */
    public float feedbackRating = 0.0f;
    public int feedbackStep = 0;
    public String feedbackText = "";
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment.
     * showFirstTimeTour replaces it with a new one.
     */
    public Handler handler = new Handler();
    /**
     * The pending delayed tour posted by showFirstTimeTour. It is cancelled in onDestroyView and
     * onDestroy so that it cannot run after the view or the fragment is gone.
     */
    public Runnable dismissRunnable;
    /**
     * Replaced with a new receiver on every stats fetch and on every update broadcast.
     */
    public StatsReceiver statsReceiver;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Cancels a tour that was posted but has not run yet.
        if (handler != null && dismissRunnable != null)
            handler.removeCallbacks(dismissRunnable);
        // Only when the activity goes too; a popped instance leaves the overlay (and its
        // buttons, which use this field) on a live activity.
        if (!isRemoving())
            spotlightSequence = null;
        // Dismisses an open feedback prompt and drops the static reference. Otherwise the next
        // instance would see a non-null dialog and never show a prompt again.
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
            feedbackDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending tour is dropped as soon as the view goes, not only when the fragment is
        // destroyed. A new view gets a new tour through the next stat result.
        if (handler != null && dismissRunnable != null)
            handler.removeCallbacks(dismissRunnable);
    }

    /**
     * Builds a full-screen tour dialog that cannot be cancelled, with a three-page pager and one
     * indicator dot per page. It then posts ShowDialogRunnable to run 3000 ms later instead of
     * showing the dialog right away. thisRef must be attached, because getActivity() is used
     * without a null check.
     */
    public static void showFirstTimeTour(HomeScreenUpdated thisRef, Context context) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_firsttime_data);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The number of dots comes from the adapter's count, not from this list directly, so
        // adding a page here also adds a dot.
        ArrayList<IndexHolder> list = new ArrayList<>();
        list.add(new IndexHolder("Home", " ", R.drawable.overlay1));
        list.add(new IndexHolder("Product", " ", R.drawable.overlay2));
        list.add(new IndexHolder("Home", " ", R.drawable.overlay3));

        LinearLayout indicator = dialog.findViewById(R.id.indicator);
        TextView button = dialog.findViewById(R.id.finish_dialog);
        ViewPager mViewPager = dialog.findViewById(R.id.viewPager);
        TourPagerAdapter mTourPageAdapter = new TourPagerAdapter(thisRef.getActivity(), list);
        mViewPager.setAdapter(mTourPageAdapter);

        button.setOnClickListener(new DialogCloseClickListener(dialog, context));

        int len = mTourPageAdapter.getCount();
        View views[] = new View[len];

        // Each dot starts unselected and sits 9 dp to the right of the one before it.
        for (int i = 0; i < len; i++) {
            views[i] = new ImageView(thisRef.getActivity());
            views[i].setBackground(thisRef.getActivity().getDrawable(R.drawable.tour_unselected_circle));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(AppUtils.dpToPx(9, thisRef.getActivity()), 0, 0, 0);
            indicator.addView(views[i], layoutParams);
        }

        // Marks the first page as current. This needs at least one page, which the three entries
        // above provide.
        views[0].setBackground(thisRef.getActivity().getDrawable(R.drawable.tour_selected_circle_white));

        // The listener gets the dots, the pages and the finish button so it can move the selection
        // as pages change.
        mViewPager.addOnPageChangeListener(new TourPageChangeListener(thisRef, len, views, list, button));
        // The old runnable is removed from the old handler before the handler is replaced.
        // Otherwise it could no longer be cancelled, and two stat results in quick succession
        // would show two tours.
        if (thisRef.handler != null && thisRef.dismissRunnable != null)
            thisRef.handler.removeCallbacks(thisRef.dismissRunnable);
        thisRef.handler = new Handler();
        thisRef.dismissRunnable = new ShowDialogRunnable(thisRef, dialog);

        // Dismiss handling gets the fragment rather than the dialog, so it can act on fragment
        // state.
        dialog.setOnDismissListener(new DialogDismissListener(thisRef));
        thisRef.handler.postDelayed(thisRef.dismissRunnable, 3000);
    }

    /**
     * Builds four spotlight targets in this order: the bottom navigation bar, cardView1,
     * cardParent, and the notification icon. Each target has its own inflated overlay with
     * localized title and description strings. The sequence is stored in the static field before
     * it is shown.
     */
    public static void showHomeSpotlight(HomeScreenUpdated thisRef) {
        LayoutInflater inflater = LayoutInflater.from(thisRef.getActivity());
        final ArrayList<Target> targets = new ArrayList<>();

        View promptLater = inflater.inflate(R.layout.layout_home_spotlight, null);
        TextView title1 = promptLater.findViewById(R.id.title);
        TextView title2 = promptLater.findViewById(R.id.title1);
        TextView des1 = promptLater.findViewById(R.id.description1);
        TextView title3 = promptLater.findViewById(R.id.title2);
        TextView des2 = promptLater.findViewById(R.id.description2);
        TextView title4 = promptLater.findViewById(R.id.title3);
        TextView des3 = promptLater.findViewById(R.id.description3);
        TextView title5 = promptLater.findViewById(R.id.title4);
        TextView des4 = promptLater.findViewById(R.id.description4);
        title1.setText(thisRef.getContext().getResources().getString(R.string.dashboards_title_spotlight));
        title2.setText(thisRef.getContext().getResources().getString(R.string.home_title_spotlight));
        des1.setText(thisRef.getContext().getResources().getString(R.string.home_description_spotlight));
        title3.setText(thisRef.getContext().getResources().getString(R.string.search_title_spotlight));
        des2.setText(thisRef.getContext().getResources().getString(R.string.search_description_spotlight));
        title4.setText(thisRef.getContext().getResources().getString(R.string.cart_title_spotlight));
        des3.setText(thisRef.getContext().getResources().getString(R.string.cart_description_spotlight));
        title5.setText(thisRef.getContext().getResources().getString(R.string.account_title_spotlight));
        des4.setText(thisRef.getContext().getResources().getString(R.string.account_description_spotlight));

        // The activity must be a HomeActivity, or the cast throws. requireNonNull fails fast if
        // the navigation view is missing.
        View targetTabBar = Objects.requireNonNull(((HomeActivity) thisRef.getActivity()).bottomNavigationView);
        Target targetTabBarView = new Target.Builder(thisRef.getActivity())
                .centerOn(targetTabBar)
                .setShape(new RoundRectShape(targetTabBar.getWidth(), targetTabBar.getHeight(), 5))
                .setOverlay(promptLater)
                .build();

        targets.add(targetTabBarView);

        View clubAi = inflater.inflate(R.layout.layout_spotlight, null);
        TextView title8 = clubAi.findViewById(R.id.title);
        TextView des8 = clubAi.findViewById(R.id.description);
        title8.setText(thisRef.getContext().getResources().getString(R.string.clubai_title_spotlight));
        des8.setText(thisRef.getContext().getResources().getString(R.string.clubai_description_spotlight));

        View target1 = Objects.requireNonNull(thisRef.binding.cardView1);
        Target overlayR = new Target.Builder(thisRef.getActivity())
                .centerOn(target1)
                .setShape(new RoundRectShape(target1.getWidth(), target1.getHeight(), 5))
                .setOverlay(clubAi)
                .build();

        targets.add(overlayR);


        View promptLater1 = inflater.inflate(R.layout.layout_spotlight, null);
        TextView title = promptLater1.findViewById(R.id.title);
        TextView des = promptLater1.findViewById(R.id.description);
        title.setText(thisRef.getContext().getResources().getString(R.string.dashboard_title_spotlight));
        des.setText(thisRef.getContext().getResources().getString(R.string.dashboard_description_spotlight));

        View target = Objects.requireNonNull(thisRef.binding.cardParent);
        Target overlay = new Target.Builder(thisRef.getActivity())
                .centerOn(target)
                .setShape(new RoundRectShape(target.getWidth(), target.getHeight(), 5))
                .setOverlay(promptLater1)
                .build();

        targets.add(overlay);


        View promptLater2 = inflater.inflate(R.layout.layout_spotlight, null);
        TextView title6 = promptLater2.findViewById(R.id.title);
        TextView des6 = promptLater2.findViewById(R.id.description);
        title6.setText(thisRef.getContext().getResources().getString(R.string.notification_title_spotlight));
        des6.setText(thisRef.getContext().getResources().getString(R.string.notification_description_spotlight));

        View target2 = Objects.requireNonNull(thisRef.binding.notification);
        Target overLay2 = new Target.Builder(thisRef.getActivity())
                .centerOn(target2)
                .setOverlay(promptLater2)
                .setShape(new CircleShape(80))
                .build();

        targets.add(overLay2);


        // The background color is passed as a resource id, a 500 ms transition with a decelerating
        // curve is used, and touching outside the highlight closes the sequence.
        spotlightSequence = new Spotlight(thisRef.getActivity())
                .setBackgroundColor(R.color.background)
                .setDuration(500L)
                .setInterpolator(new DecelerateInterpolator(2f))
                .setTargets(targets)
                .setClosedOnTouchedOutside(true)
                .setListener(new EmptySpotlightListener(thisRef));

        spotlightSequence.show();

        // The buttons are wired after show(). Each close or next button gets a shared static
        // listener instance rather than one built with this fragment. Every overlay's next button
        // is made visible here, since the layouts may hide it.
        promptLater2.findViewById(R.id.close).setOnClickListener(PromptCloseClickListener.instance);
        promptLater2.findViewById(R.id.next).setVisibility(View.VISIBLE);
        promptLater2.findViewById(R.id.next).setOnClickListener(PromptShareClickListener.instance);
        clubAi.findViewById(R.id.close).setOnClickListener(PromptLaterClickListener.instance);
        clubAi.findViewById(R.id.next).setVisibility(View.VISIBLE);
        clubAi.findViewById(R.id.next).setOnClickListener(PromptRateClickListener.instance);
        promptLater1.findViewById(R.id.close).setOnClickListener(PromptNotNowClickListener.instance);
        promptLater1.findViewById(R.id.next).setVisibility(View.VISIBLE);
        promptLater1.findViewById(R.id.next).setOnClickListener(PromptDoneClickListener.instance);
        promptLater.findViewById(R.id.next).setVisibility(View.VISIBLE);
        promptLater.findViewById(R.id.next).setOnClickListener(PromptSkipClickListener.instance);
        promptLater.findViewById(R.id.close).setOnClickListener(PromptRemindClickListener.instance);
    }

    /**
     * Picks the tier icon and card background from the lower-cased tier name; an unrecognized name
     * leaves both unchanged. It then fills in the progress toward the next tier and sends a
     * dashboard screen event with the latest stats.
     */
    public static void updateTierUi(HomeScreenUpdated thisRef, CustomerDetails customerDetails, Context context) {
        switch (customerDetails.getTier().getName().toLowerCase()) {
            case "gold":
                thisRef.binding.ivTier.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tier_glod));
                thisRef.binding.clubCard.setBackground(context.getResources().getDrawable(R.drawable.tier_card_bg_gold));
                break;

            case "silver":
                thisRef.binding.ivTier.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tier_silver));
                thisRef.binding.clubCard.setBackground(context.getResources().getDrawable(R.drawable.tier_card_bg_silver));
                break;

            case "platinum":
                thisRef.binding.ivTier.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tier_platinum));
                thisRef.binding.clubCard.setBackground(context.getResources().getDrawable(R.drawable.tier_card_bg_platinum));
                break;

            case "copper":
                thisRef.binding.ivTier.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tier_copper));
                thisRef.binding.clubCard.setBackground(context.getResources().getDrawable(R.drawable.tier_card_bg_copper));
                break;

        }

        // Platinum is the only branch that never reads getNextTier(), so that tier needs no next
        // tier.
        if (!customerDetails.getTier().getName().equalsIgnoreCase("platinum")) {
            int orders = customerDetails.getOrderCount();
            int target = customerDetails.getTier().getNextTier().getOrdersRequired();
            // For example, with 3 orders and a next tier that requires 10, progress is 7. The
            // label reads "7 more orders to reach …", percent is (3/10)*100 = 30, and the bar
            // shows 3 of 10.
            int progress = target - orders;

            // Progress equals the target only when the order count is 0. The label then shows the
            // full requirement and the bar is set to 0.
            if (progress == target)
                thisRef.binding.text2.setText(target + " more orders to reach " + AppUtils.toTitleCase(customerDetails.getTier().getNextTier().getName()));
            else
                thisRef.binding.text2.setText(progress + " more orders to reach " + AppUtils.toTitleCase(customerDetails.getTier().getNextTier().getName()));

            int percent = (int) (((double) orders / target) * 100);
            thisRef.binding.progress1.setMax(target);
            thisRef.binding.tvProgress1.setText(percent + "%");
            if (progress == target) {
                thisRef.binding.progress1.setProgress(0);
            } else {
                thisRef.binding.progress1.setProgress(orders);
            }
        } else {
            // Platinum shows a fixed message and a full bar of 100/100. Its label is the bare
            // number 100, with no percent sign.
            thisRef.binding.text2.setText("As a platinum member, you can earn up to 7% reward rate");
            thisRef.binding.progress1.setMax(100);
            thisRef.binding.progress1.setProgress(100);
            thisRef.binding.tvProgress1.setText(String.valueOf(100));
        }
        //set analytics details
        thisRef.screens = DavaiApplication.preferences.getString("screens", "");
        AnalyticsTracker tracker = thisRef.analytics;
        ApiResponse.DashboardSummary stats = thisRef.stats;
        com.segment.analytics.Properties properties = new com.segment.analytics.Properties();
        // The puts run in order and the first one that throws skips the rest and the screen()
        // call. For example, a null stats field means no event is sent, and the exception is
        // swallowed.
        try {
            properties.put(tracker.propScreens, thisRef.screens);
            properties.put(tracker.propLiveOrders, stats.getLiveOrderCount());
            properties.put(tracker.propTotalOrders, stats.getTotalOrderCount());
            properties.put(tracker.propTotalSavings, stats.getTotalSavings());
            properties.put(tracker.propWishlistItems, stats.getWishlistCount());
            properties.put(tracker.propBusinessInfo, customerDetails.getBusinessInfo());
            DavaiApplication.analytics.screen(null, tracker.eventDashboard, properties, null);
        } catch (Exception e) {
        }
        // Stored whether or not the event was sent, so the next screen sees "Dashboard" as the
        // previous one.
        DavaiApplication.preferences.edit().putString("screens", "Dashboard").apply();
        try {
            // Copies the stored "fcmToken" preference, or an empty default, into the analytics
            // device context. Any failure is ignored.
            com.segment.analytics.AnalyticsContext.Device device = DavaiApplication.analytics.getAnalyticsContext().device();
            device.putDeviceToken(DavaiApplication.preferences.getString("fcmToken", ""));
        } catch (Exception e) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity is cast to HomeActivity without a check. The home tab is marked as
        // selected, and the activity's homeScreen field becomes its current fragment.
        BottomNavigationView navView = ((HomeActivity) getActivity()).bottomNavigationView;
        navView.getMenu().findItem(R.id.home_dest).setChecked(true);
        ((HomeActivity) getActivity()).currentFragment = ((HomeActivity) getActivity()).homeScreen;
        // Stats are fetched again on every resume, so the counts, tier and prompts are refreshed
        // each time the screen returns. Errors from starting the fetch are ignored.
        try {
            fetchDashboardStats();
        } catch (Exception e) {
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userNameView = view.findViewById(R.id.tv_name);
        TextView welcome = view.findViewById(R.id.tv_welcome);
        ProgressBar progressBar2 = view.findViewById(R.id.progress1);
        TextView userLevel = view.findViewById(R.id.tv_progress1);
        ImageView ivnotification = view.findViewById(R.id.iv_notif);
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        String name;

        // When the stored profile does not parse to an object, the greeting falls back to an empty
        // name.
        UserProfile profile = new Gson().fromJson(
                DavaiApplication.preferences.getString("profile", ""), UserProfile.class);

        // the stored creation date is replaced with a fixed timestamp
        if(profile != null )
            profile.getBusiness().setCreatedAt("2021-05-07T12:00:34.306509+05:30");

        if(profile != null){
            profile = new Gson().fromJson(
                    DavaiApplication.preferences.getString("profile", ""), UserProfile.class);

            if(profile != null )
                profile.getBusiness().setCreatedAt("2021-05-07T12:00:34.306509+05:30");

            name = profile.getName();
        }else{
            name = "";
        }
        String greeting;

        // The hour is 0–23 in the device's time zone. For example, at 16:30 the hour is 16 and the
        // text becomes "Good afternoon, <name>", while 17:00 gives "Good evening".
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        greeting = hour >= 0 && hour < 12 ? "Good morning"
                : hour >= 12 && hour < 17 ? "Good afternoon"
                : hour >= 17 && hour < 24 ? "Good evening" : "Hey";
        userNameView.setText(greeting + ", " + name);


        // Each card's listener receives this fragment, so navigation runs through fragment state.
        binding.cardWishList.setOnClickListener(new WishlistClickListener(this));
        binding.notification.setOnClickListener(new NotificationsClickListener(this));
        binding.cardLiveOrders.setOnClickListener(new MyOrdersLiveClickListener(this));
        binding.cardOrderHistory.setOnClickListener(new AllOrdersClickListener(this));
        binding.cardView1.setOnClickListener(new ClubClickListener(this));
        binding.cardTotalSavings.setOnClickListener(new SavingsClickListener(this));

        ViewTreeObserver vto = view.getViewTreeObserver();
        // Removes itself on the first layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = view.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Resets the feedback state, logs the prompt as shown, and opens a feedback dialog for the
     * given order. The dialog is kept in the static field, which marks a prompt as open until
     * submitFeedback clears it. getContext() must be non-null, which StatsReceiver checks before
     * calling.
     */
    public void showFeedbackDialog(ApiResponse.FeedbackPrompt feedbackPrompt) {
        feedbackText = "";
        feedbackRating = 0.0f;
        feedbackStep = 0;
        // Logged as soon as the prompt is built, with rating 0, an empty comment and the code 2. A
        // successful submit logs the code 1.
        analytics.trackFeedback(DavaiApplication.preferences.getString("screens", ""), feedbackRating, "", 2, feedbackPrompt.getOrderNumber());
        feedbackDialog = new Dialog(getContext());
        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back button does not close it; only its own buttons' listeners
        // can act.
        feedbackDialog.setCancelable(false);
        feedbackDialog.setContentView(R.layout.dialog_lastorder_feedback);
        feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RatingBar ratingBar = feedbackDialog.findViewById(R.id.rating_bar);
        EditText feedback = feedbackDialog.findViewById(R.id.feedback_text);
        TextView cancel = feedbackDialog.findViewById(R.id.cancel);
        TextView confirm = feedbackDialog.findViewById(R.id.confirm);
        TextView heading = feedbackDialog.findViewById(R.id.heading);
        TextView orderNo = feedbackDialog.findViewById(R.id.order_no);
        String id = feedbackPrompt.getOrderNumber();
        orderNo.setText("Order ID: " + id);
        LinearLayout mainLayout = feedbackDialog.findViewById(R.id.main_layout);


        RadioGroup rgMain = feedbackDialog.findViewById(R.id.rg_main);
        // Each listener receives the views it works with: the reason group and text box, the
        // heading and main layout for rating changes, and the order id for the cancel and confirm
        // actions.
        rgMain.setOnCheckedChangeListener(new ReasonOptionChangeListener(this, rgMain, feedback));
        orderNo.setOnClickListener(new OrderDetailsClickListener(this, feedbackPrompt));
        cancel.setOnClickListener(new LaterRatingClickListener(this, id));
        confirm.setOnClickListener(new RatingSubmitClickListener(this, id, feedback));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, heading, mainLayout));
        feedbackDialog.show();

    }

    /**
     * Shows the loader and sends either a rating or a "later" skip reason for order id. Both go to
     * the path "v1/orders/<id>/feedback". The loader is hidden again in both the response and
     * failure callbacks.
     */
    public final void submitFeedback(float rating, String comment, String id, String skipInput) {
        binding.rlLoader.setVisibility(View.VISIBLE);
        binding.ivLoader.setAnimation(rotateAnimation);

        final RatingRequest request = new RatingRequest();
        request.setRating(rating);
        request.setComment(comment);
        // Only the static reference is cleared here; this method does not dismiss the dialog.
        // Clearing it lets the next stat result open a new prompt.
        feedbackDialog = null;

        // A blank skipInput, including one that is only whitespace, sends the rating request. Any
        // other text goes to the "later" call instead. For example, skipInput "  " trims to "", so
        // requestOrderFeedbackSet is used.
        Call<SimpleResponse> request1 = (skipInput.trim().equalsIgnoreCase(""))
                ? com.bralevex.davai.util.Helpers.api(getActivity()).requestOrderFeedbackSet("v1/orders/" + id + "/feedback", request)
                : com.bralevex.davai.util.Helpers.api(getActivity()).requestOrderFeedbackLater("v1/orders/" + id + "/feedback", skipInput);

        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // updated directly. Nothing here checks whether the view still exists before binding is
        // used.
        request1.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                binding.rlLoader.setVisibility(View.GONE);
                binding.ivLoader.clearAnimation();
                // A success logs the rating and comment from the request with the code 1 and shows
                // the server's message. A failed response with an error body gets a generic toast.
                if (response.isSuccessful()) {
                    analytics.trackFeedback(DavaiApplication.preferences.getString("screens", ""), request.getRating(), request.getComment(), 1, id);
                    if (getContext() != null)
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else if (response.errorBody() != null && getActivity() != null) {
                    Toast.makeText(getActivity(), "something wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                binding.rlLoader.setVisibility(View.GONE);
                binding.ivLoader.clearAnimation();
                // Only APIException failures show a message. Other failures, such as network
                // errors, only hide the loader.
                if (t instanceof APIException && getActivity() != null) {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Reacts only to broadcasts whose "isUpdated" extra is true, by asking
     * NotificationCountService for a fresh count. The "notification" branch in StatsReceiver
     * unregisters this receiver, so later broadcasts are ignored until it is registered again.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("isUpdated", false)) {
                if (getActivity() != null) {
                    statsReceiver = new StatsReceiver(new Handler());
                    Intent businessProfileIntent = new Intent(getActivity(), NotificationCountService.class);
                    businessProfileIntent.putExtra("statsReceiver", statsReceiver);
                    getActivity().startService(businessProfileIntent);

                }
            }
        }
    };

    /**
     * A ResultReceiver built with a Handler runs onReceiveResult on that handler's thread. Being
     * an inner class, it reaches the fragment's binding and fields directly.
     */
    public class StatsReceiver extends ResultReceiver {

        public StatsReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            // Any exception in any branch, such as a missing "type" or a null profile, is printed
            // and ends the handling of that one result. Updates already applied stay in place.
            try {
                // Only result code 1 is handled, and only while the fragment has a context.
                if (resultCode == 1) {
                    if (getContext() != null) {
                        if (resultData.getString("type").equals("stat")) {
                            stats = (ApiResponse.DashboardSummary) resultData.getSerializable("stats");

                            // A pending feedback prompt comes before the tour. The tour is
                            // considered only when there is no prompt to show.
                            if ((stats.getFeedback() != null && stats.getFeedback().isShow())) {
                                if (HomeScreenUpdated.feedbackDialog == null)
                                    showFeedbackDialog(stats.getFeedback());
                            } else {
                                SharedPreferences sharedPreferences = DavaiApplication.preferences;
                                // The tour is offered on each stat result until the "overlay" flag
                                // is true. Repeat offers replace the pending one rather than
                                // adding to it.
                                boolean overLayDialogDone
                                        = sharedPreferences.getBoolean("overlay", false);

                                if (!overLayDialogDone){
                                    try {
                                        showFirstTimeTour(HomeScreenUpdated.this, getContext());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            SharedPreferences sharedPreferences = DavaiApplication.preferences;
                            // The "Covid_tab" flag is stored from the server's answer on every
                            // stat result.
                            sharedPreferences.edit().putBoolean("Covid_tab", stats.isCovidTab()).apply();

                            String SERIALIZED_PROFILE_PREF = DavaiApplication.preferences.getString("profile", "");
                            UserProfile profile = new Gson()
                                    .fromJson(SERIALIZED_PROFILE_PREF, UserProfile.class);

                            // The spotlight is shown only when the profile's creation date falls
                            // on today. A profile that fails to parse throws here, so the count
                            // labels below are skipped for this result.
                            if (AppUtils.toStartOfDayMillis(profile.getBusiness().getCreatedAt()) == AppUtils.getTodayMillis()) {
                                SharedPreferences preferences = DavaiApplication.preferences;
                                boolean homeSpotlightAlreadyShown
                                        = preferences.getBoolean("home_spot", false);

                                if (!homeSpotlightAlreadyShown) {
                                    // The flag is written before the spotlight is shown, so an
                                    // exception while building it cannot cause a retry on a later
                                    // result.
                                    preferences.edit().putBoolean("home_spot", true).apply();
                                    // showing home screen spotlight
                                    showHomeSpotlight(HomeScreenUpdated.this);
                                }
                            }

                            SharedPreferences sharedPreferences1 = DavaiApplication.preferences;
                            sharedPreferences1.edit().putBoolean("app_review", stats.isAppReview()).apply();

                            binding.tvTotalSavings.setText(String.valueOf(stats.getTotalSavings()));

                            // The singular word is used only for a count of exactly 1. For
                            // example, 0 gives "0 Live orders" and 1 gives "1 Live order". The two
                            // count labels below follow the same rule.
                            if (stats.getLiveOrderCount() == 1) {
                                binding.tvLiveOrders.setText(stats.getLiveOrderCount() + " Live order");
                            } else {
                                binding.tvLiveOrders.setText(stats.getLiveOrderCount() + " Live orders");
                            }

                            if (stats.getTotalOrderCount() == 1) {
                                binding.tvOrderHistory.setText(stats.getTotalOrderCount() + " Order");
                            } else {
                                binding.tvOrderHistory.setText(stats.getTotalOrderCount() + " Orders");
                            }

                            if (stats.getWishlistCount() == 1) {
                                binding.tvWishlist.setText(stats.getWishlistCount() + " Item");
                            } else {
                                binding.tvWishlist.setText(stats.getWishlistCount() + " Items");
                            }

                            // The wishlist count is also copied to the shared
                            // Helpers.wishlistCount field.
                            com.bralevex.davai.util.Helpers.wishlistCount = stats.getWishlistCount();

                        } else if (resultData.getString("type").equals("business")) {
                            // The label is the title-cased tier name plus " tier". The raw tier
                            // name is also stored in AppUtils.cachedToken before the tier UI is
                            // refreshed.
                            CustomerDetails customerDetails = (CustomerDetails) resultData.getSerializable("business");
                            binding.text1.setText(AppUtils.toTitleCase(customerDetails.getTier().getName()) + " tier");
                            AppUtils.cachedToken = customerDetails.getTier().getName();

                            if (getContext() != null)
                                updateTierUi(HomeScreenUpdated.this,customerDetails,getContext());

                        } else if (resultData.getString("type").equals("notification")) {
                            // A positive count is shown on the badge, and zero or less hides it.
                            int notifCount = resultData.getInt("notif_count");
                            if (notifCount > 0) {
                                binding.notifBadge.setText(String.valueOf(notifCount));
                                binding.notifBadge.setVisibility(View.VISIBLE);
                            } else {
                                binding.notifBadge.setVisibility(View.GONE);
                            }

                            try {
                                // After the first count arrives, the update listener is dropped so
                                // that later update broadcasts start no more count requests.
                                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Checks the network before checking for an activity. When offline, it shows the inherited
     * error dialog and stores itself as the inherited retryCallback, so a retry runs this fetch
     * again.
     */
    public void fetchDashboardStats() {
        if (com.bralevex.davai.util.Helpers.isNetworkConnected(getActivity())) {
            if (getActivity() != null) {
                // A new receiver is made for every fetch, and every result type it handles returns
                // to this fragment. Failures starting the service are ignored.
                statsReceiver = new StatsReceiver(new Handler());

                try {
                    Intent businessProfileIntent = new Intent(getActivity(), DashboardStatsService.class);
                    businessProfileIntent.putExtra("statsReceiver", statsReceiver);
                    getActivity().startService(businessProfileIntent);
                } catch (Exception e) {

                }
            }
        } else {
            NoConnectivityException ex = new NoConnectivityException();
            showErrorDialog(ex);
            retryCallback = this::fetchDashboardStats;
        }
    }

    @Override
    public String getScreenName() {
        return "";
    }
}
