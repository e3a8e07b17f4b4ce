/*
 * Hosts the address flow and chooses where it starts. An Address2 passed as the addressModel extra
 * means an existing address is being edited, so the graph opens on the add-address screen. With no
 * extra, it opens the map screen so a new location can be picked.
 */
package com.bralevex.davai.address;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.login.Address2;

public class ManageAddressActivity extends AppCompatActivity {

    public Address2 addressModel;
    public AddressViewModel viewModel;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_addresses);

        // The view model is scoped to this activity, so fragments that get it through
        // requireActivity(), such as AddressMapScreen, share the same selectedAddress.
        viewModel = new ViewModelProvider(this).get(AddressViewModel.class);
        addressModel = (Address2) getIntent().getSerializableExtra("addressModel");
        viewModel.selectedAddress = addressModel;


        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = host.getNavController();
        // setGraph creates the first screen from the start destination, so the destination must be
        // chosen on the inflated graph before it is attached.
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.address_navig);

        if (addressModel == null) {
            graph.setStartDestination(R.id.addressMapScreen);
        } else {
            graph.setStartDestination(R.id.addAddressScreen);
        }
        navController.setGraph(graph, null);
    }
}
