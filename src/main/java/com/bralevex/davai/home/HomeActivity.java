/*
 * Hosts the main screen: a bottom navigation bar switches among home, search, cart and account
 * destinations through a NavController, with tab taps routed to onNavigationItemSelected rather
 * than NavigationUI. onCreate reports the push token, sends users without a profile business to
 * login, requests an invite link when none is saved, picks the start tab from an intent extra and
 * hands the intent to handleIntentExtras for push tracking and deep links. currentFragment records
 * which tab the activity thinks is showing; together with cartChangePending, fed by
 * HomeStatusObserver, it decides when leaving the cart needs a confirmation dialog. A local
 * broadcast keeps the cart badge current.
 */
package com.bralevex.davai.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.gson.Gson;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.ResultViewModel;
import com.bralevex.davai.account.AccountScreen;
import com.bralevex.davai.api.APIServices;
import com.bralevex.davai.api.ApiClient;
import com.bralevex.davai.api.models.AnalyticsRequest;
import com.bralevex.davai.api.models.DeviceInfoRequest;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.api.models.notifications.NotificationDelivery;
import com.bralevex.davai.cart.CartScreen;
import com.bralevex.davai.login.LoginActivity;
import com.bralevex.davai.searchUpdated.SearchTabsScreen;
import com.bralevex.davai.services.CartDetailsService;
import com.bralevex.davai.spotlight.Spotlight;
import com.bralevex.davai.util.VersionCheckTask;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, FirebaseInAppMessagingClickListener, FirebaseInAppMessagingDisplay {

    /**
     * Within this class these instances act only as markers compared with currentFragment; the
     * fragments actually displayed are the ones the NavController creates when navigating.
     */
    public HomeScreenUpdated homeScreen;

    public CartScreen cartScreen;
    public AccountScreen accountScreen;
    public SearchTabsScreen searchScreen;
    public NavController navController;
    public BottomNavigationView bottomNavigationView;
    /**
     * Replaced in onCreate by the startDestination intent extra, so it is null when the launching
     * intent lacks that extra.
     */
    public String startDestination = "";
    public View cartBadge;
    public TextView cartBadgeText;

    /**
     * Last count passed to updateCartBadge; onResume reapplies it to the badge.
     */
    public int cartCount = 0;
    /**
     * Set before the leave check in onNavigationItemSelected, so it names the requested tab even
     * when the confirmation dialog keeps the cart on screen.
     */
    public String selectedTab = "home";
    public String logTag = "appsflyer";
    public ResultViewModel viewModel;

    /**
     * Written by HomeStatusObserver from the view model's results; while true and the cart is
     * current, choosing home, search or account opens the leave dialog instead of navigating.
     */
    public boolean cartChangePending = false;

    /**
     * Tab the activity believes is shown, compared by identity with the four screen fields; it
     * starts as homeScreen whatever the start destination, and navigateToHome does not update it.
     */
    public Fragment currentFragment;
    public NavGraph navGraph;

    /**
     * Rebuilt from the intent data's query each time handleIntentExtras sees a url extra
     * containing a question mark.
     */
    public Map<String, String> deepLinkParams = new HashMap<>();

    /**
     * Only ever added to, through putAll and reportInstallCredit's userId, so keys from earlier
     * deep links stay unless a later one overwrites them.
     */
    public Map<String, Object> campaignParams = new HashMap<>();

    public static final int DEFAULT_INDEX = 0;

    /**
     * The cart and account screens keep their spotlight in a static field; it is faded out before
     * the default back handling, which every branch still runs.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment == cartScreen) {
            Spotlight currentSpotlight = CartScreen.currentSpotlight;
            if (currentSpotlight != null) {
                currentSpotlight.fadeOut();
            }
            super.onBackPressed();
        } else if (currentFragment == accountScreen) {
            Spotlight currentSpotlight = AccountScreen.spotlightHelper;
            if (currentSpotlight != null) {
                currentSpotlight.fadeOut();
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Sends the stored push token with a fixed app version on every creation, before the login
        // check; FcmTokenCallback discards the outcome, and an absent token goes out as an empty
        // string.
        DeviceInfoRequest request = new DeviceInfoRequest();
        request.fcmToken = DavaiApplication.preferences.getString("fcmToken", "");
        request.appVersion = "1.1.1";
        com.bralevex.davai.util.Helpers.api(this).updateFCMToken(request).enqueue(new FcmTokenCallback(this));

        // Gson returns null for the empty default, so a missing profile reaches the login branch
        // below.
        final UserProfile user = new Gson().fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);

        // finish does not end this method, so the rest of onCreate still runs after the login
        // screen is started.
        if (user == null || user.getBusiness() == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("destination", "login");
            startActivity(intent);
            finish();
        }

        // An invite link is requested only while no share_url is saved; InviteLinkListener stores
        // the result, so later launches skip this block. A value made only of spaces counts as
        // unsaved.
        if (DavaiApplication.preferences.getString("share_url", "").trim().length() == 0) {
            try {
                AppsFlyerLib.getInstance().setAppInviteOneLink("ONELINK_TEMPLATE_ID");
                String channel = "ShopAppReferrer";
                // The generator gets channel, referrer id and name, and brand domain before
                // generateLink, whose result arrives later through InviteLinkListener.
                LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(this);

                linkGenerator.setChannel(channel);
                UserProfile referrer = new Gson().fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
                if (referrer != null) {
                    // Only this parsed copy is changed; nothing is written back to preferences.
                    referrer.getBusiness().setCreatedAt("2021-05-07T12:00:34.306509+05:30");
                }
                // A null profile makes this call throw, and the catch below then skips the link;
                // appending an empty string turns a null phone into the text null.
                linkGenerator.setReferrerUID(referrer.getPhone() + "");
                UserProfile referrerProfile = new Gson().fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
                if (referrerProfile != null) {
                    referrerProfile.getBusiness().setCreatedAt("2021-05-07T12:00:34.306509+05:30");
                }
                // Same handling as the phone: a null name is sent as the text null.
                linkGenerator.setReferrerName(referrerProfile.getName() + "");

                linkGenerator.setBrandDomain("dl.brand.example");

                linkGenerator.generateLink(this, new InviteLinkListener(this));
            } catch (Exception ex) {
                // the invite link is optional
            }
        }


        // Clicks on in-app messages are delivered to messageClicked.
        FirebaseInAppMessaging.getInstance().addClickListener(this);
        startDestination = getIntent().getStringExtra("startDestination");

        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        bottomNavigationView = findViewById(R.id.bottom_nav);
        // NavigationUI installs its own item listener here; setOnNavigationItemSelectedListener
        // further down replaces it so tab taps reach onNavigationItemSelected, and that call must
        // stay after this one or NavigationUI's listener would remain.
        NavigationUI.setupWithNavController(bottomNavigationView, navController);


        viewModel = new ViewModelProvider(this).get(ResultViewModel.class);
        // Each result updates cartChangePending through HomeStatusObserver while this activity is
        // at least started.
        viewModel.results.observe(this, new HomeStatusObserver(this));


        homeScreen = new HomeScreenUpdated();
        cartScreen = new CartScreen();
        accountScreen = new AccountScreen();
        searchScreen = new SearchTabsScreen();

        currentFragment = homeScreen;
        bottomNavigationView.setOnNavigationItemSelectedListener(this);

        // The graph is inflated here so its start destination can follow the extra: search or cart
        // in any letter case pick those screens, anything else, including null, picks home.
        navGraph = navController.getNavInflater().inflate(R.navigation.home_navig);

        if (startDestination != null && startDestination.equalsIgnoreCase("search")) {
            navGraph.setStartDestination(R.id.searchTabsScreen);
        } else if (startDestination != null && startDestination.equalsIgnoreCase("cart")) {
            navGraph.setStartDestination(R.id.cartScreen);
        } else {
            navGraph.setStartDestination(R.id.homeScreen);
        }

        // setGraph applies the chosen start destination and displays it.
        navController.setGraph(navGraph, null);

        // the extras may switch the tab, so they are handled once the graph is set
        handleIntentExtras(getIntent());

        //add a badge to show number of items in cart
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        // Child 2 of the menu view is its third item; the badge is added to that item's view.
        View v = bottomNavigationMenuView.getChildAt(2);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;
        // Inflated against the menu view for layout parameters but not attached to it, then hidden
        // until updateCartBadge gets a nonzero count.
        cartBadge = LayoutInflater.from(this).inflate(R.layout.cart_badge, bottomNavigationMenuView, false);
        cartBadgeText = cartBadge.findViewById(R.id.badge);
        cartBadge.setVisibility(View.GONE);
        itemView.addView(cartBadge);

        // Registration lasts until onDestroy unregisters the same receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(cartUpdateReceiver, new IntentFilter("cart_update_receiver"));

        Intent startCartServiceIntent = new Intent(this, CartDetailsService.class);
        startService(startCartServiceIntent);

        Log.d(logTag, "AppsFlyer's Segment Integration TestApp is now initializing..");
    }

    /**
     * Install state callback for an in-app update: a finished download shows an indefinite
     * snackbar with an Install action, INSTALLED does nothing, and every other state is only
     * logged.
     */
    public InstallStateUpdatedListener installListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "New app is ready!", Snackbar.LENGTH_INDEFINITE);
                final String actionString = "Install";
                ActivityClickListener clickListener = new ActivityClickListener(HomeActivity.this);

                snackbar.setAction(actionString, clickListener);

                int colorAccent = getResources().getColor(R.color.colorPrimary);
                snackbar.setActionTextColor(colorAccent);

                snackbar.show();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                // nothing to do once the update is installed
            } else {
                Log.i("Home Update", "InstallStateUpdatedListener: state: " + state.installStatus());
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        try {
            // handleIntentExtras clears this static AppsFlyer listener when it handles a deep link
            // itself; each resume installs a new one bound to this activity.
            com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration.conversionListener = new AppsFlyerCallbacks(this);
        } catch (Exception ex) {
            ex.toString();
        }
        updateCartBadge(cartCount);

        // The version check runs only with a network connection and receives the installed
        // versionName; a missing package entry is only printed.
        if (com.bralevex.davai.util.Helpers.isNetworkConnected(this)) {
            PackageManager manager = getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                VersionCheckTask checkTask = new VersionCheckTask(info.versionName, this);
                checkTask.execute();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when it has opened the leave dialog, telling the caller to stay on the cart;
     * that happens only if the cart is current and cartChangePending is set, otherwise it returns
     * false and navigation goes ahead.
     */
    public final boolean showLeaveConfirmation() {
        if (currentFragment == cartScreen && cartChangePending) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_cart_leave_confirmation);
            // ColorDrawable(0) is fully transparent, so only the layout's own content shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            TextView cancelButton = dialog.findViewById(R.id.cancel);
            TextView confirmButton = dialog.findViewById(R.id.confirm);
            cancelButton.setOnClickListener(new ActivityCartClickListener(this, dialog));
            confirmButton.setOnClickListener(new ActivityHomeClickListener(this, dialog));
            dialog.show();

            return true;
        }
        return false;
    }

    public final void handleIntentExtras(Intent intent) {
        // Runs from onCreate and onNewIntent; any exception below, including a null pointer from a
        // missing value, is caught and printed, so a malformed extra is only logged.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try {
                if (bundle.getString("CIO-Delivery-ID") != null) {
                    // A push open is reported with timestamp 0, which trackPushDelivery replaces
                    // with the current time; a missing token extra makes its trim call throw,
                    // landing in the catch below.
                    trackPushDelivery(bundle.getString("CIO-Delivery-ID"), bundle.getString("CIO-Delivery-Token"), "opened", 0);
                }

                if (bundle.getString("uri") != null) {

                    String uri = bundle.getString("uri");
                    // The target class is deep_link_value plus Activity in the app package: a
                    // value Order would load getPackageName() + .OrderActivity. Without that
                    // parameter concat throws and no activity starts.
                    String path = Uri.parse(uri).getQueryParameter("deep_link_value").concat("Activity");
                    Class<?> localClass = Class.forName(getPackageName() + "." + path);
                    Intent i = new Intent(this, localClass);
                    // Each query parameter is copied to a fixed extra name; absent parameters
                    // become null extras.
                    i.putExtra("page", Uri.parse(uri).getQueryParameter("screen"));
                    i.putExtra("productId", Uri.parse(uri).getQueryParameter("productId"));
                    i.putExtra("orderNumber", Uri.parse(uri).getQueryParameter("orderNo"));
                    i.putExtra("genericProduct", Uri.parse(uri).getQueryParameter("genericProduct"));
                    i.putExtra("callingFrom", Uri.parse(uri).getQueryParameter("suggestedProducts"));
                    i.putExtra("link", Uri.parse(uri).getQueryParameter("deeplink"));

                    startActivity(i);
                } else {
                    // The parameters come from the current intent's data URI, not from the url
                    // extra, which only has to contain a question mark.
                    if (bundle.getString("url") != null && bundle.getString("url").contains("?")) {
                        deepLinkParams = new HashMap<>();
                        Intent appLinkIntent = getIntent();
                        Uri data = appLinkIntent.getData();
                        if (data != null && data.getQuery() != null) {
                            // getQueryParameter returns the first value, so a repeated key keeps
                            // its first occurrence.
                            for (String key : data.getQueryParameterNames()) {
                                deepLinkParams.put(key, data.getQueryParameter(key));
                            }
                            if (deepLinkParams.size() > 0) {
                                // The static AppsFlyer conversion listener is cleared before this
                                // link is handled; onResume installs a new one.
                                com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration.conversionListener = null;
                                handleDeepLink(deepLinkParams);
                            }
                        }
                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Resolves deep_link_value plus Activity to a class first, so an unknown value throws
     * ClassNotFoundException, which is logged, before any navigation, even for the cart and search
     * screens handled here. Without deep_link_value the parameters are reported as campaign data
     * instead. A missing screen key throws a NullPointerException this method does not catch;
     * called from handleIntentExtras, that method's catch receives it.
     */
    public final void handleDeepLink(Map<String, String> deepLinkParams) {
        Class<?> localClass;
        String path = "";
        try {
            if (deepLinkParams.containsKey("deep_link_value") && deepLinkParams.get("deep_link_value") != null) {
                path = deepLinkParams.get("deep_link_value");
                String activityName = path.concat("Activity");

                localClass = Class.forName(getPackageName() + "." + activityName);
                if (deepLinkParams.get("screen").equalsIgnoreCase("cart") || deepLinkParams.get("screen").equalsIgnoreCase("search")) {
                    // For search the graph's start destination changes without setGraph, so the
                    // current screen stays; only a genericProduct value navigates, with dashes and
                    // underscores turned into plus signs, e.g. red-shoe_xl becomes red+shoe+xl.
                    if (deepLinkParams.get("screen") != null && deepLinkParams.get("screen").equalsIgnoreCase("search")) {
                        navGraph.setStartDestination(R.id.searchTabsScreen);
                        if (deepLinkParams.get("genericProduct") != null) {
                            currentFragment = searchScreen;
                            Bundle bundle = new Bundle();
                            bundle.putString("genericProduct", deepLinkParams.get("genericProduct").replace("-", "+").replace("_", "+"));
                            bundle.putString("callingFrom", "suggestedProducts");
                            bundle.putString("link", "deeplink");
                            Navigation.findNavController(findViewById(R.id.nav_host_fragment))
                                    .navigate(R.id.action_global_searchtabs_screen, bundle, null);
                        }
                    } else if (deepLinkParams.get("screen") != null && deepLinkParams.get("screen").equalsIgnoreCase("cart")) {
                        // For cart, setGraph reloads the graph so the cart becomes the displayed
                        // start screen; currentFragment is left unchanged.
                        navGraph.setStartDestination(R.id.cartScreen);
                        navController.setGraph(navGraph, null);
                    }
                } else {
                    // Other screens open the resolved activity from the application context, which
                    // needs FLAG_ACTIVITY_NEW_TASK; orderDetails adds orderNumber from orderNo,
                    // ProductInfo adds productId, and page always carries the screen value, all
                    // compared without case.
                    Intent intent = new Intent(getApplicationContext(), localClass);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if(deepLinkParams.get("screen").equalsIgnoreCase("orderDetails")) {
                        intent.putExtra("orderNumber", deepLinkParams.get("orderNo"));
                    } else if(deepLinkParams.get("screen").equalsIgnoreCase("ProductInfo")){
                        intent.putExtra("productId", deepLinkParams.get("productId"));
                    }
                    intent.putExtra("page", deepLinkParams.get("screen"));
                    startActivity(intent);
                }


            } else {
                campaignParams.putAll(deepLinkParams);
                reportInstallCredit(campaignParams);
            }
        } catch (ClassNotFoundException e) {
            // Reached only after path is set, so the log names the value that failed.
            Log.d(logTag, "Deep linking failed looking for " + path);
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home_dest: {
                selectedTab = "home";
                if (showLeaveConfirmation())
                    return true;

                navigateToHome();

                return true;
            }

            case R.id.search_dest: {
                selectedTab = "search";

                if (showLeaveConfirmation())
                    return true;

                navigateToSearch();

                return true;
            }

            case R.id.cart_dest: {
                selectedTab = "cart";
                // The cart tab needs no leave check and navigates only when the cart is not
                // already current.
                if (currentFragment != cartScreen) {
                    currentFragment = cartScreen;
                    Navigation.findNavController(findViewById(R.id.nav_host_fragment))
                            .navigate(R.id.action_global_cart, null, null);
                }
                return true;
            }
            case R.id.account_dest: {
                selectedTab = "account";
                if (showLeaveConfirmation())
                    return true;
                navigateToAccount();

                return true;
            }
        }
        return false;
    }

    public final void navigateToAccount() {
        if (currentFragment != accountScreen) {
            currentFragment = accountScreen;
            Navigation.findNavController(findViewById(R.id.nav_host_fragment))
                    .navigate(R.id.action_global_account, null, null);
        }
    }

    /**
     * Reads the message data and logs the callbacks object; nothing is drawn and no callback is
     * invoked.
     */
    @Override
    public void displayMessage(@NonNull InAppMessage in_app_message, @NonNull FirebaseInAppMessagingDisplayCallbacks callbacks) {
        Map<String, String> message = in_app_message.getData();
        Log.d("test", callbacks + "");
    }

    @Override
    public void messageClicked(@NonNull InAppMessage in_app_message, @NonNull Action action) {
        String url = action.getActionUrl();
        Map<String, String> message = in_app_message.getData();
        //analytics
        Options options = new Options();
        options.setIntegration("Firebase", true);

        String lastScreen = DavaiApplication.preferences.getString("screens", "");

        Properties eventProperties = new Properties();
        eventProperties.put("last_screen", lastScreen);
        eventProperties.put("URI", url);
        // Message data goes in last, so a data key named URI or last_screen replaces the value set
        // above.
        eventProperties.putAll(message);

        DavaiApplication.analyticsClient.track("FIAM Clicked", eventProperties, options);
    }

    /**
     * Unlike the other navigate methods this one does not set currentFragment, so it keeps its
     * previous value after the home navigation.
     */
    public final void navigateToHome() {
        if (currentFragment != homeScreen) {
            Navigation.findNavController(findViewById(R.id.nav_host_fragment))
                    .navigate(R.id.action_global_home, null, null);
        }
    }

    public final void navigateToSearch() {

        // Navigation and the product list event happen only when search is not already current.
        if (currentFragment != searchScreen) {
            currentFragment = searchScreen;
            Navigation.findNavController(findViewById(R.id.nav_host_fragment)).navigate(R.id.action_global_searchtabs_screen, null, null);

            //analytics
            SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
            // apply updates the in-memory preferences at once, so the read below already returns
            // Sort a-z.
            editor.putString("Sort", "Sort a-z");
            editor.apply();

            Options options = new Options();
            options.setIntegration("Firebase", true);

            // last_screen is read before screens is overwritten at the end, so the event carries
            // the previous screen and the next event sees Product List Viewed.
            String lastScreen = DavaiApplication.preferences.getString("screens", "");
            String sort = DavaiApplication.preferences.getString("Sort", "");

            Properties eventProperties = new Properties();
            eventProperties.put("sort", sort);
            eventProperties.put("last_screen", lastScreen);
            eventProperties.put("inner_screen", "Generic");


            DavaiApplication.analyticsClient.track("Product List Viewed", eventProperties, options);

            //update screen variables
            SharedPreferences.Editor preferencesEditor = DavaiApplication.preferences.edit();
            preferencesEditor.putString("screens", "Product List Viewed");
            preferencesEditor.apply();
        }
    }

    /**
     * Adds userId to the caller's map, which is campaignParams when called from handleDeepLink,
     * tracks the install credit, then sends the stored utm_source JSON with the map nested under
     * campaign_info, e.g. {a:1} becomes {a:1, campaign_info:{...}}.
     */
    public final void reportInstallCredit(Map<String, Object> multipeTrackArg) {
        multipeTrackArg.put("userId", DavaiApplication.preferences.getString("userId", ""));
        Options options = new Options();
        options.setIntegration("Firebase", true);

        String lastScreen = DavaiApplication.preferences.getString("screens", "");

        Properties eventProperties;
        try {
            eventProperties = new Properties();
            eventProperties.put("last_screen", lastScreen);
            eventProperties.putAll(multipeTrackArg);
            DavaiApplication.analyticsClient.track("Install Credited", eventProperties, options);
        } catch (Exception ex) {
            // analytics failures are ignored
        }

        //server call
        try {
            AnalyticsRequest request = new AnalyticsRequest();
            JSONObject analyticsData = null;

            try {
                // An empty or non-JSON utm_source throws JSONException here, leaving analyticsData
                // null; its toString then throws and the outer catch skips the server call.
                analyticsData = new JSONObject(DavaiApplication.preferences.getString("utm_source", ""));
                analyticsData.put("campaign_info", new JSONObject(multipeTrackArg));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            request.setAnalyticsFieldsData(analyticsData.toString());

            com.bralevex.davai.util.Helpers.api(this).sendRefferalData(request).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        Log.d("success", response.raw().message());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    Log.d("Test", call.toString());
                }
            });
        } catch (Exception ex) {
            // referral reporting failures are ignored
        }
    }


    /**
     * Registered through LocalBroadcastManager for the cart_update_receiver action, so only
     * broadcasts sent within this app reach it.
     */
    public BroadcastReceiver cartUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on broadcasts with extras and isCartUpdated set; a missing cart_count
            // defaults to 0, which hides the badge.
            if (intent.getExtras() != null) {
                Boolean isCartUpdated = intent.getBooleanExtra("isCartUpdated", false);
                if (isCartUpdated) {
                    int qty = intent.getIntExtra("cart_count", 0);
                    updateCartBadge(qty);
                }
            }
        }
    };

    /**
     * Stores the count for onResume; 0 hides the badge, any other value, negative included, is
     * shown as its decimal text.
     */
    public void updateCartBadge(int count) {
        cartCount = count;
        if (count == 0) {
            cartBadge.setVisibility(View.GONE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);
            cartBadgeText.setText(String.valueOf(count));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cartUpdateReceiver);
    }

    public void selectSearchItem() {
        // Only marks the search item checked; this method itself navigates nowhere.
        bottomNavigationView.getMenu().findItem(R.id.search_dest).setChecked(true);
    }

    public final void trackPushDelivery(String deliveryId, String pushToken, String event, long msSinceEpoch) {
        // Track notification delivery
        NotificationDelivery notificationDelivery = new NotificationDelivery();
        notificationDelivery.setDeliveryId(deliveryId);
        // pushToken must not be null: trim on a null token throws before any request is built.
        notificationDelivery.setDeviceId(pushToken.trim());
        notificationDelivery.setEvent(event);

        // without a given timestamp the current time in seconds is sent
        if(msSinceEpoch != 0L){
            // A nonzero argument is sent unchanged, not divided by 1000.
            notificationDelivery.setTimestamp(msSinceEpoch);
        } else {
            // Integer division drops the milliseconds, e.g. 12345678 becomes 12345.
            notificationDelivery.setTimestamp(System.currentTimeMillis() / 1000);
        }

        // A new Retrofit instance is built on every call against pushTrackingUrl, reusing
        // ApiClient's OkHttp client, and the service it creates replaces the static
        // Helpers.pushTrackingApi.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(DavaiApplication.pushTrackingUrl).client(ApiClient.getInstance(this).httpClient).addConverterFactory(GsonConverterFactory.create());
        com.bralevex.davai.util.Helpers.pushTrackingApi = builder.build().create(APIServices.class);
        Call<com.google.gson.JsonObject> cioDeliveryCall = com.bralevex.davai.util.Helpers.pushTrackingApi.sendDeviceToken(notificationDelivery);
        cioDeliveryCall.enqueue(new Callback<com.google.gson.JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<com.google.gson.JsonObject> call, @NonNull Response<com.google.gson.JsonObject> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(@NonNull Call<com.google.gson.JsonObject> call, @NonNull Throwable t) {
                Log.d("TAG", "onFailure: " + call.toString() + t.toString());

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 is checked; any result other than RESULT_OK is logged as a failed
        // download.
        if (requestCode == 11) {
            if (resultCode != Activity.RESULT_OK) {
                Log.e("Home Update", "onActivityResult: app download failed");
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because handleIntentExtras reads the deep link query through
        // getIntent, not through its argument.
        setIntent(intent);
        handleIntentExtras(intent);
    }

}
