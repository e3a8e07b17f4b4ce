/*
 * Hosts the account section's navigation graph and chooses its first screen from the "page" extra
 * of the launching intent. When the intent marks a tapped push notification, it first logs that
 * tap to analytics and may ask NotificationMarkReadService to mark the notification as read. The
 * graph is inflated, its start destination changed, and only then set on the NavController.
 */
package com.bralevex.davai.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.services.NotificationMarkReadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MyAccountActivity extends AppCompatActivity {
    public String page;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);

        //Segment
        if (Objects.requireNonNull(getIntent().getExtras()).getBoolean("click") == true){

            String campName = getIntent().getExtras().getString("title");
            String content = getIntent().getExtras().getString("message");
            // noti_id is read only when present, so notiId stays null when the notification
            // carries none and the mark-read step is skipped.
            Integer notiId = getIntent().getExtras().containsKey("noti_id") ? getIntent().getExtras().getInt("noti_id") : null;

            Options options = new Options();
            options.setIntegration("Firebase", true);

            Context context = getApplicationContext();

            // The campaign is sent as a list holding one map with medium "Push" and the
            // notification's title and message.
            List<Map<String,String>> campList = new ArrayList<>();

            Properties props = new Properties();
            // Any exception while tracking or starting the service is swallowed, so the screen
            // still opens.
            try {
                Map<String,String> campMap = new HashMap<>();
                campMap.put("medium","Push");
                campMap.put("name",campName);
                campMap.put("content",content);
                campList.add(campMap);
                props.put("campaign",campList);
                DavaiApplication.analyticsClient.track("Push Notification Tapped", props, options);

                //Making in-app noti mark read
                if(notiId != null && !notiId.equals("")){
                    List<Integer> ids = new ArrayList<>();
                    ids.add(notiId);
                    Intent i = new Intent(context, NotificationMarkReadService.class);
                    // The cast holds because ids was created as an ArrayList.
                    i.putIntegerArrayListExtra("ids", (ArrayList<Integer>) ids);
                    // Hands the single id to the service so that in-app notification is marked
                    // read.
                    context.startService(i);
                }

            }catch (Exception ex){ }
        }
        //Segment


        page = getIntent().getStringExtra("page");
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHostFragment.getNavController();
        NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.account_navig);
        // page must be non-null, since a switch on a null String throws NullPointerException; a
        // value matching no case keeps the start destination defined in the account_navig
        // resource.
        switch (page) {
            case "return_policy":
            case "terms_n_conditions":
            case "about_us":
                // HelpWebview reads the same "page" extra to pick its URL: return_policy loads the
                // refund page, about_us the website, and any other value, here terms_n_conditions,
                // the terms page.
                navGraph.setStartDestination(R.id.helpWebview);
                break;
            case "club_ai":
                navGraph.setStartDestination(R.id.clubAiTabsScreen);
                break;
            case "savings":
                navGraph.setStartDestination(R.id.savingsScreen);
                break;
            case "wishlist":
                navGraph.setStartDestination(R.id.wishlistScreen);
                break;
            case "profile":
                navGraph.setStartDestination(R.id.profileScreenUpdated);
                break;
            case "kyc_documents":
                navGraph.setStartDestination(R.id.submittedDocsScreen);
                break;
            case "help_support":
                navGraph.setStartDestination(R.id.helpSupportScreen);
                break;
            case "app_tour":
                navGraph.setStartDestination(R.id.appTourScreen);
                break;
            case "notification_settings":
                navGraph.setStartDestination(R.id.notificationSettingsScreen);
                break;
            case "notifications":
                navGraph.setStartDestination(R.id.notificationsScreen);
                break;
            case "other":
                navGraph.setStartDestination(R.id.customerServiceScreen);
                break;
        }
        // Setting the graph only after its start destination is changed makes the chosen screen
        // the first one shown; no start arguments are passed.
        navController.setGraph(navGraph, null);

    }
}
