/*
 * Hosts the order screens in one navigation graph and picks the start screen from the "page"
 * extra. When launched from a tapped push notification (the "click" extra), it first tracks a
 * "Push Notification Tapped" analytics event with the notification's title and message. If a
 * notification id was passed, it also asks NotificationMarkReadService to mark that id as read.
 * The order number, default page, action, message, type and title extras are then forwarded as
 * start-destination arguments, so whichever screen is chosen reads them from its arguments.
 */
package com.bralevex.davai.myorders;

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
import java.util.Objects;

public class MyOrdersActivity extends AppCompatActivity {

    public String page = "";

    public String orderNumber;

    public String defaultPage;

    public String action;

    public String message;

    public String type;

    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_orders);

        // requireNonNull makes any launch without extras fail here with a NullPointerException.
        if (Objects.requireNonNull(getIntent().getExtras()).getBoolean("click")) {

            String notification_title = getIntent().getExtras().getString("title");
            String notification_body = getIntent().getExtras().getString("message");
            // A boxed Integer lets a missing "noti_id" be told apart from a real id of 0.
            Integer noti_id = getIntent().getExtras().containsKey("noti_id") ? getIntent().getExtras().getInt("noti_id") : null;

            Options options = new Options();
            // Firebase is enabled explicitly in the options for this tracking call.
            options.setIntegration("Firebase", true);

            Context context = getApplicationContext();

            ArrayList<HashMap<String, String>> campaignInfo = new ArrayList<>();
            Properties eventProperties = new Properties();

            // Analytics and the mark-read request are best effort, and any exception is ignored so
            // the screen still opens.
            try {

                HashMap<String, String> st = new HashMap<>();
                st.put("medium", "Push");
                st.put("name", notification_title);
                st.put("content", notification_body);
                campaignInfo.add(st);

                // "campaign" holds a list with a single map of medium, name and content.
                eventProperties.put("campaign", campaignInfo);

                DavaiApplication.analyticsClient.track("Push Notification Tapped", eventProperties, options);

                if (noti_id != null && !noti_id.equals("")) {
                    ArrayList<Integer> nos = new ArrayList<>();

                    nos.add(noti_id);

                    Intent intent = new Intent(context, NotificationMarkReadService.class);

                    // The service receives the id as a one-element list under "ids".
                    intent.putIntegerArrayListExtra("ids", nos);

                    context.startService(intent);

                }

            } catch (Exception ignored) {

            }

        }

        // "page" must be present, since it is compared below without a null check.
        page = getIntent().getStringExtra("page");

        orderNumber = getIntent().getStringExtra("orderNumber");

        defaultPage = getIntent().getStringExtra("defaultPage");

        action = getIntent().getStringExtra("action");

        message = getIntent().getStringExtra("message");

        type = getIntent().getStringExtra("type");

        title = getIntent().getStringExtra("title");

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);

        NavController navController = navHostFragment.getNavController();

        NavGraph myordersGraph = navController.getNavInflater().inflate(R.navigation.myorders_navig);

        // Matching ignores case. Any other value keeps the start destination declared in the
        // navigation resource.
        if (page.equalsIgnoreCase("myOrders")) {
            myordersGraph.setStartDestination(R.id.myOrdersScreen);
        } else if (page.equalsIgnoreCase("orderDetails")) {
            myordersGraph.setStartDestination(R.id.orderDetailsScreen2);
        } else if (page.equalsIgnoreCase("notification_status")) {
            myordersGraph.setStartDestination(R.id.orderProgressNotification);
        } else if (page.equalsIgnoreCase("orderCancelled")) {
            myordersGraph.setStartDestination(R.id.orderCancelledNotification);
        }

        // The bundle becomes the start destination's arguments. Missing extras are forwarded as
        // null values.
        Bundle b = new Bundle();
        b.putString("orderNumber", orderNumber);
        b.putString("defaultPage", defaultPage);
        b.putString("action", action);
        b.putString("message", message);
        b.putString("type", type);
        b.putString("title", title);

        navController.setGraph(myordersGraph, b);

    }
}
