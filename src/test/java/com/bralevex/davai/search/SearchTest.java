/*
 * Checks search and product screens under Robolectric against the TestBackend server: the
 * suggestions dialog with history and trending, picking a variant in the product sheet and adding
 * it to the cart, the product page with its delivery estimate, quantity rounding and address
 * change, and the wishlist heart. openSheet shows ProductBottomSheet in a plain activity with the
 * arguments its callers pass; openPage starts ProductInfoActivity and waits for its delivery
 * estimate. Server fields are checked under the state lock.
 */
package com.bralevex.davai.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.address.SelectAddressSheet;
import com.bralevex.davai.databinding.ProductDetailsBinding;
import com.bralevex.davai.searchUpdated.ProductImageDialog;
import com.bralevex.davai.util.Helpers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private static View row(RecyclerView list, int position) {
        // Runs queued main-thread work first so the list has laid out the requested row.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private State.Account account() {
        // The tests treat the first account as the one signIn uses.
        return backend.server.state.accounts.get(0);
    }

    /** The sheet as the brands grid opens it (prod_id set) or the generic list does (prod_id 0). */
    private ProductBottomSheet openSheet(String generic, int productId) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProductBottomSheet sheet = new ProductBottomSheet();
        Bundle args = new Bundle();
        args.putString("genericProduct", generic);
        // callingFrom follows productId: 0 means the generic list, and any other id means the
        // brands grid.
        args.putString("callingFrom", productId == 0 ? "suggestedProducts" : "searchProducts");
        args.putInt("prod_id", productId);
        args.putString("genericImage", "");
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "productBottomSheet");
        return sheet;
    }

    private ProductInfoActivity openPage(String productId) throws Exception {
        ProductInfoActivity page = Robolectric.buildActivity(ProductInfoActivity.class,
                new Intent().putExtra("productId", productId)).setup().get();
        TestBackend.idleUntil(() -> page.estimatedDeliveryText.getText().length() > 0);
        return page;
    }

    @Test
    public void typedTextShowsSuggestionsAndPickingOneSearchesIt() throws Exception {
        backend.signIn();
        // History and trending are stored as JSON arrays in preferences before the dialog reads
        // them.
        DavaiApplication.preferences.edit().putString("searchHistory", "[\"Dolo\",\"Cetirizine\"]")
                .putString("trending", "[\"Zinc\"]").apply();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchSuggestionsDialog dialog = new SearchSuggestionsDialog();
        dialog.show(activity.getSupportFragmentManager(), "SearchSuggestionDialog");
        String[] searched = {null};
        dialog.listener = (query, shown) -> searched[0] = query;
        shadowOf(Looper.getMainLooper()).idle();
        // History is shown newest first: Cetirizine, last in the stored array, is row 0.
        assertEquals("Cetirizine", ((TextView) row(dialog.binding.rvHistory, 0).findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("Zinc", ((TextView) row(dialog.binding.rvTrending, 0).findViewById(R.id.tv_product_name)).getText().toString());

        dialog.binding.etSearch.setText("pyro");
        // Typing "pyro" brings two suggestions once the list becomes visible.
        TestBackend.idleUntil(() -> dialog.binding.rvSuggestions.getVisibility() == View.VISIBLE);
        assertEquals(2, dialog.binding.rvSuggestions.getAdapter().getItemCount());
        row(dialog.binding.rvSuggestions, 1).performClick();

        assertEquals("Pyrol Kid Syrup", searched[0]);
        // The picked query is appended to the end of the stored history.
        assertEquals("[\"Dolo\",\"Cetirizine\",\"Pyrol Kid Syrup\"]", DavaiApplication.preferences.getString("searchHistory", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void pickedVariantGoesToTheCartRoundedToItsMinimumAndStep() throws Exception {
        backend.signIn();
        ProductBottomSheet sheet = openSheet("Azithromycin", 0);
        // The generic name has two strength options to choose from.
        TestBackend.idleUntil(() -> sheet.viewModel.colorOptions.size() == 2);
        assertEquals("Azithromycin", sheet.binding.tvGenericName.getText().toString());

        // Strength 500 mg leaves one brand and one MRP, so the choice is complete.
        row(sheet.skuList, 1).performClick();
        assertEquals("Medora", sheet.binding.tvBrandName.getText().toString());
        assertEquals("Tablet | 500 mg", sheet.binding.tvFormulation.getText().toString());
        assertEquals("120.0 \u20b9", ((TextView) row(sheet.mrpList, 1).findViewById(R.id.radioButton)).getText().toString());
        // The quantity starts at 5, the product's minimum.
        assertEquals("5", sheet.qtyInput.getText().toString());

        // Typing 7 ends with 10 in the cart, the rounding to minimum and step named in the test.
        sheet.qtyInput.setText("7");
        sheet.addCartButton.performClick();
        TestBackend.idleUntil(() -> sheet.binding.cartQtyInfo.getVisibility() == View.VISIBLE);

        assertEquals("This item is already in cart (Qty-10)", sheet.binding.cartQtyInfo.getText().toString());
        assertEquals("Added to cart.", ShadowToast.getTextOfLatestToast());
        synchronized (backend.server.state) {
            assertEquals(10, account().cart.get(104).qty);
        }

        // View details opens the product page of the chosen variant.
        assertEquals(View.VISIBLE, sheet.viewDetailsText.getVisibility());
        sheet.viewDetailsText.performClick();
        // View details starts ProductInfoActivity with the variant's id as a string extra.
        Intent page = shadowOf(sheet.getActivity()).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("104", page.getStringExtra("productId"));
    }

    @Test
    public void productPageShowsDetailsAndEstimateAndAddsAfterRounding() throws Exception {
        backend.signIn();
        ProductInfoActivity page = openPage("101");
        ProductDetailsBinding binding = (ProductDetailsBinding) page.binding;

        assertEquals("Pyrol 500", binding.skuView.getText().toString());
        assertTrue(page.estimatedDeliveryText.getText().toString().startsWith("Delivery by "));
        // The estimate is for the default address, whose pincode is 110001.
        assertTrue(page.deliverToText.getText().toString().endsWith("110001"));
        // The quantity starts at 10 for this product.
        assertEquals("10", page.quantityInput.getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the first image opens ProductImageDialog under the tag dialog.
        page.imagePager.getChildAt(0).findViewById(R.id.imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProductImageDialog gallery = (ProductImageDialog) page.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("Medora 500 mg Tablet", gallery.binding.tvName.getText().toString());
        gallery.dismiss();

        // 15 is off the step of 10: the first tap only rounds it up, the second adds it.
        page.quantityInput.setText("15");
        page.addToCartButton.performClick();
        // First tap: 15 is rounded up to 20 and nothing is added yet.
        assertEquals("20", page.quantityInput.getText().toString());
        page.addToCartButton.performClick();
        TestBackend.idleUntil(() -> page.product.getInCart().isAdded());

        assertEquals("Added to cart.", ShadowToast.getTextOfLatestToast());
        synchronized (backend.server.state) {
            assertEquals(20, account().cart.get(101).qty);
        }
    }

    @Test
    public void anotherDeliveryAddressGetsItsOwnEstimate() throws Exception {
        backend.signIn();
        State.Address mumbai = new State.Address();
        // Adds a second address with id 4001 on the server before the page loads.
        synchronized (backend.server.state) {
            mumbai.id = 4001;
            mumbai.line1 = "4 Marine Drive";
            mumbai.city = "Mumbai";
            mumbai.pincode = "400001";
            account().addresses.add(mumbai);
        }
        ProductInfoActivity page = openPage("101");

        page.editAddressButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectAddressSheet sheet = (SelectAddressSheet) page.getSupportFragmentManager().findFragmentByTag("AddressBottomSheet");
        TestBackend.idleUntil(() -> sheet.addressAdapter != null);
        // The sheet's address order is not fixed, so the row holding id 4001 is found first.
        int row = sheet.addressAdapter.addresses.get(0).getId() == 4001 ? 0 : 1;
        // Clearing the estimate lets the wait below see the estimate for the new address.
        page.estimatedDeliveryText.setText("");
        row(sheet.binding.rvAddress, row).performClick();
        TestBackend.idleUntil(() -> page.estimatedDeliveryText.getText().length() > 0);

        assertEquals("4 Marine Drive, Mumbai, 400001", page.deliverToText.getText().toString());
        assertEquals(4001, (int) page.primaryAddress.getId());
        synchronized (backend.server.state) {
            // The server's ship-to address is changed to 4001 too.
            assertEquals(Integer.valueOf(4001), account().shipTo);
        }
    }

    @Test
    public void doneOnAnEmptyQuantityAsksForOne() throws Exception {
        backend.signIn();
        ProductInfoActivity page = openPage("101");

        page.quantityInput.setText("");
        // Done on an empty quantity shows a toast and leaves the field empty rather than filling a
        // value.
        page.quantityInput.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertEquals("Please enter quantity", ShadowToast.getTextOfLatestToast());
        assertEquals("", page.quantityInput.getText().toString());
    }

    @Test
    public void heartOnSheetAndPageUpdatesTheWishlistAndItsCount() throws Exception {
        backend.signIn();
        // wishlistCount is a static counter, so the test compares against its value before the
        // heart is tapped.
        int count = Helpers.wishlistCount;
        // A product id is passed, so the sheet opens product 105 directly.
        ProductBottomSheet sheet = openSheet("Azithromycin", 105);
        TestBackend.idleUntil(() -> sheet.currentProduct != null);

        sheet.binding.btnWishlist.performClick();
        TestBackend.idleUntil(() -> sheet.currentProduct.getInWishlist());
        assertEquals(count + 1, Helpers.wishlistCount);
        synchronized (backend.server.state) {
            assertTrue(account().wishlist.containsKey(105));
        }

        ProductInfoActivity page = openPage("105");
        // The page loads the same product already marked as wished for.
        assertTrue(page.product.getInWishlist());
        page.wishListLayout.performClick();
        // Tapping the heart on the page removes it, and the count drops back to the value taken at
        // the start.
        TestBackend.idleUntil(() -> !page.product.getInWishlist());

        assertEquals("Removed from wishlist.", ShadowToast.getTextOfLatestToast());
        assertEquals(count, Helpers.wishlistCount);
        synchronized (backend.server.state) {
            assertFalse(account().wishlist.containsKey(105));
        }
    }
}
