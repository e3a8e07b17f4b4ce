package com.bralevex.davai.account.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.notifications.NotificationListResponse;
import com.bralevex.davai.databinding.NotificationsScreenBinding;
import com.bralevex.davai.services.NotificationMarkReadService;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the user's notifications, with swipe-to-refresh, an unread-only filter and an
 * unread counter.
 */
public class NotificationsScreen extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final int defaultPage = 1-1;
    public NotificationsScreenBinding binding;
    public NotificationsAdapter adapter;
    public Animation animation;
    /**
     * -1 means no end-of-list load has been triggered yet. It is reset together with page whenever
     * the list is cleared.
     */
    public int lastLoadedPosition = -1;
    public int totalCount = 0;
    public int unreadCount = 0;
    public List<NotificationListResponse.NotificationItem> notifications = new ArrayList<>();

    /**
     * Becomes true once any notification is marked read, so onDestroy knows to announce the
     * change.
     */
    public boolean hasChanges = false;
    /**
     * One-based page number sent with each list request.
     */
    public int page = 1;

    public AnalyticsTracker service = new AnalyticsTracker();

    /**
     * Starts at 1 and becomes 2 once the unread-only list is requested; further pages follow it.
     */
    public int filterState = 1;

    @Override
    public String getScreenName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications_screen, container, false);

        // Remembers which view was looked up last so a missing one can be reported
        int missingId;
        // missingId is set before each lookup, so leaving the block early keeps the id of the
        // first view that was not found.
        missingView:
        {
            missingId = R.id.btn_refresh;
            TextView btnRefresh = (TextView) view.findViewById(missingId);
            if (btnRefresh == null) {
                break missingView;
            }

            missingId = R.id.connectivity_view;
            ConstraintLayout connectivityView = (ConstraintLayout) view.findViewById(missingId);
            if (connectivityView == null) {
                break missingView;
            }

            missingId = R.id.detailsView;
            ConstraintLayout detailsView = (ConstraintLayout) view.findViewById(missingId);
            if (detailsView == null) {
                break missingView;
            }

            missingId = R.id.header;
            TextView header = (TextView) view.findViewById(missingId);
            if (header == null) {
                break missingView;
            }

            missingId = R.id.imageView;
            ImageView imageView = (ImageView) view.findViewById(missingId);
            if (imageView == null) {
                break missingView;
            }

            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) view.findViewById(missingId);
            if (ivBack == null) {
                break missingView;
            }

            missingId = R.id.iv_empty_icon;
            ImageView ivEmptyIcon = (ImageView) view.findViewById(missingId);
            if (ivEmptyIcon == null) {
                break missingView;
            }

            missingId = R.id.iv_loader;
            ImageView ivLoader = (ImageView) view.findViewById(missingId);
            if (ivLoader == null) {
                break missingView;
            }

            missingId = R.id.layout_empty_list;
            ConstraintLayout layoutEmptyList = (ConstraintLayout) view.findViewById(missingId);
            if (layoutEmptyList == null) {
                break missingView;
            }

            missingId = R.id.rl_loader;
            RelativeLayout loaderLayout = (RelativeLayout) view.findViewById(missingId);
            if (loaderLayout == null) {
                break missingView;
            }

            missingId = R.id.rv_notif;
            RecyclerView rvNotif = (RecyclerView) view.findViewById(missingId);
            if (rvNotif == null) {
                break missingView;
            }

            missingId = R.id.srl_orders;
            SwipeRefreshLayout srlOrders = (SwipeRefreshLayout) view.findViewById(missingId);
            if (srlOrders == null) {
                break missingView;
            }

            missingId = R.id.tv_empty;
            TextView tvEmpty = (TextView) view.findViewById(missingId);
            if (tvEmpty == null) {
                break missingView;
            }

            missingId = R.id.tv_error;
            TextView tvError = (TextView) view.findViewById(missingId);
            if (tvError == null) {
                break missingView;
            }

            missingId = R.id.tv_msg;
            TextView tvMsg = (TextView) view.findViewById(missingId);
            if (tvMsg == null) {
                break missingView;
            }

            missingId = R.id.tv_unread_all;
            TextView tvUnreadAll = (TextView) view.findViewById(missingId);
            if (tvUnreadAll == null) {
                break missingView;
            }

            missingId = R.id.tv_unread_count;
            TextView tvUnreadCount = (TextView) view.findViewById(missingId);
            if (tvUnreadCount == null) {
                break missingView;
            }

            // The layout root must be a ConstraintLayout, otherwise this cast throws.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new NotificationsScreenBinding(root, btnRefresh, connectivityView, detailsView,
                    header, imageView, ivBack, ivEmptyIcon, ivLoader,
                    layoutEmptyList, loaderLayout, rvNotif, srlOrders, tvEmpty,
                    tvError, tvMsg, tvUnreadAll, tvUnreadCount);
            return root;
        }

        // Reached only through a break above. The message names the missing view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The NotificationCountListener intent is built only when something was marked read here,
        // and it carries isUpdated=true.
        if (hasChanges) {

            Intent updateIntent = new Intent("NotificationCountListener");
            updateIntent.putExtra("isUpdated", hasChanges);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(updateIntent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        markReadListener=null;

    }

    /**
     * Hides the connection error view and starts the spinner. Each load path calls this first; the
     * list callbacks stop the spinner.
     */
    public final void showContent() {

        binding.connectivityView.setVisibility(View.GONE);

        binding.loaderLayout.setVisibility(View.VISIBLE);

        binding.ivLoader.setAnimation(animation);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be loaded before showContent, which attaches it to the loader image.
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        binding.rvNotif.setLayoutManager(layoutManager);

        binding.srlOrders.setOnRefreshListener(this);

        binding.srlOrders.setColorSchemeColors(
                getResources().getColor(android.R.color.holo_red_dark),
                getResources().getColor(android.R.color.holo_blue_dark),
                getResources().getColor(android.R.color.holo_green_dark));


        // Span offsets below are character indices into this literal, so changing the text means
        // updating them.
        Spannable span = new SpannableString("We're sorry but,there are no notifications for now!");

        // 0–26 covers "We're sorry but,there are ".
        span.setSpan(new TextAppearanceSpan(view.getContext(), R.style.TextStyle18),
                0, 26,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 26–43 covers "no notifications " in the second style.
        span.setSpan(new TextAppearanceSpan(view.getContext(), R.style.TextStyle19),
                26, 43,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(new TextAppearanceSpan(view.getContext(), R.style.TextStyle18),
                17, 25,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvEmpty.setText(span);

        showContent();

        // The first load also asks for the unread count.
        loadNotifications(true, false);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });


        binding.rvNotif.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                int visibleItemCount = binding.rvNotif.getLayoutManager().getChildCount();
                int totalItemCount = binding.rvNotif.getLayoutManager().getItemCount();
                int lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int currentLastItem = visibleItemCount + lastVisibleItemPosition;


                // Load the next page only when scrolling reaches the end of what is loaded.
                if (currentLastItem == totalItemCount) {

                    if (adapter == null) {
                        return;
                    }

                    if (adapter.getItemCount() == 0) {
                        return;
                    }

                    if (notifications.size() == 0) {
                        return;
                    }


                    // Scrolling reports the same end position many times. Remembering it keeps one
                    // page from being requested repeatedly.
                    if (lastLoadedPosition != currentLastItem) {

                        lastLoadedPosition = currentLastItem;

                        // Example: with 10 of 25 items loaded, page becomes 2 and another 10 are
                        // requested. At 25 of 25 nothing more is requested.
                        if (totalItemCount < totalCount) {
                            page += 1;


                            loadNotifications(false, filterState == 2);
                        }


                    }
                }

            }
        });

        binding.tvUnreadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list is cleared and page reset to 1 so SettingsCallback starts from an empty
                // list and builds a new adapter instead of appending.
                notifications.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                lastLoadedPosition = -1;

                page = 1;

                showContent();

                filterState = 2;

                loadNotifications(true, true);


            }
        });

        binding.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Retries with the current page and list as they are.
                showContent();

                loadNotifications(true, false);
            }
        });


    }

    @Override
    public void onRefresh() {

        // SettingsCallback turns the refresh indicator off again on both outcomes.
        binding.srlOrders.setRefreshing(true);

        // Same reset as the unread filter, but loads all notifications.
        notifications.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        filterState = 1;

        lastLoadedPosition = -1;

        page = 1;

        showContent();

        loadNotifications(true, false);


    }

    /**
     * Requests pages of 10. With updateCount true, SettingsCallback leaves the loader running and
     * follows up with a count request.
     */
    public final void loadNotifications(boolean updateCount, boolean onlyUnread) {

        com.bralevex.davai.util.Helpers.api(getActivity()).notificationList(page, 10,onlyUnread)
                .enqueue(new SettingsCallback(this, updateCount));


    }

    public NotificationsAdapter.NotificationClickListener markReadListener = new NotificationsAdapter.NotificationClickListener() {


        @Override
        public void onNotificationClick(ArrayList<Integer> ids, String title, String message, boolean isUnRead) {

            // Only unread items are sent for marking read. hasChanges makes onDestroy announce the
            // change.
            if (isUnRead) {

                Intent intent = new Intent(getActivity(), NotificationMarkReadService.class);

                intent.putIntegerArrayListExtra("ids", ids);

                getActivity().startService(intent);

                hasChanges = true;

                // Decremented locally, so the label updates without waiting for the server.
                unreadCount--;

                updateUnreadLabel(NotificationsScreen.this);
            }

            getActivity();
            String userId = DavaiApplication.preferences.getString("screens", "");

            service.trackNotificationEvent(userId,totalCount,unreadCount, title, message, 3);


        }
    };

    public static void updateUnreadLabel(NotificationsScreen screen) {

        if (screen.unreadCount == 0) {

            screen.binding.tvUnreadCount.setVisibility(View.VISIBLE);

            screen.binding.tvUnreadAll.setVisibility(View.VISIBLE);

        }

        // Example: unreadCount 3 shows "Unread (3)".
        screen.binding.tvUnreadCount.setText("Unread (" + screen.unreadCount + ")");

    }
}
