/*
 * Fragment that fetches tour images from the API, adds them to the tours list that the pager
 * adapter reads, and then builds one indicator dot per page. onCreateView builds the binding by
 * hand. onViewCreated then loads the spinner animation and creates the adapter before calling
 * loadTours, because the response callback uses both. The click and page-change listener classes
 * read and change this fragment's public fields, chiefly binding, tours, indicators, pageCount and
 * page.
 */
package com.bralevex.davai.tour;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.ApiResponse;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.databinding.AppTourScreenBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppTourScreen extends BaseFragment
{

    /**
     * Loaded in onViewCreated before loadTours attaches it to the loader image.
     */
    public Animation loaderAnimation;
    public TourPagerAdapter adapter;
    public String page;

    /**
     * The adapter is given this same list instance, so whatever addAll puts here is what the pager
     * shows.
     */
    public List<ApiResponse.TourImage> tours = new ArrayList<>();
    /**
     * One dot per page, indexed like pager positions; null until the first successful response.
     */
    public View[] indicators;
    /**
     * Taken from the adapter count after the list is filled; it bounds the indicator loops here
     * and in PageChangeListener.
     */
    public int pageCount;
    public AppTourScreenBinding binding;

    /**
     * Shows the spinning loader and enqueues the tour request; Retrofit later calls onResponse or
     * onFailure, and both hide the loader.
     */
    public final void loadTours() {
        binding.rlLoader.setVisibility(View.VISIBLE);
        binding.ivLoader.setAnimation(loaderAnimation);
        com.bralevex.davai.util.Helpers
                .api(getActivity())
                .appTour()
                .enqueue(new Callback<ApiResponse>() {

                    @Override
                    public void onResponse(Call<ApiResponse> call,
                                  Response<ApiResponse> response) {

                        // A null activity means the fragment is detached, so no view is touched.
                        if (getActivity() == null) {
                            return;
                        }
                        binding.ivLoader.clearAnimation();
                        binding.rlLoader.setVisibility(View.GONE);

                        if (response.isSuccessful()) {
                            // A body whose success flag is false only hides the loader, leaving no
                            // indicators and no page listener.
                            if (response.body().getSuccess()) {
                                // Null content or an empty image list adds nothing, but the
                                // adapter is still notified and dots are built for whatever the
                                // list already holds.
                                if (response.body().getContent() != null
                                        && response.body().getContent().getTourImages().size() > 0) {
                                    tours.addAll(response.body().getContent().getTourImages());
                                }

                                adapter.notifyDataSetChanged();
                                pageCount = adapter.getCount();
                                // Each dot is a new ImageView added to the indicator row with a
                                // left margin of 9 dp, converted to pixels.
                                indicators = new View[pageCount];
                                for (int i = 0; i < pageCount; i++) {
                                    indicators[i] = new ImageView(getActivity());
                                    indicators[i].setBackground(getActivity().getDrawable(R.drawable.tour_unselected_circle));
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(AppUtils.dpToPx(9, getActivity()), 0, 0, 0);
                                    binding.indicator.addView(indicators[i], params);
                                }
                                // The pager starts at position 0, so the first dot is shown as
                                // selected; the guard avoids indexing an empty array when there
                                // are no pages.
                                if (pageCount > 0) {
                                    indicators[0].setBackground(getActivity().getDrawable(R.drawable.tour_selected_circle));
                                }

                                // Registered only after indicators exist, because the listener
                                // indexes that array by position.
                                binding.viewPager.addOnPageChangeListener(new PageChangeListener(AppTourScreen.this));
                            }
                        } else if (response.errorBody() != null) {
                            Log.d("Error", "onResponse: " + response.errorBody().toString());
                        } else {
                            // Without an error body, the user sees a generic error dialog, and the
                            // inherited retryCallback is set to rerun the whole load.
                            showErrorDialog(new APIException());
                            retryCallback = new BaseFragment.RetryCallback() {
                                @Override
                                public void retry() {
                                    loadTours();
                                }
                            };
                        }
                    }

                    // Network failure hides the loader and offers an error dialog with retry.
                    @Override
                    public void onFailure(Call<ApiResponse> call,
                                    Throwable throwable) {
                        // Unlike onResponse, the loader is hidden before the detach check; only
                        // the dialog and retry setup depend on an attached activity.
                        binding.ivLoader.clearAnimation();
                        binding.rlLoader.setVisibility(View.GONE);
                        if (getActivity() == null) {
                            return;
                        }
                        showErrorDialog(throwable);
                        retryCallback = new BaseFragment.RetryCallback() {
                            @Override
                            public void retry() {
                                loadTours();
                            }
                        };
                    }
                });
    }

    /**
     * Builds the binding by hand, checking each required view in turn. i always holds the ID being
     * looked up, so the exception names the first missing view; a layout without btn_skip, for
     * example, fails with the resource name of btn_skip.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_tour_screen, container, false);
        int i = R.id.btn_next;
        TextView next = view.findViewById(R.id.btn_next);
        if (next != null) {
            i = R.id.btn_previous;
            TextView previous = view.findViewById(R.id.btn_previous);
            if (previous != null) {
                i = R.id.btn_skip;
                TextView skip = view.findViewById(R.id.btn_skip);
                if (skip != null) {
                    i = R.id.indicator;
                    LinearLayout indicator = view.findViewById(R.id.indicator);
                    if (indicator != null) {
                        i = R.id.iv_loader;
                        ImageView loader = view.findViewById(R.id.iv_loader);
                        if (loader != null) {
                            i = R.id.rl_loader;
                            RelativeLayout loaderParent = view.findViewById(R.id.rl_loader);
                            if (loaderParent != null) {
                                i = R.id.tv_msg;
                                TextView msg = view.findViewById(R.id.tv_msg);
                                if (msg != null) {
                                    i = R.id.tv_title;
                                    TextView title = view.findViewById(R.id.tv_title);
                                    if (title != null) {
                                        i = R.id.viewPager;
                                        ViewPager viewPager = view.findViewById(R.id.viewPager);
                                        if (viewPager != null) {
                                            // The layout's root must be a ConstraintLayout for
                                            // this cast to succeed.
                                            binding = new AppTourScreenBinding((ConstraintLayout) view,
                                                    next,
                                                    previous,
                                                    skip,
                                                    indicator,
                                                    loader,
                                                    loaderParent,
                                                    msg,
                                                    title,
                                                    viewPager);

                                            return view;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments come from AppTourActivity; the page value is null if that activity got no page
        // extra.
        page = getArguments().getString("page");
        loaderAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        // The adapter must be attached before loadTours, whose callback notifies it and reads its
        // count.
        adapter = new TourPagerAdapter(getActivity(), tours);
        binding.viewPager.setAdapter(adapter);
        loadTours();
        // Each listener gets this fragment and works on its binding and fields directly.
        binding.btnNext.setOnClickListener(new NextClickListener(this));
        binding.btnPrevious.setOnClickListener(new PreviousClickListener(this));
        binding.btnSkip.setOnClickListener(new SkipClickListener(this));
    }

    public static final int DEFAULT_INDEX = 0;


    @Override
    public String getScreenName() {
        return "App Tour";
    }

}
