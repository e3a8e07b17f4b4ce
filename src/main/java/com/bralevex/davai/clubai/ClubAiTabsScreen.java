/*
 * Hosts the Club.ai section as three pages (Profile, Transactions, FAQs) in a ViewPager that can't
 * be swiped, driven by a RadioGroup. onCreateView finds each required view by hand and wraps them
 * in a TabLayoutBinding. If any one is absent, it throws a NullPointerException that names it.
 * onViewCreated fills the pager adapter, then maps each checked radio button to a page index.
 * Choosing Transactions also sends the transactions held in ClubAiTransactionsScreen's static list
 * to analytics when that list has been loaded.
 */
package com.bralevex.davai.clubai;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.clubai.ClubAiTransactionsResponse;
import com.bralevex.davai.databinding.TabLayoutBinding;
import com.bralevex.davai.myorders.OrderTabsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ClubAiTabsScreen extends Fragment {
    public TabLayoutBinding binding;

    public OrderTabsAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_club_ai_tabs, container, false);
        // views are bound by hand; a missing one is reported by its resource name
        int missingId = R.id.faqs;
        RadioButton faqs = view.findViewById(R.id.faqs);
        if (faqs != null) {
            missingId = R.id.iv_back;
            ImageView backButton = view.findViewById(R.id.iv_back);
            if (backButton != null) {
                missingId = R.id.pager;
                LockableViewPager pager = view.findViewById(R.id.pager);
                if (pager != null) {
                    missingId = R.id.profile_summary;
                    RadioButton profileSummary = view.findViewById(R.id.profile_summary);
                    if (profileSummary != null) {
                        missingId = R.id.rg_tabs;
                        RadioGroup tabs = view.findViewById(R.id.rg_tabs);
                        if (tabs != null) {
                            missingId = R.id.transactions;
                            RadioButton transactionsTab = view.findViewById(R.id.transactions);
                            if (transactionsTab != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new TabLayoutBinding(root, faqs, backButton, pager, profileSummary, tabs, transactionsTab);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pagerAdapter = new OrderTabsAdapter(getChildFragmentManager(), 1);

        // Pages are added with their titles in step. Their order fixes the indexes used below: 0
        // is Profile, 1 is Transactions, 2 is FAQs.
        pagerAdapter.fragments.add(new ClubAiTierScreen());
        pagerAdapter.titles.add("Profile");

        pagerAdapter.fragments.add(new ClubAiTransactionsScreen());
        pagerAdapter.titles.add("Transactions");

        pagerAdapter.fragments.add(new FaqsFragment());
        pagerAdapter.titles.add("FAQs");

        // Setting the limit to the page count (3) keeps every page alive, so switching tabs does
        // not destroy and rebuild them.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.viewPager.setAdapter(pagerAdapter);
        // Swiping is locked, so only the radio buttons change pages, and the checked button always
        // matches the page shown.
        binding.viewPager.setSwipeLocked(true);

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(requireActivity()).onBackPressed();
            }
        });
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.faqs) {
                    // The current item is compared first so that checking the button for the page
                    // already shown does not set it again.
                    if (binding.viewPager.getCurrentItem() != 2) {
                        binding.viewPager.setCurrentItem(2);
                    }
                }
                else if (checkedId == R.id.transactions) {
                    if (binding.viewPager.getCurrentItem() != 1) {
                        binding.viewPager.setCurrentItem(1);
                    }

                    // The static list is null until the transactions page has loaded it. Until
                    // then, choosing this tab only switches pages and tracks no event.
                    if(ClubAiTransactionsScreen.transactions!=null){
                        Options options = new Options();
                        options.setIntegration("Firebase", true);
                        getActivity();
                        String lastScreen = DavaiApplication.preferences.getString("screens","");
                        List<ClubAiTransactionsResponse.ClubAiTransaction> transactions = ClubAiTransactionsScreen.transactions;
                        Properties props = new Properties();
                        try {
                            List<HashMap<String, Object>> clubAiTxns = new ArrayList<>();
                            // Each transaction becomes a map of five fields: title, points, date,
                            // mode and order number. The list of maps is sent as one club_ai_txns
                            // property.
                            for(ClubAiTransactionsResponse.ClubAiTransaction transaction: transactions){
                                HashMap<String, Object> txn = new HashMap<>();
                                txn.put("title",transaction.getTitle());
                                txn.put("points_earned",transaction.getClubaiPoint());
                                txn.put("date_posted",transaction.getCreatedAt());
                                txn.put("transaction_mode",transaction.getTransactionMode());
                                txn.put("order_number",transaction.getOrder());
                                clubAiTxns.add(txn);
                            }
                            props.put("last_screen", lastScreen);
                            props.put("club_ai_txns",clubAiTxns);
                            DavaiApplication.analyticsClient.track("Club.ai Transaction Viewed",props,options);
                        }catch (Exception ex){

                        }
                    }

                }
                else {
                    // Any other checked id, including profile_summary, shows the Profile page at
                    // index 0.
                    if (binding.viewPager.getCurrentItem() != 0) {
                        binding.viewPager.setCurrentItem(0);
                    }
                }
            }
        });
    }
}
