/*
 * Shows the tracking progress of one shipment of an order. onViewCreated reads the shipment, its
 * number and the order number from the arguments, wires the read-only seekbar and the details
 * button, then calls loadTrackingInfo. That method requests the shipment's tracking steps over
 * Retrofit and logs an analytics event listing every step. It then labels the seekbar sections
 * with each step and its completion date, animates the thumb up to the done steps, and passes the
 * current status and estimated date to the callback and the status views. Most failures show an
 * error dialog whose retry reruns loadTrackingInfo, but a server error body that parses is shown
 * as a toast instead.
 */
package com.bralevex.davai.myorders;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.segment.analytics.Properties;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.api.models.orders.TrackingResponse;
import com.bralevex.davai.databinding.TrackShipmentScreenBinding;
import com.bralevex.davai.orderDetails.TrackShipmentBottomSheet;
import com.bralevex.davai.trackingProgress.ProgressUtils;
import com.bralevex.davai.trackingProgress.SignSeekBarState;
import com.bralevex.davai.util.ProgressAnimation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that draws one shipment's tracking steps on a seekbar and reports the current status to
 * a callback.
 */
public class TrackShipmentFragment extends BaseFragment {
    /**
     * Inflated in onCreateView; every later view access in this fragment goes through it.
     */
    public TrackShipmentScreenBinding binding;
    /**
     * Index of the first tracking step, used as the start of the seekbar animation; the count of
     * done steps starts one below it.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Read from the "number" argument and forwarded unchanged to the review items sheet.
     */
    public int shipmentNumber;
    /**
     * Rotation played on the loader image while the tracking request is in flight.
     */
    public Animation progressAnimation;
    /**
     * Must be non-null before loadTrackingInfo runs, since its id builds the request URL and the
     * analytics properties.
     */
    public OrderDetailResponse.Shipment shipment;
    public String orderNumber = "";
    /**
     * Cast to TrackShipmentBottomSheet when a successful response arrives, so it must hold one by
     * then.
     */
    public TrackingCallback callback;
    /**
     * Supplies the analytics event name, property keys and options used when tracking loads.
     */
    public AnalyticsTracker viewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built with attachToParent false, so the fragment manager attaches the returned root
        // view.
        binding = TrackShipmentScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new AnalyticsTracker();

        // The model is scoped to the activity, so every fragment of that activity gets the same
        // instance.
        CancelOrderViewModel model = new ViewModelProvider(requireActivity()).get(CancelOrderViewModel.class);

        progressAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        // The arguments must carry "number", "orderNumber" and "shipment"; a missing number reads
        // as 0 and a missing string as null.
        shipmentNumber = getArguments().getInt("number");
        orderNumber = getArguments().getString("orderNumber");
        shipment = (OrderDetailResponse.Shipment) getArguments().getSerializable("shipment");


        // the progress bar only displays the status, it must not be dragged by the user
        binding.statusSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        binding.viewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet gets only the shipment number; it is shown as a child of this fragment
                // under a fixed tag.
                ReviewItemsBottomSheet reviewItemsBottomSheet = new ReviewItemsBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("number", shipmentNumber);

