/*
 * Hosts the app tour: on creation it records in shared preferences that the tour was shown, then
 * adds the tour fragment and passes on the page extra, which also decides where back navigation
 * goes.
 */
package com.bralevex.davai.tour;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.home.HomeActivity;

public class AppTourActivity extends AppCompatActivity
{

    public String page;


    @Override
    public void onBackPressed() {
        // super runs first; after that, a tour opened from signup restarts HomeActivity in a fresh
        // task with start destination home. page is set in onCreate and must be non-null here.
        super.onBackPressed();
        if (page.equalsIgnoreCase("signup")) {
            Intent i = new Intent(AppTourActivity.this, HomeActivity.class);
            i.putExtra("startDestination", "home");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_tour);

        getApplicationContext();
        // Stores app_tour as true; apply writes it in the background.
        SharedPreferences.Editor e = DavaiApplication.preferences.edit();
        e.putBoolean("app_tour", true);
        e.apply();

        // The page extra may be null; it is copied into the fragment's arguments under the same
        // key.
        page = getIntent().getStringExtra("page");
        Bundle tourBundle = new Bundle();
        AppTourScreen tourScreen = new AppTourScreen();
        tourBundle.putString("page", page);
        tourScreen.setArguments(tourBundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.frame_layout, tourScreen, "tour").commit();
    }

}
