/*
 * Toggles a product's wishlist state from its wishlist icon. The adapter's host must be a
 * SearchBrandsFragment; its loader is shown, then a request holding the product id goes to the
 * wishlist API. The product is removed if it is already listed and added otherwise. Removal
 * reports to WishlistCallback2 and addition to WishlistCallback, each given the fragment and the
 * product.
 */
package com.bralevex.davai.searchUpdated;

import android.view.View;

import com.bralevex.davai.api.WishlistApi;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.api.models.wishlist.WishlistItemRequest;

public class WishlistClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;

    public final Product product;

   public WishlistClickListener(ProductAdapter adapter, Product product) {
      this.adapter = adapter;
      this.product = product;
   }

   @Override
   public void onClick(View view) {
      SearchBrandsFragment fragment = (SearchBrandsFragment) this.adapter.host;
      if (this.product.getInWishlist()) {
         fragment.binding.ivLoader.startAnimation(fragment.rotateAnimation);
         fragment.binding.rlLoader.setVisibility(View.VISIBLE);
         WishlistItemRequest request = new WishlistItemRequest();
         request.productId = this.product.getId();
         WishlistApi.removeFromWishlist2(request, fragment.getActivity(), new WishlistCallback2(fragment, this.product));
      } else {
         fragment.binding.ivLoader.startAnimation(fragment.rotateAnimation);
         fragment.binding.rlLoader.setVisibility(View.VISIBLE);
         WishlistItemRequest request = new WishlistItemRequest();
         request.productId = this.product.getId();
         WishlistApi.addToWishlist2(request, fragment.getActivity(), new WishlistCallback(fragment, this.product));
      }
   }
}
