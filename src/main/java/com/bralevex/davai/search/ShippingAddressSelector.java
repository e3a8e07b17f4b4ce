/*
 * Reacts to an address picked in the address sheet by asking the server to make it the shipping
 * address; ShippingResponseCallback handles the reply asynchronously.
 */
package com.bralevex.davai.search;

import com.bralevex.davai.address.SelectAddressSheet;
import com.bralevex.davai.api.models.cart.AddressSelection;
import com.bralevex.davai.api.models.login.Address2;

public class ShippingAddressSelector  implements SelectAddressSheet.AddressSelectListener {

    public final ProductInfoActivity activity;

    public ShippingAddressSelector(ProductInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public  void onAddressSelected(Address2 address) {

        // The loader goes up before the request because the callback hides it on every outcome.
        activity.showLoader();
        AddressSelection body=new AddressSelection();
        body.addressId = address.getId();
        body.addressType = "shipping";

        com.bralevex.davai.util.Helpers.api(activity).setShippingAddress(body).enqueue(new ShippingResponseCallback(activity,address));

    }
}
