/*
 * Shows the tier-advancement dialog screen, which can be opened from a tapped push notification.
 * When the intent's "click" extra is true, onCreate first sends a "Push Notification Tapped" event
 * built from the notification's title and message. If a notification id is present, it also starts
 * NotificationMarkReadService with that id. It then looks up the views, starts the rotating loader
 * and enqueues the profile-details request, whose response goes to a TierProfileCallback holding
 * this activity.
 */
package com.bralevex.davai.clubai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.profile.ProfileSummaryResponse;
import com.bralevex.davai.services.NotificationMarkReadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;

public class TierAdvancementActivity extends AppCompatActivity {
    public ImageView closeButton;
    public ImageView tierImage;
    public ImageView loader;
    public RecyclerView benefitsList;
    public RecyclerView rewardRatesList;
    public TextView advancedText;
    public RelativeLayout loaderLayout;
    public Animation rotateAnimation;
    public ProfileSummaryResponse profile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tier_advancement);

        // The intent must carry extras: requireNonNull throws NullPointerException when there are
        // none. A missing "click" key reads as false, which skips the tracking block.
        if (Objects.requireNonNull(getIntent().getExtras()).getBoolean("click")) {
            // Read parameters from the bundle.
            String str_data = getIntent().getExtras().getString("title");
            String offer = getIntent().getExtras().getString("message");
            // getInt returns 0 when "noti_id" is absent, so the key is checked again below before
            // the id is sent.
            Integer id = getIntent().getExtras().getInt("noti_id");
            //code for tracking push notification
            Options integrationOptions = new Options();
            Objects.requireNonNull(integrationOptions).setIntegration("Firebase", Boolean.TRUE);
            Context context = this.getApplicationContext();
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();

            Properties eventProperties = new Properties();
            // Any exception thrown while tracking or starting the service is caught and dropped,
            // so the screen still goes on to load.
            try {
                Map<String, String> data = new HashMap<>();
                data.put("medium", "Push");
                data.put("name", str_data);
                data.put("content", offer);
                list.add(data);

                // The campaign property is a list holding one map of medium, name and content;
                // name and content are null if the extras lack a title or message.
                eventProperties.put("campaign", list);
                DavaiApplication.analyticsClient.track("Push Notification Tapped", eventProperties, integrationOptions);

                if (getIntent().getExtras().containsKey("noti_id")) {
                    ArrayList<Integer> ids = new ArrayList<>();
                    ids.add(id);
                    // The service gets the id as a one-element list under "ids" and is started
                    // with the application context.
                    Intent intent = new Intent(context, NotificationMarkReadService.class);
                    intent.putIntegerArrayListExtra("ids", ids);
                    context.startService(intent);
                }
            } catch (Exception e) {
            }
        }

        closeButton = (ImageView) findViewById(R.id.iv_close);
        tierImage = (ImageView) findViewById(R.id.tier_image);
        loader = (ImageView) findViewById(R.id.iv_loader);
        benefitsList = (RecyclerView) findViewById(R.id.rv_benefits);
        rewardRatesList = (RecyclerView) findViewById(R.id.rv_reward_rates);
        advancedText = (TextView) findViewById(R.id.tv_advanced);
        loaderLayout = (RelativeLayout) findViewById(R.id.rl_loader);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.progress_rotate);

        // The loader is shown before the request is enqueued, so it stays visible while the
        // profile loads.
        loaderLayout.setVisibility(View.VISIBLE);

        loader.setAnimation(rotateAnimation);

        Call<ProfileSummaryResponse> getProfile = com.bralevex.davai.util.Helpers.api(this).getProfileDetails();
        getProfile.enqueue(new TierProfileCallback(TierAdvancementActivity.this));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close acts the same as the system back action.
                onBackPressed();
            }
        });
    }
}
