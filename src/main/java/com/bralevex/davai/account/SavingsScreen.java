package com.bralevex.davai.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.api.models.savings.SavingsResponse;
import com.bralevex.davai.databinding.AccountBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Savings history: the profile's purchase, savings and redeemed totals above the savings of each
 * order, loaded a page at a time as the list is scrolled to its end. SavingsCallback fills it in.
 */
public class SavingsScreen extends BaseFragment {
    public static final int PAGE_SIZE = 10;

    public AccountBinding binding;
    public AnalyticsTracker analyticsTracker;
    public Animation rotateAnimation;
    /**
     * Every page loaded so far, in order. The adapter holds this same list.
     */
    public List<SavingsResponse.SavingsTransaction> savings = new ArrayList<>();
    public SavingsAdapter savingsAdapter;
    public int currentPage = 1;
    /**
     * The server's total count of savings rows; no page is asked for once all are loaded.
     */
    public Integer pageThreshold = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.savings_screen, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analyticsTracker = new AnalyticsTracker();
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        // The totals come from the profile saved by the last profile load.
        binding.setProfile(new Gson().fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class));

        // avatarImage is the back arrow and titleText the error view's retry button.
        binding.avatarImage.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.titleText.setOnClickListener(v -> {
            binding.contentLayout.setVisibility(View.GONE);
            loadSavings(SavingsScreen.this);
        });
        // A refresh starts again from the first page.
        binding.refreshLayout.setOnRefreshListener(() -> {
            if (binding.loaderLayout.getVisibility() == View.VISIBLE) {
                binding.refreshLayout.setRefreshing(false);
                return;
            }
            currentPage = 1;
            savings.clear();
            if (savingsAdapter != null) {
                savingsAdapter.notifyDataSetChanged();
            }
            loadSavings(SavingsScreen.this);
        });
        NestedScrollView scrollView = view.findViewById(R.id.detailsView);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The next page is asked for at the bottom, while no load is running and rows remain.
            if (scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()
                    && binding.loaderLayout.getVisibility() != View.VISIBLE
                    && savings.size() < pageThreshold) {
                currentPage++;
                loadSavings(SavingsScreen.this);
            }
        });

        loadSavings(this);
    }

    @Override
    public String getScreenName() {
        return "Savings";
    }

    /**
     * Asks for the current page; SavingsCallback appends it.
     */
    public static void loadSavings(SavingsScreen screen) {
        screen.binding.loaderLayout.setVisibility(View.VISIBLE);
        screen.binding.bannerImage.setAnimation(screen.rotateAnimation);
        com.bralevex.davai.util.Helpers.api(screen.getActivity())
                .getSavings(screen.currentPage, PAGE_SIZE)
                .enqueue(new SavingsCallback(screen));
    }

    public static void hideLoading(SavingsScreen screen) {
        screen.binding.bannerImage.clearAnimation();
        screen.binding.loaderLayout.setVisibility(View.GONE);
    }
}
