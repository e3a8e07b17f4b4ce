/*
 * First step of loading the advancement screen. On a successful profile reply it stores the
 * profile on the activity and only then requests the tier list, whose callback reads that profile.
 */
package com.bralevex.davai.clubai;

import android.view.View;
import android.widget.Toast;

import com.bralevex.davai.util.Helpers;
import com.bralevex.davai.api.models.profile.ProfileSummaryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TierProfileCallback implements Callback<ProfileSummaryResponse> {

    public final TierAdvancementActivity activity;

    public TierProfileCallback(TierAdvancementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ProfileSummaryResponse> call, Response<ProfileSummaryResponse> response) {
        if (response.isSuccessful()) {
            if (response.body().getSuccess()) {
                // Must be set before the next request is queued, because TierListCallback reads
                // activity.profile when its reply arrives.
                this.activity.profile = response.body();
                Helpers.api(this.activity).getTierList().enqueue(new TierListCallback(this.activity));
            }else {
                // The loader stays on only while the tier list loads; every other outcome here
                // clears it.
                activity.loaderLayout.setVisibility(View.GONE);
                activity.loader.clearAnimation();
            }
        } else {
            activity.loaderLayout.setVisibility(View.GONE);
            activity.loader.clearAnimation();
            Toast.makeText(activity, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ProfileSummaryResponse> call, Throwable t) {
        activity.loader.clearAnimation();
        activity.loaderLayout.setVisibility(View.GONE);
        t.printStackTrace();
    }
}
