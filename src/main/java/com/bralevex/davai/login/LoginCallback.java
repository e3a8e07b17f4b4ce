package com.bralevex.davai.login;

import okhttp3.m0;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The result of the token update is ignored.
public class LoginCallback implements Callback<m0> {
    /**
     * The activity argument is not stored.
     */
    public LoginCallback(LoginActivity activity){
    }

    @Override
    public void onResponse(Call<m0> call, Response<m0> response) {}

    @Override
    public void onFailure(Call<m0> call, Throwable t) {}
}
