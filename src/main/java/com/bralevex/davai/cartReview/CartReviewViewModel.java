/*
 * Activity-scoped holder of cart content, which the items bottom sheet reads and expects to be
 * already set.
 */
package com.bralevex.davai.cartReview;

import androidx.lifecycle.ViewModel;

import com.bralevex.davai.api.models.cart.CartResponse2;

public class CartReviewViewModel
extends ViewModel {
    public CartResponse2.CartContent cartData;
}
