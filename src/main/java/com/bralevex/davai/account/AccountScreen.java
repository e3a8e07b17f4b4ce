/*
 * Runs the account tab: it inflates a data-bound layout, fills a fixed help menu, and calls the
 * profile-summary API on every resume to bind the returned profile and paint the KYC progress bar
 * and club-tier badge from it. Three local broadcast receivers, registered in onResume and
 * unregistered in onDestroy, push name, picture or KYC changes into the same binding. Each
 * successful load also caches the profile as JSON in the preferences held by DavaiApplication, and
 * identifyFreshchatUser reads that cache back to identify the user in Freshchat before opening
 * FAQs. Further helpers build a share intent with an image written to app storage and lay out a
 * three-step Spotlight tour anchored on the header and two menu rows.
 */
package com.bralevex.davai.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.google.gson.Gson;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.complaint.ComplaintResponse;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.api.models.profile.ProfileSummaryResponse;
import com.bralevex.davai.databinding.ProductBaseBinding;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.signup.WebviewScreen;
import com.bralevex.davai.spotlight.Spotlight;
import com.bralevex.davai.spotlight.shape.RoundRectShape;
import com.bralevex.davai.spotlight.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes itself to AccountMenuAdapter as the MenuHost, so menu rows call back into this fragment
 * rather than holding their own navigation logic.
 */
public class AccountScreen extends BaseFragment implements AccountMenuAdapter.MenuHost
{
    /**
     * Created in onCreateView and read by every method here; its loginInfo variable holds the
     * bound profile that updateKycProgress and updateClubTier read, so those two only give correct
     * results after setLoginInfo has run.
     */
    public ProductBaseBinding binding;
    public AccountMenuAdapter adapter;
    /**
     * Static, so a single Spotlight is held per class rather than per fragment instance;
     * showSpotlight replaces it each time it runs.
     */
    public static Spotlight spotlightHelper;
    public AnalyticsTracker tracker;
    /**
     * Loaded in onViewCreated, attached to productDescription while a request is in flight and
     * cleared in both callbacks of each request.
     */
    public Animation rotateAnimation;

    /**
     * Left null until getFreshchat first needs it.
     */
    public Freshchat freshchat;
    /**
     * Kept so onDestroyView can cancel the latest profile request; each loadProfile call
     * overwrites it, so only the most recent call is cancelled.
     */
    public Call<ProfileSummaryResponse> profileCall;

    public AccountScreen()
    {
        // Required empty public constructor
    }

    /**
     * Handles the ProfilePicReceiver action; it writes the new URL into the bound profile object
     * and invalidateAll forces the layout to rebind from it.
     */
    public BroadcastReceiver profilePicReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String imageUrl = intent.getStringExtra("imageUrl");

