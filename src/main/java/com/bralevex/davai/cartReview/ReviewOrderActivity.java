/*
 * Hosts the order flow's navigation graph and picks its first screen from the "calledFrom" intent
 * extra. "AddressScreen", in any letter case, starts at the address map, and any other value
 * starts at order review. CheckoutClickListener3 passes "CartScreen", so checkout from the cart
 * lands on review.
 */
package com.bralevex.davai.cartReview;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;

public class ReviewOrderActivity extends AppCompatActivity {

    public String calledFrom = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_order);

        // The caller must supply this extra, because the check below calls a method on the value.
        calledFrom = getIntent().getStringExtra("calledFrom");

        // Must run after setContentView, since the NavHostFragment comes from that layout.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHostFragment.getNavController();
        NavInflater inflater = navController.getNavInflater();

        NavGraph graph = inflater.inflate(R.navigation.cart_navig);
        android.os.Bundle arguments = null;

        if (calledFrom.equalsIgnoreCase("AddressScreen")) {
            graph.setStartDestination(R.id.addressMapScreen);
        } else {
            graph.setStartDestination(R.id.reviewOrderScreen);
        }

        // The graph is set in code with null arguments, so the start destination receives no
        // arguments.
        navController.setGraph(graph, arguments);
    }
}
