package com.bralevex.davai.address;

import androidx.lifecycle.z;

import com.bralevex.davai.api.models.login.Address2;

import java.util.ArrayList;
import java.util.List;

public class AddressViewModel extends z {
    /**
     * The list starts empty and selectedAddress starts null until assigned.
     */
    public List<Address2> addresses = new ArrayList<>();
    public Address2 selectedAddress;
}
