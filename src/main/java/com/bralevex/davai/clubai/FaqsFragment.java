/*
 * Shows the Club.ai FAQ screen: a fixed list of perks per membership tier in an expandable list,
 * plus a line of text whose tail opens ClubAiWebviewActivity. onCreateView inflates the layout and
 * looks up the views. onViewCreated then sends a "Club.ai FAQs Viewed" analytics event carrying
 * the previously stored screen name and records this screen's name in shared preferences. It also
 * styles the link text and builds the tier map that feeds FaqExpandableListAdapter.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.util.NonScrollExpandableListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FaqsFragment extends BaseFragment {
    /**
     * Insertion-ordered, so the tiers appear as Copper, Silver, Gold, Platinum, in the order they
     * are put below; each key maps to that tier's lines.
     */
    public LinkedHashMap<String, List<String>> faqsByTier = new LinkedHashMap<>();
    public NonScrollExpandableListView faqsList;
    public TextView detailText;
    public ImageView backButton;

    @Override
    public String getScreenName() {
        return "";
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_club_ai_faqs, container, false);
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        backButton.setVisibility(View.GONE);
        TextView loyaltyText = (TextView) view.findViewById(R.id.loyalty_pro_txt);
        detailText = (TextView) view.findViewById(R.id.club_ai_detail);
        faqsList = (NonScrollExpandableListView) view.findViewById(R.id.expandable_list);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Options options = new Options();
        options.setIntegration("Firebase", Boolean.TRUE);
        getActivity();
        // Reads the name stored under "screens" by the previous screen (empty if none) before it
        // is overwritten below, so the event reports where the user came from.
        String last_screen = DavaiApplication.preferences.getString("screens", "");
        Properties eventProperties = new Properties();
        eventProperties.put("last_screen", last_screen);
        DavaiApplication.analyticsClient.track("Club.ai FAQs Viewed", eventProperties, options);
        getContext();
        // Stores this screen's name for the next screen's tracking; apply writes in the background
        // and does not block.
        SharedPreferences.Editor e = DavaiApplication.preferences.edit();
        e.putString("screens", "Club.ai Profile FAQs");
        e.apply();

        // Offsets 0–25 hold "For detailed information " in TextStyleLoyaltyPro3, and 25 to the end
        // holds "visit here.", the clickable part.
        SpannableString s2 = new SpannableString("For detailed information visit here.");
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(getContext(), ClubAiWebviewActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the superclass's link colour but turns off its underline.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        s2.setSpan(new TextAppearanceSpan(getContext(),R.style.TextStyleLoyaltyPro3),
                0, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s2.setSpan(cs,25,s2.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailText.setText(s2);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // link would not open.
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

        // Runs on every onViewCreated; put replaces each tier's list under the same key, so
        // recreating the view does not duplicate tiers.
        faqsByTier.put("Copper", copper);
        faqsByTier.put("Silver", silver);
        faqsByTier.put("Gold", gold);
        faqsByTier.put("Platinum", platinum);

        // Group titles for the list, in the map's insertion order, each matching a key in
        // faqsByTier.
        List<String> tiers = new ArrayList<>(faqsByTier.keySet());

        faqsList.setAdapter(new FaqExpandableListAdapter(getContext(), tiers, faqsByTier));
    }
}