            binding.loginInfo.setImageUrl(imageUrl);
            binding.invalidateAll();
        }
    };

    /**
     * Handles ProfileUpdateReceiver by setting the name both on messageText directly and on the
     * bound profile, so the next rebind does not restore the old name.
     */
    public BroadcastReceiver profileReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String profileName = intent.getStringExtra("profileName");

            binding.messageText.setText(profileName);
            binding.loginInfo.setName(profileName);
            binding.invalidateAll();
        }
    };

    /**
     * Handles KycUpdateReceiver; a missing extra defaults to false, so only an explicit true
     * triggers a full profile reload.
     */
    public BroadcastReceiver kycReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            boolean isKycUpdated = intent.getBooleanExtra("isKycUpdated", false);

            if (isKycUpdated)
            {
                loadProfile();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_screen, container, false);
        // The root is inflated with attachToParent false because the fragment manager attaches it
        // itself.
        return binding.getRoot();
    }



    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // LocalBroadcastManager ignores unregistering a receiver that is not registered, so these
        // calls are harmless if onResume never ran.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(profileReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(kycReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(profilePicReceiver);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // isExecuted becomes true as soon as enqueue is called; cancelling makes Retrofit report
        // an IOException to onFailure, which is not one of the types that shows an error dialog
        // there.
        if(profileCall != null && profileCall.isExecuted())
        {
            profileCall.cancel();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Requires the host to be HomeActivity; any other activity makes this cast throw
        // ClassCastException.
        HomeActivity activity = (HomeActivity) getActivity();
        activity.bottomNavigationView.getMenu().findItem(R.id.account_dest).setChecked(true);

        HomeActivity homeActivity = (HomeActivity) getActivity();
        // Marks the tab as current by copying the activity's own accountScreen reference, not this
        // instance.
        homeActivity.currentFragment = homeActivity.accountScreen;

        // LocalBroadcastManager keeps every registration, even duplicates, so unregistering first
        // stops repeated resumes from delivering each broadcast more than once.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(profileReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(kycReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(profilePicReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(profileReceiver, new IntentFilter("ProfileUpdateReceiver"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(kycReceiver, new IntentFilter("KycUpdateReceiver"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(profilePicReceiver, new IntentFilter("ProfilePicReceiver"));

        String currentScreen = "Account";
        // Passes the previously stored screen name along with Account, then stores Account;
        // reading before writing is what lets the tracker see the previous screen.
        tracker.trackScreen(DavaiApplication.preferences.getString("screens", ""), currentScreen);

        SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
        editor.putString("screens", currentScreen);
        editor.apply();
        // Reloads on every resume, so changes made in other screens show when the user returns
        // here.
        loadProfile();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        tracker = new AnalyticsTracker();
        com.google.android.play.core.review.ReviewManagerFactory.create(getActivity());

        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        // The order of this list matters: showSpotlight looks up adapter positions 1 (FAQs) and 6
        // (Contact us), so inserting or moving items shifts the tour targets.
        ArrayList<HelpMenuItem> helpMenuItems = new ArrayList<>();

        helpMenuItems.add(new HelpMenuItem("My orders", R.drawable.ic_menu_myorders));
        helpMenuItems.add(new HelpMenuItem("FAQs", R.drawable.ic_chat_icon2));
        helpMenuItems.add(new HelpMenuItem("Manage address book", R.drawable.ic_menu_addresses));
        helpMenuItems.add(new HelpMenuItem("Notification settings", R.drawable.ic_menu_notifiacations));
        helpMenuItems.add(new HelpMenuItem("Terms and conditions", R.drawable.ic_menu_terms));
        helpMenuItems.add(new HelpMenuItem("Return Policy", R.drawable.ic_menu_returns));
        helpMenuItems.add(new HelpMenuItem("Contact us", R.drawable.ic_help));
        helpMenuItems.add(new HelpMenuItem("Rate us", R.drawable.ic_menu_rate));
        helpMenuItems.add(new HelpMenuItem("Share", R.drawable.ic_iconfinder_share));
        helpMenuItems.add(new HelpMenuItem("About us", R.drawable.ic_menu_about_us));
        helpMenuItems.add(new HelpMenuItem("Logout", R.drawable.ic_menu_logout));

        adapter = new AccountMenuAdapter(helpMenuItems, getActivity(), this);
        binding.recyclerView.setAdapter(adapter);

        binding.estimatedDeliveryText.setText("App version 1.1.1");

        // In club.ai the indices are c0 l1 u2 b3 .4 a5 i6, so the span 0 to 4 styles club, the
        // span 5 to 7 styles ai and the dot keeps the default style.
        Spannable spannable = new SpannableString("club.ai");
        spannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextStyleAccount62), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextStyleAccount63), 5,7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.qtyHint.setText(spannable);

        boolean isAppReviewed = DavaiApplication.preferences.getBoolean("app_review", false);

        binding.deliveryLabelText.setOnClickListener(new ProfileClickListener(AccountScreen.this));

        // addToCartButton and wishListButton share the same listener type, so both run the same
        // handler.
        binding.addToCartButton.setOnClickListener(new ClubAiClickListener2(AccountScreen.this));
        binding.wishListButton.setOnClickListener(new ClubAiClickListener2(AccountScreen.this));

        binding.brandName.setOnClickListener(new KycDocumentsClickListener(AccountScreen.this));

        binding.productImage.setOnClickListener(new ProfileImageClickListener(AccountScreen.this));
    }

    /**
     * Returns an empty name; this screen's tracking is instead done in onResume with the Account
     * label.
     */
    @Override
    public String getScreenName()
    {
        return "";
    }

    /**
     * The menu title itself is sent as the page extra, so renaming a menu label changes the value
     * MyAccountActivity receives.
     */
    public final void openMyAccount(String menuItemTitle)
    {
        Intent i = new Intent(getActivity(), MyAccountActivity.class);
        i.putExtra("page", menuItemTitle);
        startActivity(i);
    }

    /**
     * Opens WebviewScreen with the URL under the url_link extra.
     */
    public final void openWebview(String url)
    {
        Intent i = new Intent(getActivity(), WebviewScreen.class);
        i.putExtra("url_link", url);
        startActivity(i);
    }

    /**
     * Lazily creates the Freshchat instance from the given context on first use and caches it on
     * the fragment, so later calls reuse that instance whatever context they pass.
     */
    public static Freshchat getFreshchat(AccountScreen accountScreen, Context context) {

        if (accountScreen.freshchat == null)
            accountScreen.freshchat = Freshchat.getInstance(context);

        return accountScreen.freshchat;
    }

    /**
     * Shows the loader and spinner, then enqueues the profile request; on success it binds and
     * caches the profile before refreshing the KYC and tier views, and on an HTTP error or a known
     * failure type it shows an error dialog and stores a retry that calls this method again.
     */
    public final void loadProfile()
    {

        binding.loaderLayout.setVisibility(View.VISIBLE);
        binding.productDescription.setAnimation(rotateAnimation);

        profileCall = com.bralevex.davai.util.Helpers.api(getActivity()).getProfileDetails();
        profileCall.enqueue(new Callback<ProfileSummaryResponse>() {
            @Override
            public void onResponse(Call<ProfileSummaryResponse> call, Response<ProfileSummaryResponse> response) {
                // The loader is hidden before any branch, so it disappears whatever the outcome.
                binding.productDescription.clearAnimation();
                binding.loaderLayout.setVisibility(View.GONE);
                if (response.isSuccessful())
                {
                    // A body whose success flag is false produces no dialog; the screen just keeps
                    // its previous data.
                    if (response.body().getSuccess()) {
                        // Any exception in these steps is printed and the remaining steps are
                        // skipped, so if binding throws, nothing is cached and neither update
                        // method runs.
                        try
                        {
                            tracker.setUserProfile(response.body().getContent().getProfile());
                            // Must come before updateKycProgress and updateClubTier, which read
                            // the profile back through binding.loginInfo.
                            binding.setLoginInfo(response.body().getContent().getProfile());
                            binding.invalidateAll();

                            SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
                            editor.putInt("brands_count", response.body().getContent().getBrandsCount());
                            editor.apply();

                            UserProfile profile = response.body().getContent().getProfile();
                            Gson gson = new Gson();
                            SharedPreferences.Editor profileEditor = DavaiApplication.preferences.edit();
                            // This JSON under the profile key is what identifyFreshchatUser parses
                            // later.
                            profileEditor.putString("profile", gson.toJson(profile));
                            profileEditor.apply();

                            updateKycProgress(AccountScreen.this);
                            updateClubTier(AccountScreen.this);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
                else
                {
                    showErrorDialog(new com.bralevex.davai.api.APIException());
                    // Stored in the inherited retryCallback field so a retry reruns the whole
                    // load.
                    retryCallback =  () -> loadProfile();
                }
            }

            @Override
            public void onFailure(Call<ProfileSummaryResponse> call, Throwable throwable)
            {
                binding.productDescription.clearAnimation();
                binding.loaderLayout.setVisibility(View.GONE);
                // Only these three failure types show a dialog; any other throwable, including
                // cancellation, just hides the loader.
                if (throwable instanceof NoConnectivityException || throwable instanceof SocketTimeoutException
                        || throwable instanceof APIException)
                {
                    showErrorDialog(throwable);
                    retryCallback = () -> loadProfile();
                }
            }
        });
    }

    /**
     * When kycProcess is below 100 it shows brandName in place of wishListButton and fills four
     * bar segments by step: 0 leaves all blank, 25 fills the first, 50 the first two, 75 the first
     * three; a value such as 40 matches no step, so the backgrounds keep what they had while the
     * text still reads 40% completed. At 100 or above the two buttons swap back.
     */
    public static void updateKycProgress(AccountScreen accountScreen)
    {

        UserProfile userProfile = accountScreen.binding.loginInfo;

        if (userProfile.getBusiness().getKycProcess() < 100)
        {
            accountScreen.binding.wishListButton.setVisibility(View.GONE);
            accountScreen.binding.brandName.setVisibility(View.VISIBLE);

            if (userProfile.getBusiness().getKycProcess() == 0)
            {
                accountScreen.binding.productCode.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_start_bg_blank));
                accountScreen.binding.priceText.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_half_bg_blank));
                accountScreen.binding.productUnit.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_half_bg_blank));
                accountScreen.binding.divider.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_end_bg_blank));
            }
            else if (userProfile.getBusiness().getKycProcess() == 25)
            {
                accountScreen.binding.productCode.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_start_bg));
                accountScreen.binding.priceText.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_half_bg_blank));
                accountScreen.binding.productUnit.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_half_bg_blank));
                accountScreen.binding.divider.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_end_bg_blank));
            }
            else if (userProfile.getBusiness().getKycProcess() == 50)
            {
                accountScreen.binding.productCode.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_start_bg));
                accountScreen.binding.priceText.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_half_bg));
                accountScreen.binding.productUnit.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_half_bg_blank));
                accountScreen.binding.divider.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_end_bg_blank));
            }
            else if (userProfile.getBusiness().getKycProcess() == 75)
            {
                accountScreen.binding.productCode.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_start_bg));
                accountScreen.binding.priceText.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_half_bg));
                accountScreen.binding.productUnit.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_half_bg));
                accountScreen.binding.divider.setBackground(accountScreen.getResources().getDrawable(R.drawable.kyc_progress_end_bg_blank));
            }

            accountScreen.binding.productSubtitle.setText(userProfile.getBusiness().getKycProcess() + "% completed");
        }
        else
        {
            accountScreen.binding.brandName.setVisibility(View.GONE);
            accountScreen.binding.wishListButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the badge image and progress drawable from the lowercased tier name; an unrecognised
     * name leaves both unchanged but still sets the points and progress. Below platinum, for
     * example with 10 orders required for the next tier and an order count of 3, it shows 7 more
     * orders to reach Silver and sets the bar to 3 out of 10. Platinum hides titleText and fills
     * the bar at 100 of 100. The point balance is shown with a pts suffix, so 120 becomes 120 pts.
     */
    public static void updateClubTier(AccountScreen accountScreen)
    {
        // toLowerCase lets the switch match copper, Copper or COPPER alike.
        String clubTier = accountScreen.binding.loginInfo.getBusiness().getTier().getName().toLowerCase();

        switch (clubTier)
        {
            case "copper":
                accountScreen.binding.addToCartText.setImageDrawable(accountScreen.getActivity().getResources().getDrawable(R.drawable.club_ai_copper));
                accountScreen.binding.loadingProgress.setProgressDrawable(accountScreen.getResources().getDrawable(R.drawable.club_progress_copper));
                break;

            case "silver":
                accountScreen.binding.addToCartText.setImageDrawable(accountScreen.getActivity().getResources().getDrawable(R.drawable.club_ai_sliver));
                accountScreen.binding.loadingProgress.setProgressDrawable(accountScreen.getResources().getDrawable(R.drawable.club_progress_silver));
                break;

            case "gold":
                accountScreen.binding.addToCartText.setImageDrawable(accountScreen.getActivity().getResources().getDrawable(R.drawable.club_ai_gold));
                accountScreen.binding.loadingProgress.setProgressDrawable(accountScreen.getResources().getDrawable(R.drawable.club_progress_gold));
                break;

            case "platinum":
                accountScreen.binding.addToCartText.setImageDrawable(accountScreen.getActivity().getResources().getDrawable(R.drawable.club_ai_platinum));
                accountScreen.binding.loadingProgress.setProgressDrawable(accountScreen.getResources().getDrawable(R.drawable.club_progress_platinum));
                accountScreen.binding.titleText.setVisibility(View.INVISIBLE);
                break;
        }

        accountScreen.binding.noDeliveryText.setText(accountScreen.binding.loginInfo.getBusiness().getClubPointBalance() + " pts");

        if (!clubTier.equalsIgnoreCase("platinum"))
        {
            int points = accountScreen.binding.loginInfo.getBusiness().getOrderCount();
            // Reads the next tier, so every tier that reaches this branch needs a non-null next
            // tier; a null one throws into the catch in loadProfile.
            int targetPoints = accountScreen.binding.loginInfo.getBusiness().getTier().getNextTier().getOrdersRequired();
            int remainingPoints = targetPoints - points;

            accountScreen.binding.titleText.setText(remainingPoints + " more orders for " +
                    AppUtils.toTitleCase(accountScreen.binding.loginInfo.getBusiness().getTier().getNextTier().getName()) + " tier");

            accountScreen.binding.loadingProgress.setMax(accountScreen.binding.loginInfo.getBusiness().getTier().getNextTier().getOrdersRequired());

            // remainingPoints equals targetPoints only when the order count is zero, which is when
            // the bar starts at 0.
            if (remainingPoints == targetPoints)
            {
                accountScreen.binding.titleText.setText(remainingPoints + " more orders to reach " +
                        AppUtils.toTitleCase(accountScreen.binding.loginInfo.getBusiness().getTier().getNextTier().getName()));
            }
            else
            {
                accountScreen.binding.titleText.setText(remainingPoints + " more orders to reach " +
                        AppUtils.toTitleCase(accountScreen.binding.loginInfo.getBusiness().getTier().getNextTier().getName()));
            }

            accountScreen.binding.loadingProgress.setMax(targetPoints);

            if (remainingPoints == targetPoints)
            {
                accountScreen.binding.loadingProgress.setProgress(0);
            }
            else
            {
                accountScreen.binding.loadingProgress.setProgress(points);
            }
        }
        else
        {
            accountScreen.binding.titleText.setVisibility(View.INVISIBLE);
            accountScreen.binding.loadingProgress.setMax(100);
            accountScreen.binding.loadingProgress.setProgress(100);
        }

        // Each call adds a new ProfileSpotLayoutListener to the scroll view's observer; global
        // layout listeners stay registered until they are removed.
        ViewTreeObserver vto = accountScreen.binding.detailsScrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(
                new ProfileSpotLayoutListener(
                        accountScreen));
    }

    /**
     * Builds three targets in tour order: the qtyLayout header, menu row 1 and menu row 6, each
     * with an overlay inflated from layout_spotlight. Heights are read at call time and rows are
     * fetched by adapter position, so this must run after layout, with both rows bound, or a
     * height of zero or a null holder results. The overlay variable names do not follow tour
     * order: overlay2 belongs to the second target and overlay1 to the third.
     */
    public static void showSpotlight(AccountScreen accountScreen)
    {
        LayoutInflater inflater = LayoutInflater.from(accountScreen.getActivity());
        ArrayList<Target> targets = new ArrayList<>();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The screen width in pixels becomes each highlight's width, so every highlight spans the
        // full screen with a corner radius of 5.
        accountScreen.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;

        View overlay = inflater.inflate(R.layout.layout_spotlight, null);
        TextView txtTitle = overlay.findViewById(R.id.title);
        TextView txtDescription = overlay.findViewById(R.id.description);
        txtTitle.setText(accountScreen.getContext().getResources().getString(R.string.profile_view_title_spotlight));
        txtDescription.setText(accountScreen.getContext().getResources().getString(R.string.profile_view_description_spotlight));

        // Throws NullPointerException at once if the layout has no qtyLayout, rather than failing
        // inside the builder.
        Objects.requireNonNull(accountScreen.binding.qtyLayout);
        Target.Builder builder = new Target.Builder(accountScreen.getActivity())
                .centerOn(accountScreen.binding.qtyLayout)
                .setShape(new RoundRectShape(width,
                        accountScreen.binding.qtyLayout.getHeight(), 5));

        builder.view = overlay;
        targets.add(builder.build());

        View overlay2 = inflater.inflate(R.layout.layout_spotlight, null);
        TextView txtTitle1 = overlay2.findViewById(R.id.title);
        TextView txtDescription1 = overlay2.findViewById(R.id.description);
        txtTitle1.setText(accountScreen.getContext().getResources().getString(R.string.faqs_title_spotlight));
        txtDescription1.setText(accountScreen.getContext().getResources().getString(R.string.faqs_description_spotlight));

        // Position 1 is the FAQs row from the list built in onViewCreated; requireNonNull throws
        // if that row is not currently bound.
        RecyclerView.ViewHolder viewHolder1 = accountScreen.binding.recyclerView.findViewHolderForAdapterPosition(1);
        Objects.requireNonNull(viewHolder1);
        View view_unlock = viewHolder1.itemView.findViewById(R.id.main_layout);

        Target.Builder builder2 = new Target.Builder(accountScreen.getActivity())
                .centerOn(view_unlock)
                .setShape(new RoundRectShape(width,
                        view_unlock.getHeight(), 5));

        builder2.view = overlay2;
        targets.add(builder2.build());

        View overlay1 = inflater.inflate(R.layout.layout_spotlight, null);
        TextView txtTitle0 = overlay1.findViewById(R.id.title);
        TextView txtDescription0 = overlay1.findViewById(R.id.description);
        txtTitle0.setText(accountScreen.getContext().getResources().getString(R.string.contact_us_spotlight));
        txtDescription0.setText(accountScreen.getContext().getResources().getString(R.string.contact_us_description_spotlight));

        // Position 6 is the Contact us row, which may be off screen on short displays, in which
        // case requireNonNull throws.
        RecyclerView.ViewHolder viewHolder2 = accountScreen.binding.recyclerView.findViewHolderForAdapterPosition(6);
        Objects.requireNonNull(viewHolder2);
        View view_cont = viewHolder2.itemView.findViewById(R.id.main_layout);

        Target.Builder builder1 = new Target.Builder(accountScreen.getActivity())
                .centerOn(view_cont)
                .setShape(new RoundRectShape(width,
                        view_cont.getHeight(), 5));

        builder1.view = overlay1;
        targets.add(builder1.build());

        Spotlight spotlight = new Spotlight(accountScreen.getActivity());
        spotlight.backgroundColor = R.color.background;
        spotlight.duration = 500L;
        spotlight.interpolator = new DecelerateInterpolator(2f);
        spotlight.targets = targets;
        spotlight.dismissOnTap = true;
        spotlight.listener = new AccountSpotlightListener(accountScreen);

        // Stored in the static field before show() runs.
        spotlightHelper = spotlight;

        spotlightHelper.show();

        // These buttons are wired after show() because the overlays are the same View objects
        // given to the builders, so the listeners still take effect. On the first target, close
        // skips the tour and next advances it.
        View close = overlay.findViewById(R.id.close);
        close.setOnClickListener(SpotlightSkipClickListener.INSTANCE);

        View btnNext = overlay.findViewById(R.id.next);
        btnNext.setVisibility(View.VISIBLE);
        btnNext.setOnClickListener(SpotlightNextClickListener.INSTANCE);

        // On the third target, close uses the back listener and next uses the finish listener.
        View back = overlay1.findViewById(R.id.close);
        back.setOnClickListener(SpotlightBackClickListener.INSTANCE);

        View btnFinish = overlay1.findViewById(R.id.next);
        btnFinish.setVisibility(View.VISIBLE);
        btnFinish.setOnClickListener(SpotlightFinishClickListener.INSTANCE);

        // On the second target, next uses the done listener and close uses the default listener.
        View btnDone = overlay2.findViewById(R.id.next);
        btnDone.setVisibility(View.VISIBLE);
        btnDone.setOnClickListener(SpotlightDoneClickListener.INSTANCE);

        View closeLast = overlay2.findViewById(R.id.close);
        closeLast.setOnClickListener(DefaultClickListener.INSTANCE);
    }

    /**
     * Writes the share drawable to a PNG file in the app's external pictures folder and returns a
     * URI for it, or null if the drawable is not a BitmapDrawable (for example a vector) or any
     * step throws.
     */
    public Uri getShareImageUri()
    {
        Uri imagePath = null;

        try
        {
            Drawable db = getActivity().getResources().getDrawable(R.drawable.share);

            if (!(db instanceof BitmapDrawable))
            {
                return null;
            }

            Bitmap bitmap = ((BitmapDrawable) db).getBitmap();
            try
            {
                // The millisecond timestamp gives each share its own file name, so one share never
                // overwrites another's image.
                File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        , "davai_image" + System.currentTimeMillis() + ".png");

                FileOutputStream fOut = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 90 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                fOut.close();

                // From API 24 (N) on, a file URI exposed to another app throws
                // FileUriExposedException, so a FileProvider content URI is used there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    // The authority is the package name plus .fileprovider; getUriForFile throws
                    // IllegalArgumentException unless the manifest declares a provider with that
                    // authority.
                    imagePath = FileProvider.getUriForFile(getActivity(),
                            getActivity().getApplicationContext().getPackageName() + ".fileprovider",
                            file);
                }
                else
                {
                    imagePath = Uri.fromFile(file);
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return imagePath;
    }

    public final void shareApp(Uri imageUri)
    {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT,
                "Hi!\nI am sending you an invite to download Davai and join the generics revolution in India. \n\n" +
                        "Sign up on Davai using this link and start saving on your generic purchases by placing your orders directly with the manufacturer.\n\n" +
                        "Hurry, signup now and see your business profits soar!\n" +
                        DavaiApplication.preferences.getString("share_url", "") +
                        "\n\n\n ");
        try
        {
            if (imageUri != null)
            {
                // Attach the image's Uri
                i.putExtra(Intent.EXTRA_STREAM, imageUri);
                // The Intent type must be image/* for the attachment
                i.setType("image/*");
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Lets the chosen app open the content URI from getShareImageUri; for a text-only share it
        // has no effect.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(i, "Davai Share"));
    }



    /**
     * Fetches a restore id from the server, then identifies the user in Freshchat by the email
     * from the cached profile JSON and that restore id, copies name, email and phone onto the
     * Freshchat user, and opens FAQs. It relies on loadProfile having cached the profile; if none
     * is cached, the parse yields null and a catch ends the flow without opening FAQs.
     */
    public void identifyFreshchatUser() {
        binding.loaderLayout.setVisibility(View.VISIBLE);
        binding.productDescription.setAnimation(rotateAnimation);
        com.bralevex.davai.util.Helpers.api(getActivity())
                .getRestoreId()
                .enqueue(new Callback<ComplaintResponse>() {
                    @Override
                    public void onResponse(Call<ComplaintResponse> call, Response<ComplaintResponse> response) {
                        binding.productDescription.clearAnimation();
                        binding.loaderLayout.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            // A false success flag ends the flow silently: no dialog, no retry and
                            // no FAQs.
                            if (response.body().getSuccess()) {
                                try {
                                    // Every profile read back from preferences gets this fixed timestamp
                                    UserProfile objProfile = new Gson()
                                            .fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
                                    if (objProfile != null) {
                                        objProfile.getBusiness().setCreatedAt("2021-05-07T12:00:34.306509+05:30");
                                    }

                                    String email = objProfile.getEmail();
                                    try {
                                        String id = response.body().getContent().getFreshdeskRestoreid();
                                        // identifyUser runs before getUser, so the user object
                                        // that is filled below comes after identification.
                                        getFreshchat(AccountScreen.this, getContext()).identifyUser(email, id);

                                        FreshchatUser freshchatUser = getFreshchat(AccountScreen.this, getContext()).getUser();

                                        objProfile = new Gson()
                                                .fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
                                        if (objProfile != null) {
                                            objProfile.getBusiness().setCreatedAt("2021-05-07T12:00:34.306509+05:30");
                                        }
                                        freshchatUser.setFirstName(objProfile.getName());

                                        objProfile = new Gson()
                                                .fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
                                        if (objProfile != null) {
                                            objProfile.getBusiness().setCreatedAt("2021-05-07T12:00:34.306509+05:30");
                                        }
                                        freshchatUser.setEmail(objProfile.getEmail());

                                        objProfile = new Gson()
                                                .fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
                                        if (objProfile != null) {
                                            objProfile.getBusiness().setCreatedAt("2021-05-07T12:00:34.306509+05:30");
                                        }
                                        // The +91 country code goes separately, and concatenating
                                        // with an empty string turns whatever type getPhone
                                        // returns into a String.
                                        freshchatUser.setPhone("+91", "" + objProfile.getPhone());

                                        // FAQs open only after setUser has stored the filled-in
                                        // user.
                                        getFreshchat(AccountScreen.this, getContext()).setUser(freshchatUser);

                                        Freshchat.showFAQs(getContext());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            showErrorDialog(new com.bralevex.davai.api.APIException());
                            // Same retry pattern as loadProfile: the dialog's retry reruns this
                            // whole method.
                            retryCallback = new BaseFragment.RetryCallback() {
                                @Override
                                public void retry() {
                                    identifyFreshchatUser();
                                }
                            };
                        }
                    }

                    @Override
                    public void onFailure(Call<ComplaintResponse> call, Throwable throwable) {
                        binding.productDescription.clearAnimation();
                        binding.loaderLayout.setVisibility(View.GONE);
                        // As in loadProfile, only connectivity, timeout and APIException failures
                        // show a dialog; all others just hide the loader.
                        if (throwable instanceof NoConnectivityException || throwable instanceof SocketTimeoutException
                                || throwable instanceof APIException) {
                            showErrorDialog(throwable);
                            retryCallback = () -> identifyFreshchatUser();
                        }
                    }
                });
    }

}
