package com.bralevex.davai.home;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FcmTokenCallback implements Callback<ResponseBody> {

    public FcmTokenCallback(HomeActivity activity) {
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        // the result of the token update is not used
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        // a failed token update is ignored
    }
}
