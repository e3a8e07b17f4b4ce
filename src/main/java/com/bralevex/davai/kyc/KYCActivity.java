/*
 * Hosts the KYC flow layout and shares launch data with its fragments through an activity-scoped
 * KycViewModel. When it is opened from a tapped push notification, it tracks the tap with the
 * notification's title and message and asks NotificationMarkReadService to mark that notification
 * read. It then copies the "calledFrom" extra into the view model's userType, which KYCStartScreen
 * reads to tell signup users from others.
 */
package com.bralevex.davai.kyc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.KycViewModel;
import com.bralevex.davai.R;
import com.bralevex.davai.services.NotificationMarkReadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KYCActivity extends AppCompatActivity {

    /**
     * Obtained with this activity as owner, so fragments calling
     * ViewModelProvider(requireActivity()) get this same instance.
     */
    public KycViewModel viewModel;
    public String calledFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc);

        // getExtras() is dereferenced directly, so the launching intent must carry extras; "click"
        // marks a launch from a notification tap.
        Boolean hasClick = getIntent().getExtras().getBoolean("click");
        if(hasClick) {
            String title = getIntent().getExtras().getString("title");
            String body = getIntent().getExtras().getString("message");
            // "noti_id" is optional; it stays null when the extra is absent, and then no service
            // is started.
            Integer clickActionId = getIntent().getExtras().containsKey("noti_id") ? getIntent().getExtras().getInt("noti_id") : null;
            Options options = new Options();
            options.setIntegration("Firebase", true);
            Context context = getApplicationContext();
            // The campaign property is a one-element list whose map holds medium "Push", the
            // notification title as name and the message as content.
            List<Map> campaign = new ArrayList<>();
            Properties properties = new Properties();
            try {
                Map<String, String> config = new HashMap<>();
                config.put("medium", "Push");
                config.put("name", title);
                config.put("content", body);
                campaign.add(config);
                properties.put("campaign", campaign);
                DavaiApplication.analyticsClient.track("Push Notification Tapped", properties, options);

                // The id is sent as a single-element list under "ids", the extra the service
                // reads.
                if (clickActionId != null && !clickActionId.equals("")) {
                    ArrayList<Integer> ids = new ArrayList<>();
                    ids.add(clickActionId);
                    Intent serviceIntent = new Intent(context, NotificationMarkReadService.class);
                    serviceIntent.putIntegerArrayListExtra("ids", ids);
                    context.startService(serviceIntent);
                }
            } catch (Exception e){}
        }


        ConstraintLayout view = (ConstraintLayout) findViewById(R.id.view);
        RelativeLayout loaderLayout = (RelativeLayout) findViewById(R.id.rl_loader);
        ImageView loader = (ImageView) findViewById(R.id.iv_loader);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.progress_rotate);
        viewModel = new ViewModelProvider(this).get(KycViewModel.class);
        calledFrom = getIntent().getStringExtra("calledFrom");
        // userType may be null when "calledFrom" is missing; KYCStartScreen calls equalsIgnoreCase
        // on it, so callers are expected to pass it.
        viewModel.userType = calledFrom;


    }

}
