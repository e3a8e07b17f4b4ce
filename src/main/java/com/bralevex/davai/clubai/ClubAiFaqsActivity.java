/*
 * Shows the Club.ai loyalty FAQ screen: a back button, a line of text with a tappable link, and an
 * expandable list of the benefits for each tier. On create it tracks a "Club.ai FAQs Viewed"
 * analytics event through Firebase, with the screen name stored earlier in shared preferences
 * under "screens" as last_screen. It then overwrites that key with this screen's name, so the next
 * screen reports it. Tier benefits are fixed strings put into a LinkedHashMap, whose key order
 * sets the order of the list groups.
 */
package com.bralevex.davai.clubai;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.util.NonScrollExpandableListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ClubAiFaqsActivity extends AppCompatActivity {
    /**
     * Insertion order is kept, so groups show as Copper, Silver, Gold, Platinum in the order they
     * are put in below.
     */
    public LinkedHashMap<String, List<String>> tierBenefits = new LinkedHashMap<>();
    public ImageView backButton;
    public TextView detailText;
    public NonScrollExpandableListView faqList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_club_ai_faqs);

        Options options = new Options();
        options.setIntegration("Firebase", true);
        getApplicationContext();
        // Read before the put below, so the event reports the previous screen and not this one.
        String lastScreen = DavaiApplication.preferences.getString("screens","");
        Properties props = new Properties();
        props.putValue("last_screen", lastScreen);
        DavaiApplication.analyticsClient.track("Club.ai FAQs Viewed",props,options);
        SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
        editor.putString("screens", "Club.ai Profile FAQs");
        // apply() writes in the background. Any screen opened later in this process reads the new
        // value from the same preferences object.
        editor.apply();

        backButton = findViewById(R.id.iv_back);
        TextView headingText = findViewById(R.id.loyalty_pro_txt);
        detailText = findViewById(R.id.club_ai_detail);
        faqList = findViewById(R.id.expandable_list);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The span offsets below depend on this exact text. "For detailed information " is 25
        // characters, so if the wording changes, both offsets must change with it.
        SpannableString ss = new SpannableString("For detailed information visit here.");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent clubWebIntent = new Intent(ClubAiFaqsActivity.this, ClubAiWebviewActivity.class);
                startActivity(clubWebIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline while keeping the rest of the link styling
                // from the parent class.
                ds.setUnderlineText(false);
            }
        };

        // Characters 0 to 25 get the plain text style. From 25 to the end (36), "visit here." is
        // the tappable part that opens ClubAiWebviewActivity.
        ss.setSpan(new TextAppearanceSpan(this, R.style.TextStyleLoyaltyPro3), 0, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan, 25, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        detailText.setText(ss);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan, so the
        // link does nothing.
        detailText.setMovementMethod(LinkMovementMethod.getInstance());

        List<String> copper = new ArrayList<>();
        copper.add("You will become member on placing your first order.");
        copper.add("Redeem club points on purchases.");
        copper.add("Up to 1% rewards rate");
        copper.add("Free shipping on orders above Rs. 25,000/-");


        List<String> silver = new ArrayList<>();
        silver.add("You will become member of silver club after collecting 10 tier points. One order is equal to 1 tier point.");
        silver.add("Redeem club points on purchases.");
        silver.add("Up to 2% rewards rate");
        silver.add("Free shipping on orders above Rs. 15,000/-");
        silver.add("Members only offers.");


        List<String> gold = new ArrayList<>();
        gold.add("You will become member of Gold club after collecting 25 tier points. One order is equal to 1 tier point.");
        gold.add("Redeem club points on purchases.");
        gold.add("Up to 3.5% rewards rate");
        gold.add("Free shipping on orders above Rs. 10,000/-");
        gold.add("Members only offers.");
        gold.add("Priority shipping.");

        List<String> platinum = new ArrayList<>();
        platinum.add("You will become member of Platinum club after collecting 100 tier points. One order is equal to 1 tier points.");
        platinum.add("Redeem club points on purchases.");
        platinum.add("Up to 7% rewards rate");
        platinum.add("Free shipping on all orders.");
        platinum.add("Members only offers.");
        platinum.add("Priority same/next day shipping.");
        platinum.add("Dedicated customer service desk number");



        tierBenefits.put("Copper", copper);
        tierBenefits.put("Silver", silver);
        tierBenefits.put("Gold", gold);
        tierBenefits.put("Platinum", platinum);

        // Group titles are taken from the map's keys, so they match the child lists that the
        // adapter looks up in tierBenefits.
        List<String> tiers = new ArrayList<>(tierBenefits.keySet());

        faqList.setAdapter(new FaqExpandableListAdapter(this, tiers,tierBenefits));
    }
}
