/*
 * Opens the product bottom sheet for a tapped product row, passing its generic name, id, main
 * image and a searchProducts caller tag in the arguments. The fragment's isDialogShowing flag
 * keeps sheets from stacking: a tap while it is true does nothing, and the flag is set once a
 * sheet is shown. The fragment is registered as the sheet's wishlist, cart and dismiss listener.
 */
package com.bralevex.davai.searchUpdated;

import android.os.Bundle;
import android.view.View;

import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.search.ProductBottomSheet;

public class ProductClickListener2 implements View.OnClickListener {
    public final ProductAdapter adapter;

    public final Product product;

   public ProductClickListener2(ProductAdapter adapter, Product product) {
      this.adapter = adapter;
      this.product = product;
   }

   @Override
   public void onClick(View view) {
      SearchBrandsFragment fragment = (SearchBrandsFragment) this.adapter.listener;
      if (!fragment.isDialogShowing) {
         ProductBottomSheet bottomSheet = new ProductBottomSheet();
         Bundle bundle = new Bundle();
         bundle.putString("genericProduct", this.product.getGenericName());
         bundle.putSerializable("prod_id", this.product.getId());
         bundle.putString("callingFrom", "searchProducts");
         bundle.putString("genericImage", this.product.getMainImage());
         bottomSheet.setArguments(bundle);
         bottomSheet.show(fragment.getChildFragmentManager(), "ProductBottomSheet");
         bottomSheet.wishListListener = fragment;
         bottomSheet.cartListener = fragment;
         bottomSheet.dismissListener = fragment;
         fragment.isDialogShowing = true;
      }
   }
}
