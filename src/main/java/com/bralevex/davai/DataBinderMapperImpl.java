/*
 * Maps Android layout resources to data binding classes: given an inflated root view and its
 * layout resource id, it checks the root's tag and builds the matching binding. The lookup runs in
 * two stages. layoutIdLookup turns a resource id into a local index from 1 to 46, and a switch on
 * that index checks the tag string and picks the binding class. getLayoutId runs the other way,
 * from a tag string back to a resource id, through InnerLayoutIdLookup, while convertBrIdToString
 * turns a numeric variable id into its name through InnerBrLookup. Each table and the switch are
 * separate static data, so a layout must be entered consistently in all of them.
 */
package com.bralevex.davai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.databinding.AddToCartBinding;
import com.bralevex.davai.databinding.AddressItemBinding;
import com.bralevex.davai.databinding.CartBinding2;
import com.bralevex.davai.databinding.CartBinding3;
import com.bralevex.davai.databinding.CartDetailsBinding;
import com.bralevex.davai.databinding.CartItemBinding;
import com.bralevex.davai.databinding.CartReviewBinding;
import com.bralevex.davai.databinding.CartReviewBinding2;
import com.bralevex.davai.databinding.CartReviewItemBinding;
import com.bralevex.davai.databinding.CartTotalBinding;
import com.bralevex.davai.databinding.ClubAiTransactionBinding;
import com.bralevex.davai.databinding.ClubStatusBindingImpl;
import com.bralevex.davai.databinding.ComplaintBinding;
import com.bralevex.davai.databinding.ComplaintTicketBinding;
import com.bralevex.davai.databinding.ContactFormBinding;
import com.bralevex.davai.databinding.DashboardBinding;
import com.bralevex.davai.databinding.ImageInfoBinding;
import com.bralevex.davai.databinding.KycFormBinding;
import com.bralevex.davai.databinding.KycStatusBinding;
import com.bralevex.davai.databinding.KycUploadBinding;
import com.bralevex.davai.databinding.NotificationItemBinding;
import com.bralevex.davai.databinding.NotificationSettingsBindingImpl;
import com.bralevex.davai.databinding.NotificationsBinding;
import com.bralevex.davai.databinding.OrderDetailsBinding;
import com.bralevex.davai.databinding.OrderItemBinding;
import com.bralevex.davai.databinding.OrderItemBinding2;
import com.bralevex.davai.databinding.OrderItemBinding3;
import com.bralevex.davai.databinding.OrderItemDamagedBinding;
import com.bralevex.davai.databinding.OrderSummaryBinding;
import com.bralevex.davai.databinding.ProductActionsBinding;
import com.bralevex.davai.databinding.ProductCartItemBinding;
import com.bralevex.davai.databinding.ProductDetailsBinding;
import com.bralevex.davai.databinding.ProductItemBinding;
import com.bralevex.davai.databinding.ProductItemBinding2;
import com.bralevex.davai.databinding.ProductOverlayBinding;
import com.bralevex.davai.databinding.ProfileBinding;
import com.bralevex.davai.databinding.ProfileDetailsBinding;
import com.bralevex.davai.databinding.PurchaseHistoryBinding;
import com.bralevex.davai.databinding.SectionBinding;
import com.bralevex.davai.databinding.SectionHeaderBinding2;
import com.bralevex.davai.databinding.SelectableItemBinding;
import com.bralevex.davai.databinding.ShipmentStatusBinding;
import com.bralevex.davai.databinding.SingleRootBinding;
import com.bralevex.davai.databinding.CartItemBinding4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A layout is owned by this mapper only if its resource id is a key of layoutIdLookup; for any
 * other id every getDataBinder overload returns null instead of throwing. Callers reach the
 * binding classes only through this dispatch, so the class built for a layout is fixed by the
 * switch and not by the layout's name: for example, adapter_wishlist_items yields a
 * CartItemBinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the local indexes 1 to 46 used as case labels.
   * SparseIntArray.get returns 0 for a missing key, which is why 0 is never used as an index and
   * why getDataBinder tests for a value greater than 0. The capacity of 46 equals the number of
   * entries put below, so filling the table needs no growth.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(46);

  static {
    // Each index written here must equal the case label that handles the same layout in
    // getDataBinder. Adding a layout therefore takes three matching edits: an entry here, a case
    // in the switch, and a tag entry in InnerLayoutIdLookup.
    layoutIdLookup.put(R.layout.activity_product_info, 1);
    layoutIdLookup.put(R.layout.adapter_add_address, 2);
    layoutIdLookup.put(R.layout.adapter_address_list, 3);
    layoutIdLookup.put(R.layout.adapter_brands_products_updated, 4);
    layoutIdLookup.put(R.layout.adapter_cancel_return_request_items, 5);
    layoutIdLookup.put(R.layout.adapter_cart_items, 6);
    layoutIdLookup.put(R.layout.adapter_club_ai_benefits, 7);
    layoutIdLookup.put(R.layout.adapter_club_ai_reward_rates, 8);
    layoutIdLookup.put(R.layout.adapter_club_ai_transaction_content, 9);
    layoutIdLookup.put(R.layout.adapter_complaint_items, 10);
    layoutIdLookup.put(R.layout.adapter_conversation_items, 11);
    layoutIdLookup.put(R.layout.adapter_kyc_doc_list, 12);
    layoutIdLookup.put(R.layout.adapter_kyc_doc_list_profile, 13);
    layoutIdLookup.put(R.layout.adapter_my_orders, 14);
    layoutIdLookup.put(R.layout.adapter_notification_content, 15);
    layoutIdLookup.put(R.layout.adapter_notifications, 16);
    layoutIdLookup.put(R.layout.adapter_ordered_items, 17);
    layoutIdLookup.put(R.layout.adapter_product_list, 18);
    layoutIdLookup.put(R.layout.adapter_quote_items, 19);
    layoutIdLookup.put(R.layout.adapter_recommended_product_list, 20);
    layoutIdLookup.put(R.layout.adapter_return_request_items, 21);
    layoutIdLookup.put(R.layout.adapter_review_items, 22);
    layoutIdLookup.put(R.layout.adapter_savings, 23);
    layoutIdLookup.put(R.layout.adapter_search_history, 24);
    layoutIdLookup.put(R.layout.adapter_search_suggestions, 25);
    layoutIdLookup.put(R.layout.adapter_shipment_items, 26);
    layoutIdLookup.put(R.layout.adapter_shipment_pro_list, 27);
    layoutIdLookup.put(R.layout.adapter_suggested_products_updated, 28);
    layoutIdLookup.put(R.layout.adapter_wishlist_items, 29);
    layoutIdLookup.put(R.layout.adpter_shipment_list, 30);
    layoutIdLookup.put(R.layout.bottom_sheet_quote, 31);
    layoutIdLookup.put(R.layout.edit_profile_screen, 32);
    layoutIdLookup.put(R.layout.feedback_form, 33);
    layoutIdLookup.put(R.layout.fragment_account_screen, 34);
    layoutIdLookup.put(R.layout.fragment_cart_screen, 35);
    layoutIdLookup.put(R.layout.fragment_notification_settings_screen, 36);
    layoutIdLookup.put(R.layout.fragment_review_order_screen, 37);
    layoutIdLookup.put(R.layout.layout_product_sku, 38);
    layoutIdLookup.put(R.layout.order_details_screen, 39);
    layoutIdLookup.put(R.layout.order_items_bottom_sheet, 40);
    layoutIdLookup.put(R.layout.profile_screen_updated, 41);
    layoutIdLookup.put(R.layout.review_order_items_bottom_sheet, 42);
    layoutIdLookup.put(R.layout.review_shipment_screen, 43);
    layoutIdLookup.put(R.layout.savings_screen, 44);
    layoutIdLookup.put(R.layout.screen_club_ai_tier, 45);
    // Index 46 is the highest; a new layout would take 47 and would need its own case, since the
    // switch has no default branch.
    layoutIdLookup.put(R.layout.wishlist_screen, 46);
  }

  /**
   * Lists the other mappers to be consulted alongside this one, so that layouts it does not own
   * can still be resolved.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added: the data binding library's base-adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view in three steps: map the resource id to a local index, require a
   * non-null tag on the view, then compare that tag with the one string accepted for the index. A
   * matching tag yields a new binding built from the component and the view. A mismatch throws
   * IllegalArgumentException naming the layout and the tag received, and an unowned id returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table reads as 0 here, skips the whole block and reaches the final
    // null return.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after ownership is confirmed, so views from unowned layouts may carry
      // any tag or none.
      final Object tag = view.getTag();
      // For an owned layout, a missing tag is an error rather than a reason to return null, so the
      // caller gets an exception instead of a silent null binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked case: layoutId R.layout.adapter_savings maps to 23, and case 23 accepts only the
      // tag "layout/adapter_savings_0", returning an OrderSummaryBinding. Because the literal's
      // equals is called with the tag as argument, a tag that is not a String, or a String with
      // any other suffix, fails the match and throws.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_product_info_0".equals(tag)) {
            return new ProductDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_info is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/adapter_add_address_0".equals(tag)) {
            return new SingleRootBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_add_address is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/adapter_address_list_0".equals(tag)) {
            return new AddressItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_address_list is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/adapter_brands_products_updated_0".equals(tag)) {
            return new ProductCartItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_brands_products_updated is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/adapter_cancel_return_request_items_0".equals(tag)) {
            return new OrderItemDamagedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_cancel_return_request_items is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/adapter_cart_items_0".equals(tag)) {
            // This binding class is referred to by its fully qualified name because it is not
            // among the imports; the same is true of CartItemBindingImpl in case 21.
            return new com.bralevex.davai.databinding.CartItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_cart_items is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/adapter_club_ai_benefits_0".equals(tag)) {
            return new ImageInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_club_ai_benefits is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/adapter_club_ai_reward_rates_0".equals(tag)) {
            return new ClubStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_club_ai_reward_rates is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/adapter_club_ai_transaction_content_0".equals(tag)) {
            return new ClubAiTransactionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_club_ai_transaction_content is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/adapter_complaint_items_0".equals(tag)) {
            return new ComplaintTicketBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_complaint_items is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/adapter_conversation_items_0".equals(tag)) {
            return new ComplaintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_conversation_items is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/adapter_kyc_doc_list_0".equals(tag)) {
            return new KycUploadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_kyc_doc_list is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/adapter_kyc_doc_list_profile_0".equals(tag)) {
            return new KycStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_kyc_doc_list_profile is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/adapter_my_orders_0".equals(tag)) {
            return new OrderItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_my_orders is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/adapter_notification_content_0".equals(tag)) {
            return new NotificationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_notification_content is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/adapter_notifications_0".equals(tag)) {
            return new NotificationsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_notifications is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/adapter_ordered_items_0".equals(tag)) {
            return new OrderItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_ordered_items is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/adapter_product_list_0".equals(tag)) {
            return new ProductItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_product_list is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/adapter_quote_items_0".equals(tag)) {
            return new CartTotalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_quote_items is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/adapter_recommended_product_list_0".equals(tag)) {
            return new ProductActionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_recommended_product_list is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/adapter_return_request_items_0".equals(tag)) {
            return new com.bralevex.davai.databinding.CartItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_return_request_items is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/adapter_review_items_0".equals(tag)) {
            return new CartItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_review_items is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/adapter_savings_0".equals(tag)) {
            return new OrderSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_savings is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/adapter_search_history_0".equals(tag)) {
            return new ProductItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_search_history is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/adapter_search_suggestions_0".equals(tag)) {
            return new ProductOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_search_suggestions is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/adapter_shipment_items_0".equals(tag)) {
            return new OrderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_shipment_items is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/adapter_shipment_pro_list_0".equals(tag)) {
            return new CartReviewItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_shipment_pro_list is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/adapter_suggested_products_updated_0".equals(tag)) {
            return new AddToCartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_suggested_products_updated is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/adapter_wishlist_items_0".equals(tag)) {
            return new CartItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_wishlist_items is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/adpter_shipment_list_0".equals(tag)) {
            return new ShipmentStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adpter_shipment_list is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/bottom_sheet_quote_0".equals(tag)) {
            return new CartDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_quote is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/edit_profile_screen_0".equals(tag)) {
            return new KycFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_profile_screen is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/feedback_form_0".equals(tag)) {
            return new ContactFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_form is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_account_screen_0".equals(tag)) {
            return new DashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_screen is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_cart_screen_0".equals(tag)) {
            return new CartBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cart_screen is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/fragment_notification_settings_screen_0".equals(tag)) {
            return new NotificationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_settings_screen is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_review_order_screen_0".equals(tag)) {
            return new CartReviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_review_order_screen is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/layout_product_sku_0".equals(tag)) {
            return new SelectableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_product_sku is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/order_details_screen_0".equals(tag)) {
            return new OrderDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for order_details_screen is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/order_items_bottom_sheet_0".equals(tag)) {
            return new SectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for order_items_bottom_sheet is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/profile_screen_updated_0".equals(tag)) {
            return new ProfileDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_screen_updated is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/review_order_items_bottom_sheet_0".equals(tag)) {
            return new SectionHeaderBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for review_order_items_bottom_sheet is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/review_shipment_screen_0".equals(tag)) {
            return new CartReviewBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for review_shipment_screen is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/savings_screen_0".equals(tag)) {
            return new PurchaseHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for savings_screen is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/screen_club_ai_tier_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_club_ai_tier is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/wishlist_screen_0".equals(tag)) {
            return new CartBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for wishlist_screen is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the id, leaving the id free for
    // another mapper.
    return null;
  }

  /**
   * The overload for a layout that inflates to several root views. Null or empty input returns
   * null before any lookup, and only the first view's tag is checked. For an owned id it throws if
   * that tag is null; otherwise it falls through to null, so this overload never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, every owned id whose first view has a tag leaves this switch without
      // a result and ends at the null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * The layout id for a root tag such as "layout/adapter_savings_0", or 0 for a tag this mapper
   * does not own.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is treated the same way as an unknown tag and returns 0, which is also the value
    // layoutIdLookup uses for ids it does not own.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag not in the table, and the check on the next line avoids
    // unboxing that null. Example: "layout/adapter_savings_0" gives R.layout.adapter_savings,
    // which layoutIdLookup maps to index 23. Passing the same tag to getDataBinder with that id
    // therefore builds an OrderSummaryBinding.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The variable name for a variable id the bindings accept in setVariable, or null for an unknown
   * id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so ids outside 0 to 21 give null. Several
    // names appear under two ids: 3 and 17 both give "item", 4 and 14 both give "cartItem", and 5
    // and 20 both give "viewModel". A name alone therefore does not identify a single id.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Keeping the table in a static nested class means Java initializes it, and runs the puts below,
   * only when sKeys is first accessed, which here happens only in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 22 matches the ids 0 through 21 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // Id 0 maps to "_all"; the remaining ids 1 to 21 each map to one variable name.
      sKeys.put(0, "_all");
      sKeys.put(1, "user");
      sKeys.put(2, "userSession");
      sKeys.put(3, "item");
      sKeys.put(4, "cartItem");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "kycHandler");
      sKeys.put(7, "orderItem");
      sKeys.put(8, "notification");
      sKeys.put(9, "settings");
      sKeys.put(10, "orderDetail");
      sKeys.put(11, "order");
      sKeys.put(12, "product");
      sKeys.put(13, "profile");
      sKeys.put(14, "cartItem");
      sKeys.put(15, "handler");
      sKeys.put(16, "clubInfo");
      sKeys.put(17, "item");
      sKeys.put(18, "shipment");
      sKeys.put(19, "stats");
      sKeys.put(20, "viewModel");
      sKeys.put(21, "model");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder: each key is the exact string that one case
   * accepts, and each value is the resource id that layoutIdLookup maps to that case's index. If a
   * key here differed from the string in its case, getLayoutId would give a layout id whose own
   * tag getDataBinder then rejects. Like InnerBrLookup, this table is filled on first access, from
   * getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * In the standard HashMap, a requested capacity of 46 rounds up to 64 buckets, with a resize
     * threshold of 48 at the default load factor of 0.75. The 46 entries put below therefore fit
     * without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      sKeys.put("layout/activity_product_info_0", R.layout.activity_product_info);
      sKeys.put("layout/adapter_add_address_0", R.layout.adapter_add_address);
      sKeys.put("layout/adapter_address_list_0", R.layout.adapter_address_list);
      sKeys.put("layout/adapter_brands_products_updated_0", R.layout.adapter_brands_products_updated);
      sKeys.put("layout/adapter_cancel_return_request_items_0", R.layout.adapter_cancel_return_request_items);
      sKeys.put("layout/adapter_cart_items_0", R.layout.adapter_cart_items);
      sKeys.put("layout/adapter_club_ai_benefits_0", R.layout.adapter_club_ai_benefits);
      sKeys.put("layout/adapter_club_ai_reward_rates_0", R.layout.adapter_club_ai_reward_rates);
      sKeys.put("layout/adapter_club_ai_transaction_content_0", R.layout.adapter_club_ai_transaction_content);
      sKeys.put("layout/adapter_complaint_items_0", R.layout.adapter_complaint_items);
      sKeys.put("layout/adapter_conversation_items_0", R.layout.adapter_conversation_items);
      sKeys.put("layout/adapter_kyc_doc_list_0", R.layout.adapter_kyc_doc_list);
      sKeys.put("layout/adapter_kyc_doc_list_profile_0", R.layout.adapter_kyc_doc_list_profile);
      sKeys.put("layout/adapter_my_orders_0", R.layout.adapter_my_orders);
      sKeys.put("layout/adapter_notification_content_0", R.layout.adapter_notification_content);
      sKeys.put("layout/adapter_notifications_0", R.layout.adapter_notifications);
      sKeys.put("layout/adapter_ordered_items_0", R.layout.adapter_ordered_items);
      sKeys.put("layout/adapter_product_list_0", R.layout.adapter_product_list);
      sKeys.put("layout/adapter_quote_items_0", R.layout.adapter_quote_items);
      sKeys.put("layout/adapter_recommended_product_list_0", R.layout.adapter_recommended_product_list);
      sKeys.put("layout/adapter_return_request_items_0", R.layout.adapter_return_request_items);
      sKeys.put("layout/adapter_review_items_0", R.layout.adapter_review_items);
      sKeys.put("layout/adapter_savings_0", R.layout.adapter_savings);
      sKeys.put("layout/adapter_search_history_0", R.layout.adapter_search_history);
      sKeys.put("layout/adapter_search_suggestions_0", R.layout.adapter_search_suggestions);
      sKeys.put("layout/adapter_shipment_items_0", R.layout.adapter_shipment_items);
      sKeys.put("layout/adapter_shipment_pro_list_0", R.layout.adapter_shipment_pro_list);
      sKeys.put("layout/adapter_suggested_products_updated_0", R.layout.adapter_suggested_products_updated);
      sKeys.put("layout/adapter_wishlist_items_0", R.layout.adapter_wishlist_items);
      sKeys.put("layout/adpter_shipment_list_0", R.layout.adpter_shipment_list);
      sKeys.put("layout/bottom_sheet_quote_0", R.layout.bottom_sheet_quote);
      sKeys.put("layout/edit_profile_screen_0", R.layout.edit_profile_screen);
      sKeys.put("layout/feedback_form_0", R.layout.feedback_form);
      sKeys.put("layout/fragment_account_screen_0", R.layout.fragment_account_screen);
      sKeys.put("layout/fragment_cart_screen_0", R.layout.fragment_cart_screen);
      sKeys.put("layout/fragment_notification_settings_screen_0", R.layout.fragment_notification_settings_screen);
      sKeys.put("layout/fragment_review_order_screen_0", R.layout.fragment_review_order_screen);
      sKeys.put("layout/layout_product_sku_0", R.layout.layout_product_sku);
      sKeys.put("layout/order_details_screen_0", R.layout.order_details_screen);
      sKeys.put("layout/order_items_bottom_sheet_0", R.layout.order_items_bottom_sheet);
      sKeys.put("layout/profile_screen_updated_0", R.layout.profile_screen_updated);
      sKeys.put("layout/review_order_items_bottom_sheet_0", R.layout.review_order_items_bottom_sheet);
      sKeys.put("layout/review_shipment_screen_0", R.layout.review_shipment_screen);
      sKeys.put("layout/savings_screen_0", R.layout.savings_screen);
      sKeys.put("layout/screen_club_ai_tier_0", R.layout.screen_club_ai_tier);
      sKeys.put("layout/wishlist_screen_0", R.layout.wishlist_screen);
    }
  }
}
