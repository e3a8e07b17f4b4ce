/*
 * Hosts the login and signup flow. On creation it reports the stored FCM token when a saved
 * profile exists. It builds the login navigation graph with a start screen chosen from the
 * "destination" extra, and starts a background lookup that writes the advertising ID into
 * advertisingId.
 */
package com.bralevex.davai.login;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.DeviceInfoRequest;
import com.bralevex.davai.api.models.login.UserProfile;

public class LoginActivity extends AppCompatActivity {

    /**
     * advertisingId starts as "" and is filled in later by AdvertisingIdTask from a background
     * thread.
     */
    public String destination, advertisingId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        destination = getIntent().getStringExtra("destination");
        UserProfile profile = (UserProfile) com.bralevex.davai.util.Snippets.fromJson(DavaiApplication.preferences.getString("profile", ""),
                UserProfile.class);
        if (profile != null) {
            // Sent with a fixed app version string through the API helper.
            DeviceInfoRequest info = new DeviceInfoRequest();
            info.fcmToken = DavaiApplication.preferences.getString("fcmToken", "");
            info.appVersion = "1.1.1";

            com.bralevex.davai.util.Helpers.api(this)
                    .updateFCMToken(info)
                    .enqueue(new LoginCallback(this));
        }

            NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            NavController navController = host.getNavController();

            NavInflater inflater = navController.getNavInflater();
            NavGraph graph = inflater.inflate(R.navigation.login_navig);
            // "login" in any letter case starts at loginFragment; every other value starts at
            // signupScreen.
            if (destination.equalsIgnoreCase("login")) {
                graph.setStartDestination(R.id.loginFragment);
            } else {
                graph.setStartDestination(R.id.signupScreen);
            }

            // The start destination has to be set on the graph before setGraph, which navigates to
            // it.
            navController.setGraph(graph, null);
        try {
            AsyncTask.execute(new AdvertisingIdTask(this, this));

        }catch (Exception e){}
        }
}
