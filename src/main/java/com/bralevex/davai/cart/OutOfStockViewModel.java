/*
 * Holds cart items and a LiveData of CartFlags; OutOfStockBottomSheet reads cartItems, which
 * starts as an empty list rather than null.
 */
package com.bralevex.davai.cart;

import androidx.lifecycle.ViewModel;

import com.bralevex.davai.api.models.cart.CartResponse2;

import java.util.ArrayList;
import java.util.List;

public class OutOfStockViewModel extends ViewModel {
    public List<CartResponse2.CartItem> cartItems = new ArrayList<>();

    public androidx.lifecycle.MutableLiveData<CartFlags> cartState = new androidx.lifecycle.MutableLiveData<>();
}
