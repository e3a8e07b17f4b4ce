package com.bralevex.davai.cartReview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.address.SelectAddressSheet;
import com.bralevex.davai.api.APIServices;
import com.bralevex.davai.api.models.cart.CartItemRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class ReviewOrderTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private ActivityController<ReviewOrderActivity> controller;

    private State.Account account() {
        return backend.server.state.byPhone(State.READY_PHONE);
    }

    private Fragment current() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Signs in, fills the cart and quotes it as the cart tab does, then opens the review as "Proceed to buy" does. */
    private ReviewOrderScreen open() throws Exception {
        backend.signIn();
        APIServices api = com.google.common.util.concurrent.d.O(RuntimeEnvironment.getApplication());
        CartItemRequest line = new CartItemRequest();
        line.setProductId(104);
        line.setQty(10);
        api.addToCart(line).execute();
        api.getQuote().execute();
        controller = Robolectric.buildActivity(ReviewOrderActivity.class, new Intent().putExtra("calledFrom", "CartScreen")).setup();
        ReviewOrderScreen screen = (ReviewOrderScreen) current();
        TestBackend.idleUntil(() -> screen.binding.getProfile() != null);
        return screen;
    }

    @Test
    public void reviewShowsAddressItemsAndTotals() throws Exception {
        ReviewOrderScreen screen = open();
        assertEquals("12 Chandni Chowk, Near Town Hall, Town Hall, New Delhi, Delhi, 110001", screen.binding.walletText.getText().toString());
        System.out.println("TOPAY " + screen.binding.placeOrderText.getText() + " cart " + screen.binding.walletAmountText.getText()
                + " pts " + screen.binding.getProfile().getBusiness().getClubPointBalance() + " max " + screen.binding.pointsSeekBar.getMax());

        screen.binding.pointsValueText.performClick();
        TestBackend.idleUntil(() -> screen.getChildFragmentManager().findFragmentByTag("ReviewBottomSheet") != null);
        ReviewBottomSheetFragment sheet = (ReviewBottomSheetFragment) screen.getChildFragmentManager().findFragmentByTag("ReviewBottomSheet");
        assertEquals("Items in your cart", sheet.binding.titleText.getText().toString());
        assertEquals(1, sheet.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void explorePayU() throws Exception {
        ReviewOrderScreen review = open();
        review.binding.couponLayout.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ReviewShipmentScreen screen = (ReviewShipmentScreen) current();
        TestBackend.idleUntil(() -> screen.binding.loaderLayout.isEnabled());
        System.out.println("BILL " + screen.binding.titleText.getText() + " / " + screen.binding.textViewEstimate.getText() + " / " + screen.binding.textViewFooter.getText()
            + " rows " + screen.binding.itemsRecyclerView.getAdapter().getItemCount());
        screen.binding.loaderLayout.performClick();
        TestBackend.idleUntil(() -> screen.orderId != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("ORDER " + screen.orderId + " status " + screen.paymentStatus);
        com.payu.base.models.BaseApiLayer layer = com.payu.ui.SdkUiInitializer.INSTANCE.getApiLayer();
        System.out.println("LAYER " + layer + " listener " + com.payu.ui.SdkUiInitializer.INSTANCE.getCheckoutProListener());
        if (layer != null) System.out.println("AMOUNT " + layer.getPayUPaymentParams().getAmount());
        Intent next = shadowOf(controller.get()).getNextStartedActivityForResult() == null ? null : shadowOf(controller.get()).peekNextStartedActivity();
        System.out.println("NEXT " + next);
    }
}
