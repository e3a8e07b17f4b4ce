/*
 * Shared CustomEditText back-press listener whose onImeBack does nothing, so pressing back from
 * the keyboard triggers no extra action.
 */
package com.bralevex.davai.wishlist;

import com.bralevex.davai.cart.CustomEditText;

public final class NoOpTextClearListener implements CustomEditText.BackPressListener {
    public static final NoOpTextClearListener INSTANCE = new NoOpTextClearListener();

    @Override
    public final void onImeBack() {
    }
}
