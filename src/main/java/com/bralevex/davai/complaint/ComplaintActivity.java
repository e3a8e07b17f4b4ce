/*
 * Hosts the complaint screens by inflating the activity layout, getting the controller of the
 * navigation host fragment, and loading the complaint navigation graph into it. The graph's start
 * destination is set to the complaint list fragment before the graph is installed, so the user
 * always lands on that list first.
 */
package com.bralevex.davai.complaint;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;

public class ComplaintActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compalint);

        ConstraintLayout view = findViewById(R.id.view);
        RelativeLayout rlLoader = findViewById(R.id.rl_loader);
        ImageView ivLoader = findViewById(R.id.iv_loader);

        AnimationUtils.loadAnimation(this, R.anim.progress_rotate);

        // The cast requires the view with id nav_host_fragment to be a NavHostFragment; a
        // different fragment type fails here with a ClassCastException.
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        NavGraph graph =
                navController.getNavInflater().inflate(R.navigation.complaint_navig);

        // This must run before setGraph, because the controller navigates to the start destination
        // as soon as the graph is installed.
        graph.setStartDestination(R.id.complaintFragment);
        navController.setGraph(graph, null);
    }
}
