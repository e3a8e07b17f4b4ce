/*
 * JSON pair naming a chosen address by its id and type.
 */
package com.bralevex.davai.api.models.cart;

import com.google.gson.annotations.SerializedName;

public class AddressSelection {

    @SerializedName("address_id")
    public int  addressId;

    @SerializedName("address_type")
    public String addressType;

}