                reviewItemsBottomSheet.setArguments(bundle);
                reviewItemsBottomSheet.show(getChildFragmentManager(), "ReviewBottomSheet");

            }
        });

        // Runs on every view creation, so recreating the view requests the tracking data again.
        loadTrackingInfo();

        
    }

    /**
     * Shows the loader, then requests this shipment's tracking steps asynchronously; the result is
     * handled in the callback below.
     */
    public final void loadTrackingInfo() {

        binding.rlLoader.setVisibility(View.VISIBLE);
        binding.ivLoader.setAnimation(progressAnimation);
        // Relative path, resolved against the base URL of the Retrofit client from Helpers.api.
        String url = "v1/shipments/" + shipment.getId() + "/track";
        com.bralevex.davai.util.Helpers.api(getActivity()).trackShipments(url).enqueue(new Callback<TrackingResponse>() {
            @Override
            public void onResponse(Call<TrackingResponse> call, Response<TrackingResponse> response) {
                // The loader is hidden before any branch runs, so it disappears on success and on
                // every error.
                binding.ivLoader.clearAnimation();
                binding.rlLoader.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().getSuccess()) {

                        //analytics
                        SharedPreferences preferences = DavaiApplication.preferences;

                        // Screen history kept in preferences; an empty string is sent when none is
                        // stored.
                        String screens = preferences.getString("screens", "");

                        int shipmentId = shipment.getId();
                        List<TrackingResponse.TrackingStep> trackedSteps = response.body().getContent().getTrackingDetails();
                        Properties properties = new Properties();
                        ArrayList<HashMap<String, Object>> stepProperties = new ArrayList<>();
                        // One map per step, in server order, so the event lists each step's label,
                        // dates, done flag and current flag.
                        for (TrackingResponse.TrackingStep step : trackedSteps) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(viewModel.stepLabelKey, step.getLabel());
                            map.put(viewModel.stepCompletionDateKey, step.getCompletionDate());
                            map.put(viewModel.stepEstimatedDateKey, step.getEstimatedDate());
                            map.put(viewModel.stepDoneKey, step.getDone());
                            map.put(viewModel.stepIsCurrentKey, step.getIsCurrent());
                            stepProperties.add(map);
                        }
                        properties.putValue(viewModel.orderNumberKey, orderNumber);
                        properties.putValue(viewModel.stepsKey, stepProperties);
                        properties.putValue(viewModel.screensKey, screens);
                        properties.putValue(viewModel.shipmentIdKey, shipmentId);
                        DavaiApplication.analytics.track(viewModel.shipmentTrackingOpenEvent, properties, viewModel.options);


                        // Starts at -1 and gains one per done step; with 4 steps of which the
                        // first 2 are done it ends at 1, the index of the last done step when the
                        // done steps come first.
                        int successState = DEFAULT_INDEX - 1;
                        String[] steps = new String[response.body().getContent().getTrackingDetails().size()];
                        for (int i = DEFAULT_INDEX; i < steps.length; i++) {
                            Date date;
                            // The trailing newline puts the completion date on a second line under
                            // the label in the section text.
                            String text = response.body().getContent().getTrackingDetails().get(i).getLabel() + "\n";
                            if (response.body().getContent().getTrackingDetails().get(i).getCompletionDate() != null) {
                                String dateString = response.body().getContent().getTrackingDetails().get(i).getCompletionDate();
                                // Completion dates arrive as date and time without a zone; a
                                // string that fails to parse leaves the label without a date.
                                SimpleDateFormat stringToDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                                date = null;
                                try {
                                    date = stringToDate.parse(dateString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                SimpleDateFormat dateToString = new SimpleDateFormat("dd MMM", Locale.getDefault());
                                if (date != null)
                                    text = text + dateToString.format(date);
                            }
                            steps[i] = text;
                            if (response.body().getContent().getTrackingDetails().get(i).getDone())
                                successState++;
                        }
                        // Configuration errors are only printed, so the progress animation below
                        // still starts.
                        try {
                            SignSeekBarState state = binding.statusSeekbar.getConfigBuilder();
                            state.min = 0.0F;
                            state.progress = 0.0F;
                            // One section per gap between steps: 4 steps give a range of 0 to 3
                            // with 3 sections, so each step sits on a whole value.
                            state.max = steps.length - 1;
                            state.sectionCount = steps.length - 1;
                            state.showSectionText = true;
                            state.sectionTextColor = state.trackColor = ContextCompat.getColor(getContext(), R.color.gst_disabled);
                            int primaryColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
                            state.secondTrackColor = primaryColor;
                            state.thumbColor = primaryColor;
                            state.signColor = primaryColor;
                            state.signBorderColor = primaryColor;
                            state.sectionTexts = steps;
                            state.sectionTextColor = ContextCompat.getColor(getContext(), R.color.black);
                            // Converts 10 sp to pixels for the section labels.
                            state.sectionTextSize = ProgressUtils.sp2px(10);
                            state.sectionTextPosition = 2;

                            state.apply();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // With no done step the count is still -1; raising it to 0 keeps the thumb
                        // on the first step.
                        if (successState == -1)
                            successState = successState + 1;
                        
                        // This local shadows the loader's rotation field; it moves the seekbar
                        // from the first step to the last done one over three seconds.
                        ProgressAnimation progressAnimation = new ProgressAnimation(binding.statusSeekbar, DEFAULT_INDEX, successState);
                        progressAnimation.setDuration(3000);
                        binding.statusSeekbar.startAnimation(progressAnimation);

                        List<TrackingResponse.TrackingStep> content = response.body().getContent().getTrackingDetails();
                        //update date
                        String currentStatusText = null;
                        Date currentStatusDate = null, estimatedDate = null;
                        String currentStatusDateString = null;
                        // This is filled from the last step: its completion date once it is done,
                        // otherwise its estimated date. It stays null when the step list is
                        // empty.
                        String estimatedDateString = null;

                        // Keeps the last step that is both current and done; if none matches, the
                        // status text and date stay null and the views show nothing.
                        for(TrackingResponse.TrackingStep step: content){
                            if(step.getIsCurrent() && step.getDone()){
                                currentStatusText = step.getLabel();
                                currentStatusDateString = step.getCompletionDate();
                            }
                        }

                        //check the last step completion date or estimated date
                        if(content.isEmpty())
                            estimatedDateString = null;
                        else if(content.get(content.size() - 1).getDone())
                            estimatedDateString = content.get(content.size() - 1).getCompletionDate();
                        else
                            estimatedDateString = content.get(content.size() - 1).getEstimatedDate();

                        // Same pattern as the section dates, but using the default locale of the
                        // no-argument constructor.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                        try {
                            if(currentStatusDateString != null)
                                currentStatusDate = format.parse(currentStatusDateString);
                            if(estimatedDateString != null)
                                estimatedDate = format.parse(estimatedDateString);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Twelve-hour clock with an AM/PM marker, so a time of 14:30:00 prints as
                        // 02:30 PM.
                        SimpleDateFormat simpleFormat = new SimpleDateFormat("hh:mm a");
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");

                        String currentStatusTime = null, currentStatusDateFd = null, estimatedDateFd = null;

                        if(currentStatusDate != null) {
                            currentStatusTime = simpleFormat.format(currentStatusDate);
                            currentStatusDateFd = dateFormat.format(currentStatusDate);
                        }

                        if(estimatedDateString!= null && estimatedDate != null){
                            // The estimated date includes the year, unlike the section labels and
                            // the status date.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                            estimatedDateFd = simpleDateFormat.format(estimatedDate);
                        }

                        // The time is appended only when the current status date parsed; otherwise
                        // the label alone is sent, which may be null.
                        if(currentStatusTime != null)
                            ((TrackShipmentBottomSheet) callback).showShipmentInfo(currentStatusText + " at " + currentStatusTime, estimatedDateFd);
                        else
                            ((TrackShipmentBottomSheet) callback).showShipmentInfo(currentStatusText, estimatedDateFd);

                        binding.tvCurrentStatus.setText(currentStatusText);
                        binding.tvCurrentStatusDate.setText(currentStatusDateFd);

                        // Returning here makes the generic error below run only when the body
                        // reports no success.
                        return;


                    }
                    showTrackingError(new APIException());
                } else if (response.errorBody() != null) {
                    // On a non-2xx response, the error body is parsed as ApiError to show the
                    // server's own message.
                    Gson gson = new Gson();
                    ApiError error = null;
                    try {
                        error = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A parsed message is only toasted and sets no retry; an unreadable body falls
                    // back to the error dialog with retry.
                    if (error != null)
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    else
                        showTrackingError(new APIException());
                } else {
                    showErrorDialog(new APIException());
                    // The retry repeats the whole request and redraw through loadTrackingInfo.
                    retryCallback = new BaseFragment.RetryCallback() {
                        @Override
                        public void retry() {
                            loadTrackingInfo();
                        }
                    };
                }
            }

            @Override
            public void onFailure(Call<TrackingResponse> call, Throwable t) {
                // A network failure hides the loader and shows an error with a retry.
                binding.ivLoader.clearAnimation();
                binding.rlLoader.setVisibility(View.GONE);
                showTrackingError(t);
            }
        });
    }

    /**
     * Shows the error dialog and replaces the retry callback, so retrying reruns the tracking
     * request.
     */
    private void showTrackingError(Throwable t) {
        showErrorDialog(t);
        retryCallback = new BaseFragment.RetryCallback() {
            @Override
            public void retry() {
                loadTrackingInfo();
            }
        };
    }

    /**
     * Declares no methods; the callback field is typed with it, and the fragment casts that field
     * to TrackShipmentBottomSheet to report status.
     */
    public interface TrackingCallback{

    }

    /**
     * Returns an empty screen name for this fragment.
     */
    @Override
    public String getScreenName() {
        return "";
    }

}
