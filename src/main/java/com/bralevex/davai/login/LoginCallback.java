/*
 * Retrofit callback for the FCM token update; the LoginActivity passed to it is not kept.
 */
package com.bralevex.davai.login;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The result of the token update is ignored.
public class LoginCallback implements Callback<ResponseBody> {
    public LoginCallback(LoginActivity activity){
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {}

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {}
}
