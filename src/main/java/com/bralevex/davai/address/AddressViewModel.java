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
}
