/*
 * Fragment that shows the user's wishlist: it loads the list from the server, removes items, and
 * keeps counts and other screens in step. It owns wishlistItems, the list the WishlistAdapter was
 * built on, so every change to that list here is followed by the matching adapter notify call. Row
 * listeners reach back into this screen by casting the adapter's listener fields; deletions, cart
 * additions and the product sheet's sheetOpen flag arrive that way. Network calls go through
 * Helpers.api with Retrofit callbacks, and both loadWishlist and removeItem show the rotating
 * progress icon while the call runs and clear it first on response or failure.
 */
package com.bralevex.davai.wishlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.segment.analytics.Properties;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.account.MyAccountActivity;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.api.models.wishlist.WishlistItemRequest;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;
import com.bralevex.davai.api.models.wishlist.WishlistResponse;
import com.bralevex.davai.api.models.wishlist.WishlistResponse.WishlistItem;
import com.bralevex.davai.databinding.OrderDetailsLayoutBinding;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.search.ProductBottomSheet;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishlistScreen extends BaseFragment implements WishlistAdapter.CartChangeListener, WishlistAdapter.WishlistChangeListener, WishlistAdapter.ItemActionListener, ProductBottomSheet.WishListListener, ProductBottomSheet.CartListener, ProductBottomSheet.DismissListener {
   public static final int DEFAULT_INDEX = 0;
   public OrderDetailsLayoutBinding binding;
   /**
    * Set by ProductSheetListener when it opens the product sheet and cleared in onDismiss; while
    * it is true, further taps open no sheet.
    */
   public boolean sheetOpen = false;
   public WishlistAdapter adapter;
   /**
    * Backing list shared with the adapter. This class clears, refills and removes from it in place
    * rather than reassigning it, so the adapter keeps seeing the same list.
    */
   public List<WishlistItem> wishlistItems = new ArrayList<>();
   /**
    * Loaded in onViewCreated and null before then, so the progress calls rely on the view having
    * been created.
    */
   public Animation progressAnimation;
   public AnalyticsTracker analytics = new AnalyticsTracker();
   /**
    * Saved under the screens preference after a successful load; removeItem and loadWishlist read
    * that preference back as the screen property of their analytics events.
    */
   public String title = "Wishlist";

   /**
    * Both this and onWishListChanged ignore their arguments. They broadcast cart_clear_receiver
    * with isCartCleared set and then reload the whole list from the server instead of patching
    * wishlistItems locally.
    */
   @Override
   public void onCartChanged(Product product, boolean z) {
      Intent intent = new Intent("cart_clear_receiver");
      intent.putExtra("isCartCleared", true);
      LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
      loadWishlist();
   }

   @Override
   public void onWishListChanged(Product product, boolean z) {
      Intent intent = new Intent("cart_clear_receiver");
      intent.putExtra("isCartCleared", true);
      LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
      loadWishlist();
   }

   /**
    * Deletes one product from the server wishlist, matched by product id rather than wishlist item
    * id. On success it removes the matching row locally, updates the count label and the shared
    * counter, and records an analytics event. addToCart picks the outcome: true records a
    * move-to-cart event, toasts Product added to cart. and broadcasts cart_clear_receiver; false
    * records a removal and toasts Product removed.
    */
   public final void removeItem(final WishlistItem wishlistItem, final boolean addToCart) {
      binding.actionLayout.setVisibility(View.VISIBLE);
      binding.rightIcon.setAnimation(progressAnimation);
      WishlistItemRequest wishlistItemRequest = new WishlistItemRequest();
      wishlistItemRequest.productId = wishlistItem.getProduct().getId();
      com.bralevex.davai.util.Helpers.api(getActivity()).removeFromWishlist(wishlistItemRequest).enqueue(new Callback<WishlistMessageResponse>() {
         @Override
         public void onResponse(@NonNull Call<WishlistMessageResponse> call, @NonNull Response<WishlistMessageResponse> response) {
            binding.rightIcon.clearAnimation();
            binding.actionLayout.setVisibility(View.GONE);
            // An unsuccessful response, or a successful one whose success flag is false, leaves
            // the list untouched and shows no message.
            if (response.isSuccessful() && response.body().getSuccess()) {
               Product product = wishlistItem.getProduct();
               // Rows are matched by product id rather than by the tapped position, and only the
               // first match is removed. The range change notice then re-binds the remaining rows.
               for (int i = 0; i < wishlistItems.size(); i++) {
                  if (product.getId() == wishlistItems.get(i).getProduct().getId()) {
                     wishlistItems.remove(i);
                     adapter.notifyItemRemoved(i);
                     adapter.notifyItemRangeChanged(0, wishlistItems.size());
                     break;
                  }
               }
               // When the last item is removed, the recycler view is hidden and the empty-state
               // content layout is shown.
               if (wishlistItems.size() == 0) {
                  binding.contentLayout.setVisibility(View.VISIBLE);
                  binding.itemList.setVisibility(View.GONE);
               }
               updateItemCount();
               // The shared counter is decremented here, and WishListCountReceiver is broadcast so
               // that receivers elsewhere can refresh the count they show.
               com.bralevex.davai.util.Helpers.wishlistCount--;
               Intent intent = new Intent("WishListCountReceiver");
               LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

               String screenName = DavaiApplication.preferences.getString("screens", "");
               Properties properties = new Properties();
               try {
                  properties.put(analytics.screenKey, screenName);
                  properties.put(analytics.productIdKey, Integer.valueOf(product.getId()));
                  properties.put(analytics.genericNameKey, product.getGenericName());
                  properties.put(analytics.nameKey, product.getName());
                  properties.put(analytics.priceKey, product.getPrice());
                  properties.put(analytics.mrpKey, product.getMrp());
                  properties.put(analytics.categoryKey, product.getCategory().getName());
                  properties.put(analytics.manufacturerKey, product.getManufacturer());
                  properties.put(analytics.brandKey, product.getBrand());
                  properties.put(analytics.qtyIncrementKey, Integer.valueOf(product.getQtyIncrement()));
                  properties.put(analytics.discountKey, product.getDiscount());
                  // quantityKey carries the quantity increment, the same value sent under
                  // qtyIncrementKey.
                  properties.put(analytics.quantityKey, Integer.valueOf(product.getQtyIncrement()));
                  properties.put(analytics.packSizeKey, product.getPackSize());
                  properties.put(analytics.skuKey, product.getSku());
                  properties.put(analytics.compositionKey, product.getComposition());
                  // A null category or stock status throws inside this try, so the event is
                  // skipped but the removal flow continues.
                  String stockStatus = product.getStockStatus().booleanValue() ? "Stock Available" : "Out of stock";
                  properties.put(analytics.stockStatusKey, stockStatus);
                  String event = addToCart ? analytics.movedToCartEvent : analytics.removedFromWishlistEvent;
                  DavaiApplication.analytics.track(event, properties, analytics.options);
               } catch (Exception e) {
                  // analytics failures must not interrupt the removal flow
               }

               if (addToCart) {
                  Toast.makeText(getActivity(), "Product added to cart.", Toast.LENGTH_SHORT).show();

                  Intent intent2 = new Intent("cart_clear_receiver");
                  intent2.putExtra("isCartCleared", true);
                  LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent2);
               } else {
                  Toast.makeText(getActivity(), "Product removed.", Toast.LENGTH_SHORT).show();
               }
            }
         }

         @Override
         public void onFailure(@NonNull Call<WishlistMessageResponse> call, Throwable th) {
            binding.rightIcon.clearAnimation();
            binding.actionLayout.setVisibility(View.GONE);
            if (th instanceof NoConnectivityException) {
               com.bralevex.davai.util.Snippets.toastMessage(th, getActivity(), 0);
            } else if (th instanceof APIException) {
               com.bralevex.davai.util.Snippets.toastMessage(th, getActivity(), 0);
            }
         }
      });
   }

   /**
    * Fetches the whole wishlist and replaces wishlistItems with it; while the call runs, the info
    * and list views are hidden and the progress icon shows. There are four outcomes. An HTTP error
    * shows Oops with the server's message, or a generic message if the error body does not parse.
    * A body with a true success flag reports analytics, then shows the list or the empty layout. A
    * false flag changes nothing further. A transport failure shows a message chosen by the
    * exception type.
    */
   public final void loadWishlist() {
      binding.infoLayout.setVisibility(View.GONE);
      binding.itemList.setVisibility(View.GONE);
      binding.actionLayout.setVisibility(View.VISIBLE);
      binding.rightIcon.setAnimation(progressAnimation);
      com.bralevex.davai.util.Helpers.api(getActivity()).getWishlist().enqueue(new Callback<WishlistResponse>() {
         @Override
         public void onResponse(@NonNull Call<WishlistResponse> call, @NonNull Response<WishlistResponse> response) {
            binding.rightIcon.clearAnimation();
            binding.actionLayout.setVisibility(View.GONE);
            if (!response.isSuccessful()) {
               // The error body is parsed with Gson as an ApiError; if parsing fails, the generic
               // message is shown instead.
               if (response.errorBody() != null) {
                  ApiError apiError;
                  try {
                     apiError = (ApiError) new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                  } catch (JsonParseException e) {
                     apiError = null;
                  }
                  binding.infoLayout.setVisibility(View.VISIBLE);
                  binding.subtitleText.setText("Oops");
                  binding.quantityText.setText(apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.");
                  return;
               }
               binding.infoLayout.setVisibility(View.VISIBLE);
               binding.subtitleText.setText("Oops");
               binding.quantityText.setText("Something went wrong. Please try again.");
            } else if (response.body().getSuccess()) {
               String screenName = DavaiApplication.preferences.getString("screens", "");
               List<WishlistItem> items = response.body().getContent();
               Properties properties = new Properties();
               // only the first six items are reported
               int reportedCount = 6;
               // For example, 4 items report all 4 while 10 items report only 6; the count
               // property still carries the full size.
               if (items.size() <= 6) {
                  reportedCount = items.size();
               }
               ArrayList<HashMap<String, Object>> products = new ArrayList<>();
               int position = 0;
               while (position < reportedCount) {
                  Product product = items.get(position).getProduct();
                  HashMap<String, Object> map = new HashMap<>();
                  map.put(analytics.productIdKey, product.getId());
                  map.put(analytics.skuKey, product.getSku());
                  map.put(analytics.brandKey, product.getBrand());
                  // Category is optional here: when it is absent, its key is left out of the map.
                  if (product.getCategory() != null) {
                     map.put(analytics.categoryKey, product.getCategory().getName());
                  }
                  map.put(analytics.priceKey, product.getPrice());
                  map.put(analytics.discountKey, product.getDiscount());
                  map.put(analytics.manufacturerKey, product.getManufacturer());
                  map.put(analytics.nameKey, product.getName());
                  map.put(analytics.genericNameKey, product.getGenericName());
                  map.put(analytics.mrpKey, product.getMrp());
                  // position is incremented before it is stored, so reported positions start at 1,
                  // and the same increment advances the loop.
                  String positionKey = analytics.positionKey;
                  position++;
                  map.put(positionKey, position);
                  map.put(analytics.packSizeKey, product.getPackSize());
                  map.put(analytics.qtyIncrementKey, product.getQtyIncrement());
                  map.put(analytics.quantityKey, product.getQtyIncrement());
                  map.put(analytics.compositionKey, product.getComposition());
                  products.add(map);
               }
               properties.put(analytics.productsKey, products);
               properties.put(analytics.screenKey, screenName);
               properties.put(analytics.countKey, Integer.valueOf(items.size()));
               DavaiApplication.analytics.track(analytics.wishlistViewedEvent, properties, null);
               // An empty wishlist clears the local items and shows the content layout instead of
               // the list. A non-empty one refills wishlistItems in place and notifies the adapter
               // of a full data change.
               if (response.body().getContent().size() == 0) {
                  binding.itemList.setVisibility(View.GONE);
                  binding.contentLayout.setVisibility(View.VISIBLE);
                  wishlistItems.clear();
                  updateItemCount();
               } else {
                  wishlistItems.clear();
                  wishlistItems.addAll(response.body().getContent());
                  adapter.notifyDataSetChanged();
                  binding.itemList.setVisibility(View.VISIBLE);
                  updateItemCount();
               }
               // The screens preference is overwritten only after a successful load, after the
               // analytics above has already read the previous value.
               com.bralevex.davai.util.Snippets.putString(DavaiApplication.preferences, "screens", title);
            }
         }

         @Override
         public void onFailure(@NonNull Call<WishlistResponse> call, Throwable th) {
            binding.rightIcon.clearAnimation();
            binding.actionLayout.setVisibility(View.GONE);
            binding.containerLayout.setVisibility(View.VISIBLE);
            if (th instanceof NoConnectivityException) {
               binding.infoLayout.setVisibility(View.VISIBLE);
               binding.subtitleText.setText("Connection Error");
               binding.quantityText.setText("Please check your internet connectivity and try again");
            } else if (th instanceof SocketTimeoutException) {
               binding.infoLayout.setVisibility(View.VISIBLE);
               binding.subtitleText.setText("Request Timeout");
               binding.quantityText.setText("The request has timed out. Please try again.");
            } else if (th instanceof APIException) {
               binding.infoLayout.setVisibility(View.VISIBLE);
               binding.subtitleText.setText("Oops!");
               binding.quantityText.setText("Something went wrong. Please try again.");
            }
         }
      });
   }

   @Override
   public String getScreenName() {
      return "";
   }

   @Override
   public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
      // The binding is kept in a field because every network callback and row listener reaches the
      // views through it.
      binding = OrderDetailsLayoutBinding.inflate(layoutInflater, viewGroup, false, null);
      return binding.getRoot();
   }

   /**
    * Called by the product sheet when it closes, so ProductSheetListener can open a sheet again.
    */
   @Override
   public void onDismiss() {
      sheetOpen = false;
   }

   @Override
   public void onResume() {
      super.onResume();

      // Inside HomeActivity, the account tab is marked as checked, so the bottom navigation stays
      // on the account section while this screen is shown.
      if (getActivity() instanceof HomeActivity) {
         ((HomeActivity) getActivity()).bottomNavigationView.getMenu().findItem(R.id.account_dest).setChecked(true);
      }
   }

   /**
    * Order matters here. The progress animation is loaded before loadWishlist uses it. The adapter
    * is attached after the request is enqueued, but Retrofit delivers callbacks on the main
    * thread, which this method occupies, so the response finds the adapter already set.
    */
   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
      super.onViewCreated(view, bundle);
      progressAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
      loadWishlist();
      binding.footerText.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // In MyAccountActivity the footer acts as a back button; anywhere else it navigates to
            // the search screen through the navigation graph.
            if(getActivity() instanceof MyAccountActivity) {
               Objects.requireNonNull(requireActivity()).onBackPressed();
            }else
            NavHostFragment.findNavController(WishlistScreen.this).navigate(R.id.action_global_search_screen, null, null);
         }
      });
      this.binding.leftIcon.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Objects.requireNonNull(requireActivity()).onBackPressed();
         }
      });
      // This screen is passed as all three listener arguments, and the row listeners later cast
      // those fields back to WishlistScreen.
      this.adapter = new WishlistAdapter(this.wishlistItems, getActivity(), this, this, this);
      this.binding.itemList.setAdapter(this.adapter);
      // Tapping the title reloads the list from the server.
      this.binding.titleText.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            WishlistScreen.this.loadWishlist();
         }
      });
   }

   /**
    * Writes the count label from wishlistItems: 1 gives "1 item", 3 gives "3 items", and 0 gives
    * "no items".
    */
   public final void updateItemCount() {
      int size = this.wishlistItems.size();
      if (size == 1) {
         TextView textView = this.binding.priceText;
         StringBuilder sb = new StringBuilder();
         sb.append(size);
         sb.append(" item");
         textView.setText(sb.toString());
      } else if (size > 1) {
         TextView textView2 = this.binding.priceText;
         StringBuilder sb2 = new StringBuilder();
         sb2.append(size);
         sb2.append(" items");
         textView2.setText(sb2.toString());
      } else {
         this.binding.priceText.setText("no items");
      }
   }
}
