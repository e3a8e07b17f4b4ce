/*
 * Activity-scoped holder for the quote that QuoteBottomSheet displays and QuoteTimer logs.
 */
package com.bralevex.davai.cart;

import androidx.lifecycle.ViewModel;

import com.bralevex.davai.api.models.cart.CartSummaryResponse;

public class QuoteViewModel extends ViewModel {
    public CartSummaryResponse.CartHolder quote;
}
