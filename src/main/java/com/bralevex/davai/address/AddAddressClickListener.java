/*
 * Handles a tap on the trailing add-address row by opening ReviewOrderActivity from the adapter's
 * context, with a "calledFrom" extra of "AddressScreen" marking where the launch came from.
 */
package com.bralevex.davai.address;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.cartReview.ReviewOrderActivity;

public class AddAddressClickListener implements View.OnClickListener {
    public final AddressAdapter adapter;

    public AddAddressClickListener(AddressAdapter addressAdapter){
    adapter = addressAdapter;
}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ReviewOrderActivity.class);
        intent.putExtra("calledFrom", "AddressScreen");
        adapter.context.startActivity(intent);
    }
}
