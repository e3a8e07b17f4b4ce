package com.bralevex.davai.address;

import androidx.lifecycle.ViewModel;

import com.bralevex.davai.api.models.login.Address2;

import java.util.ArrayList;
import java.util.List;

public class AddressViewModel extends ViewModel {
    /**
     * The list starts empty and selectedAddress starts null until assigned.
     */
    public List<Address2> addresses = new ArrayList<>();
    public Address2 selectedAddress;

    /**
     * Puts a changed address in place of the entry with the same id.
     */
    public void updateAddress(Address2 address) {
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).getId().equals(address.getId())) {
                addresses.set(i, address);
            }
        }
    }
}
