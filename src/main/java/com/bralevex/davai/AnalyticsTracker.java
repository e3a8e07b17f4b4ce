/*
 * Turns app actions into Segment analytics calls. Each public method gathers its arguments into a
 * Properties object under the key fields declared here, often with nested lists of per-product or
 * per-order maps built by line, productList or cartProperties, and hands it to send, which tracks
 * it through the shared client DavaiApplication.analytics. Screen views go through
 * analytics.screen and profile data through analytics.identify with Traits instead. Many methods
 * are alternate names that forward unchanged to one implementation, and an integer code picks the
 * event name. DavaiApplication.onCreate must have built the client before any method here runs,
 * since every path reads that static field.
 */
package com.bralevex.davai;

import com.bralevex.davai.api.models.cart.CartResponse2;
import com.bralevex.davai.api.models.cart.CartSummaryResponse;
import com.bralevex.davai.api.models.login.Address2;
import com.bralevex.davai.api.models.login.CustomerDetails;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.api.models.orders.OrderListResponse;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.api.models.product.SearchRequest;
import com.bralevex.davai.api.models.savings.SavingsResponse;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Event names, property keys and Segment calls shared by the screens. Screens either fill their
 * own properties under these keys or call the methods below. Every event is sent with the
 * Firebase integration on, and "last_screen" carries the screen the user came from (the
 * "screens" preference).
 */
public class AnalyticsTracker implements ScreenTracker {

    // event names
    public final String addressUpdatedEvent = "Address Updated";
    public final String cancelReturnEvent = "Return Request Cancelled";
    public final String eventCartEmptied = "Cart Emptied";
    public final String eventDashboard = "Dashboard Viewed";
    public final String eventItemRemoved = "Product Removed";
    public final String eventMovedToWishlist = "Product Moved to Wishlist";
    public final String eventRecommendationsViewed = "Recommended Products Viewed";
    public final String movedToCartEvent = "Wishlist Product Added to Cart";
    public final String numberEnteredEvent = "Mobile Number Entered";
    /**
     * Besides naming the event for screens that send it themselves, trackEvent falls back to this
     * name for every code other than 1 and 2.
     */
    public final String productViewedEvent = "Product Viewed";
    public final String profileEvent = "Profile Viewed";
    public final String refundRequestEvent = "Refund Requested";
    public final String removedFromWishlistEvent = "Product Removed from Wishlist";
    public final String replacementEvent = "Replacement Initiated";
    public final String replacementRequestEvent = "Replacement Requested";
    public final String shipmentTrackingOpenEvent = "Shipment Tracking Viewed";
    public final String submittedDocsEvent = "Submitted Documents Viewed";
    public final String wishlistViewedEvent = "Wishlist Viewed";
    /**
     * The value is an event name, not a screen title, so sending it as a screen name would log an
     * event label under screen.
     */
    public final String screenName = "Product List Viewed";

    // property keys
    public final String keyScreens = "last_screen";
    /**
     * Screens that fill their own Properties read these keys, so a changed value renames the
     * property in all events that use it, not just in the methods below.
     */
    public final String keyAvailability = "availability";
    public final String keyBrand = "brand";
    public final String keyBrandName = "brand_name";
    public final String keyCategory = "category";
    public final String keyComposition = "composition";
    public final String keyDescription = "description";
    public final String keyDiscount = "discount";
    public final String keyDiscountedPrice = "discounted_price";
    public final String keyEligible = "eligible";
    public final String keyEligiblePercentage = "eligible_percentage";
    public final String keyFormulation = "formulation";
    public final String keyGenericName = "generic_name";
    public final String keyHsnCode = "hsn_code";
    public final String keyId = "id";
    public final String keyImage = "image_url";
    public final String keyManufacturer = "manufacturer";
    public final String keyMarketer = "marketer";
    public final String keyMaxQty = "max_qty";
    public final String keyMrp = "mrp";
    public final String keyName = "name";
    public final String keyOriginalPrice = "original_price";
    public final String keyPackForm = "pack_form";
    public final String keyPackSize = "pack_size";
    public final String keyPackType = "pack_type";
    public final String keyPosition = "position";
    public final String keyPrice = "price";
    public final String keyProductCode = "product_code";
    public final String keyProductCount = "product_count";
    public final String keyProductId = "product_id";
    public final String keyProductName = "product_name";
    public final String keyProducts = "products";
    public final String keyQtyIncrement = "qty_increment";
    public final String keyQuantity = "quantity";
    public final String keySchedule = "schedule";
    public final String keySellingPrice = "selling_price";
    public final String keySku = "sku";
    public final String keyStock = "stock";
    public final String keyStockStatus = "stock_status";
    public final String keyStrength = "strength";
    public final String keySubCategory = "sub_category";
    public final String keyTaxRate = "tax_rate";
    public final String keyTotal = "total";
    public final String keyUnit = "unit";
    public final String keyVariant = "variant";
    public final String businessNameKey = "business_name";
    public final String cityKey = "city";
    public final String commentsKey = "comments";
    public final String docNameKey = "doc_name";
    public final String docRequirementKey = "doc_requirement";
    public final String docStatusKey = "doc_status";
    public final String docTypeKey = "doc_type";
    public final String documentsKey = "documents";
    public final String emailKey = "email";
    public final String mobileKey = "mobile";
    public final String orderIdKey = "order_id";
    public final String orderNumberKey = "order_number";
    public final String phoneProperty = "phone";
    public final String pincodeProperty = "pincode";
    public final String propBusinessInfo = "business_info";
    public final String propLiveOrders = "live_orders";
    public final String propTotalOrders = "total_orders";
    public final String propTotalSavings = "total_savings";
    public final String propWishlistItems = "wishlist_items";
    public final String reasonKey = "reason";
    public final String returnIdKey = "return_id";
    public final String returnTypeKey = "return_type";
    public final String shipmentIdKey = "shipment_id";
    public final String stateProperty = "state";
    public final String statusKey = "status";
    public final String stepCompletionDateKey = "completion_date";
    public final String stepDoneKey = "done";
    public final String stepEstimatedDateKey = "estimated_date";
    public final String stepIsCurrentKey = "is_current";
    public final String stepLabelKey = "label";
    public final String stepsKey = "steps";
    public final String userIdKey = "user_id";
    // keys only the methods below send
    public final String keyListType = "list_type";
    /**
     * Apart from keyCategory, keyDiscount, keyQuantity and the others the methods below share with
     * the screens, these keys are written only by this class, so changing one here changes every
     * event that carries it.
     */
    public final String keyButtonText = "button_text";
    public final String keySource = "source";
    public final String keyStep = "step";
    public final String keyShippingMethod = "shipping_method";
    public final String keyPaymentMethod = "payment_method";
    public final String keyCartId = "cart_id";
    public final String keySubTotal = "sub_total";
    public final String keyTax = "tax";
    public final String keyShipping = "shipping";
    public final String keyFilters = "filters";
    public final String keySort = "sort";
    public final String keyQuery = "query";
    public final String keyRating = "rating";
    public final String keyOrders = "orders";
    public final String keyOrderCount = "order_count";
    public final String keyOrderValue = "order_value";
    public final String keyOrderDate = "order_date";
    public final String keyTotalItems = "total_items";
    public final String keyTitle = "title";
    public final String keyMessage = "message";
    public final String keyTotalCount = "total_count";
    public final String keyUnreadCount = "unread_count";
    public final String keyChannel = "channel";
    public final String keyEnabled = "enabled";
    public final String keyTransactions = "transactions";
    public final String keySavings = "savings";
    public final String keyRedeemed = "redeemed";
    public final String keyField = "field";
    public final String keyValue = "value";
    public final String keyBusinessType = "business_type";
    public final String keyKycStatus = "kyc_status";
    public final String keyClubPoints = "club_points";

    // the same keys under the other names the screens use
    public final String keyScreen = keyScreens;
    public final String keyScreenName = keyScreens;
    public final String screenKey = keyScreens;
    public final String screenNameKey = keyScreens;
    public final String screenProperty = keyScreens;
    public final String screensKey = keyScreens;
    public final String propScreens = keyScreens;
    public final String brandKey = keyBrand;
    public final String categoryKey = keyCategory;
    public final String compositionKey = keyComposition;
    public final String discountKey = keyDiscount;
    public final String genericNameKey = keyGenericName;
    public final String manufacturerKey = keyManufacturer;
    public final String mrpKey = keyMrp;
    public final String nameKey = keyName;
    public final String nameProperty = keyName;
    public final String packSizeKey = keyPackSize;
    public final String positionKey = keyPosition;
    public final String priceKey = keyPrice;
    public final String productIdKey = keyProductId;
    public final String productNameKey = keyProductName;
    public final String productsKey = keyProducts;
    public final String qtyIncrementKey = keyQtyIncrement;
    public final String quantityKey = keyQuantity;
    public final String skuKey = keySku;
    public final String stockStatusKey = keyStockStatus;
    /**
     * Despite its name, countKey writes "product_count", the same property trackProductsSearched
     * fills with the search total.
     */
    public final String countKey = keyProductCount;
    /**
     * cityKey is declared further up in the same class, so this alias already holds "city" when it
     * is initialized.
     */
    public final String cityProperty = cityKey;

    // Segment options with the Firebase integration on, under all three names
    public final Options options = new Options().setIntegration("Firebase", true);
    /**
     * Both names point at the same Options object rather than a copy, so a later setIntegration
     * call through any of the three names changes what send passes for every event.
     */
    public final Options trackOptions = options;
    public final Options trackingOptions = options;

    /**
     * The single track path for all events built here: it always attaches options, so the Firebase
     * integration flag travels with each event.
     */
    private void send(String event, Properties properties) {
        DavaiApplication.analytics.track(event, properties, options);
    }

    // Product events from the product sheet, the product page and the cart: 1 added to cart,
    // 2 added to the wishlist, 3 viewed. product is null for a generic with no variant chosen.
    public void trackEvent(int code, String listType, String genericName, String formulation, String strength,
                           String brand, String mrp, String quantity, String buttonText, Product product, String source) {
        // Every argument goes in as given, including nulls, so the event's property set is the
        // same for all three codes apart from the product block below.
        Properties properties = new Properties().putValue(keyListType, listType)
                .putValue(keyGenericName, genericName).putValue(keyFormulation, formulation)
                .putValue(keyStrength, strength).putValue(keyBrand, brand).putValue(keyMrp, mrp)
                .putValue(keyQuantity, quantity).putValue(keyButtonText, buttonText).putValue(keySource, source);
        // A generic with no chosen variant has no product, so the event then lacks product_id,
        // product_name and sku instead of carrying empty values.
        if (product != null) {
            properties.putValue(keyProductId, product.getId()).putValue(keyProductName, product.getName())
                    .putValue(keySku, product.getSku());
        }
        // Only 1 and 2 get their own names; 3 and any other value, for example 0, are sent as
        // "Product Viewed".
        send(code == 1 ? "Product Added" : code == 2 ? "Product Added to Wishlist" : productViewedEvent, properties);
    }

    /**
     * Forwards unchanged, so the code argument alone decides the event: a caller wanting the
     * wishlist event must still pass 2.
     */
    public void trackProductEvent(int code, String listType, String genericName, String formulation, String strength,
                                  String brand, String mrp, String quantity, String buttonText, Product product, String source) {
        trackEvent(code, listType, genericName, formulation, strength, brand, mrp, quantity, buttonText, product, source);
    }

    /**
     * The method name does not fix the event; passing 1 here sends "Product Added" exactly as
     * trackEvent would.
     */
    public void logWishlistEvent(int code, String listType, String genericName, String formulation, String strength,
                                 String brand, String mrp, String quantity, String buttonText, Product product, String source) {
        trackEvent(code, listType, genericName, formulation, strength, brand, mrp, quantity, buttonText, product, source);
    }

    // Screen views and taps, with the screen the user came from
    public void trackScreen(String lastScreen, String screen) {
        // The category is passed as null and the screen string becomes the screen name, with the
        // previous screen as its only property.
        DavaiApplication.analytics.screen(null, screen, new Properties().putValue(keyScreens, lastScreen), options);
    }

    // Numbered screens: step 1, the Club.ai profile, is the only one.
    @Override
    public void trackScreen(String lastScreen, int step) {
        // The step number is not read, so every step, not just 1, is recorded as the Club.ai
        // Profile screen.
        trackScreen(lastScreen, "Club.ai Profile");
    }

    public void trackClick(String lastScreen, String link) {
        // The event name is built from the link text, so a link "Orders" is tracked as "Orders
        // Clicked"; callers should pass the label without the suffix.
        send(link + " Clicked", new Properties().putValue(keyScreens, lastScreen));
    }

    public void trackMenuClick(String lastScreen, String eventName) {
        // Unlike trackClick, the name is sent exactly as passed, with no suffix added.
        send(eventName, new Properties().putValue(keyScreens, lastScreen));
    }

    // Cart and checkout, with the cart's totals and lines. Checkout steps: 1 shipment details
    // shown, 2 proceeding to pay, 4 order review shown.
    public void trackCartViewed(String lastScreen, CartResponse2.Cart cart) {
        // Sends the cart's full property set; with a null cart only last_screen is recorded.
        send("Cart Viewed", cartProperties(lastScreen, cart));
    }

    public void trackCheckoutStep(int step, String shippingMethod, String paymentMethod, String lastScreen, CartResponse2.Cart cart) {
        // The checkout fields are added on top of the cart properties, so a step 2 event with a
        // three-line cart carries the totals, the three product maps and step 2 together.
        send("Checkout Step Viewed", cartProperties(lastScreen, cart).putValue(keyStep, step)
                .putValue(keyShippingMethod, shippingMethod).putValue(keyPaymentMethod, paymentMethod));
    }

    public void logEvent(int step, String shippingMethod, String paymentMethod, String lastScreen, CartResponse2.Cart cart) {
        // This overload starts with an int, which tells it apart from the profile logEvent(String,
        // int, String) below; it forwards unchanged to trackCheckoutStep.
        trackCheckoutStep(step, shippingMethod, paymentMethod, lastScreen, cart);
    }

    /**
     * Builds the shared cart payload used by the cart and checkout events; the caller adds
     * step-specific keys to the returned object.
     */
    private Properties cartProperties(String lastScreen, CartResponse2.Cart cart) {
        Properties properties = new Properties().putValue(keyScreens, lastScreen);
        // A null cart stops here, so no cart_id, totals or product list are added and
        // product_count is absent rather than 0.
        if (cart == null) {
            return properties;
        }
        List<Object> products = new ArrayList<>();
        List<CartResponse2.CartItem> items = cart.getLineItems();
        // A null line-item list skips the loop, leaving an empty product list and product_count 0.
        // Each item is expected to carry a product, since its id, name and sku are read directly.
        for (int i = 0; items != null && i < items.size(); i++) {
            CartResponse2.CartItem item = items.get(i);
            // Cart lines use quantity as their fifth key, so each map holds product_id,
            // product_name, sku, price and quantity.
            products.add(line(item.getProduct().getId(), item.getProduct().getName(), item.getProduct().getSku(),
                    item.getPrice(), keyQuantity, item.getQty()));
        }
        // The cart's toBePaid amount is sent as total and its discountPrice as discount;
        // product_count is the number of maps built, so three line items give 3.
        return properties.putValue(keyCartId, cart.getId()).putValue(keySubTotal, cart.getSubTotal())
                .putValue(keyTax, cart.getTotalTax()).putValue(keyDiscount, cart.getDiscountPrice())
                .putValue(keyShipping, cart.getShippingAmount()).putValue(keyTotal, cart.getToBePaid())
                .putValue(keyProducts, products).putValue(keyProductCount, products.size());
    }

    // Quote events: 1 requested, 2 confirmed, 3 requested again, 4 expired, 5 cart left.
    // quote is null when the cart is left before a quote was given.
    public void trackQuote(int code, String lastScreen, CartSummaryResponse.CartInfo quote) {
        // The quote payload mirrors cartProperties but reads CartSummaryResponse types, so a
        // change to the cart event keys usually needs the same change here.
        Properties properties = new Properties().putValue(keyScreens, lastScreen);
        // A cart left before any quote was given arrives as null and is sent with last_screen
        // only.
        if (quote != null) {
            List<Object> products = new ArrayList<>();
            List<CartSummaryResponse.CartItemInfo> items = quote.getLineItems();
            for (int i = 0; items != null && i < items.size(); i++) {
                CartSummaryResponse.CartItemInfo item = items.get(i);
                products.add(line(item.getProduct().getId(), item.getProduct().getName(), item.getProduct().getSku(),
                        item.getPrice(), keyQuantity, item.getQty()));
            }
            properties.putValue(keyCartId, quote.getId()).putValue(keySubTotal, quote.getSubTotal())
                    .putValue(keyTax, quote.getTotalTax()).putValue(keyDiscount, quote.getDiscountPrice())
                    .putValue(keyShipping, quote.getShippingAmount()).putValue(keyTotal, quote.getToBePaid())
                    .putValue(keyProducts, products).putValue(keyProductCount, products.size());
        }
        // Codes 1 to 4 each have a name; 5, and any other value such as 0 or 9, falls through to
        // "Cart Exited".
        send(code == 1 ? "Quote Requested" : code == 2 ? "Quote Confirmed" : code == 3 ? "Quote Requested Again"
                : code == 4 ? "Quote Expired" : "Cart Exited", properties);
    }

    /**
     * Forwards unchanged; the code still chooses between the quote events and "Cart Exited".
     */
    public void trackCartEvent(int code, String lastScreen, CartSummaryResponse.CartInfo quote) {
        trackQuote(code, lastScreen, quote);
    }

    /**
     * Each product map gets four fixed keys plus one chosen by the caller: quantity for cart and
     * quote lines, position for product lists. A fresh map is made per call, so the maps in a list
     * are independent.
     */
    private HashMap<String, Object> line(Object id, String name, String sku, Object price, String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(keyProductId, id);
        map.put(keyProductName, name);
        map.put(keySku, sku);
        map.put(keyPrice, price);
        map.put(key, value);
        return map;
    }

    // Product lists: 1 filtered, 2 sorted; and searches with their result count
    public void trackProductListUpdated(int code, String lastScreen, List<SearchRequest.SearchFilter> filters,
                                        String sort, List<Product> products) {
        // Filters are grouped by key; if two filters share a key, the later one's values replace
        // the earlier ones. The list must not be null, since the for-each reads it directly.
        HashMap<String, Object> selected = new HashMap<>();
        for (SearchRequest.SearchFilter filter : filters) {
            selected.put(filter.key, filter.values);
        }
        // Code 1 sends "Product List Filtered"; any other value, not only 2, sends "Product List
        // Sorted", and both carry the filters, the sort and the listed products.
        send(code == 1 ? "Product List Filtered" : "Product List Sorted", new Properties().putValue(keyScreens, lastScreen)
                .putValue(keyFilters, selected).putValue(keySort, sort).putValue(keyProducts, productList(products)));
    }

    public void trackProductsSearched(String query, int total, String sort, List<Product> products, String lastScreen) {
        // product_count takes the total passed in, not the size of products, so a page of 20
        // results out of 120 reports 120 while the list holds 20 maps.
        send("Products Searched", new Properties().putValue(keyQuery, query).putValue(keyProductCount, total)
                .putValue(keySort, sort).putValue(keyProducts, productList(products)).putValue(keyScreens, lastScreen));
    }

    /**
     * Builds the product maps for list and search events; a null list gives an empty one.
     */
    private List<Object> productList(List<Product> products) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; products != null && i < products.size(); i++) {
            Product product = products.get(i);
            // Positions are 1-based, so the third product gets position 3, and its price is its
            // MRP rather than a selling price.
            list.add(line(product.getId(), product.getName(), product.getSku(), product.getMrp(), keyPosition, i + 1));
        }
        return list;
    }

    // Addresses saved: 2 an address updated, 3 a new address added
    public void trackAddressSaved(String lastScreen, Address2 address, int code) {
        // Code 2 sends "Address Updated"; 3 and every other value send "Address Added". The
        // address must be non-null, as its fields are read without a check.
        send(code == 2 ? addressUpdatedEvent : "Address Added", new Properties().putValue(nameProperty, address.getName())
                .putValue(phoneProperty, address.getPhone()).putValue(pincodeProperty, address.getPincode())
                .putValue(cityProperty, address.getCity()).putValue(stateProperty, address.getState())
                .putValue(screenProperty, lastScreen));
    }

    // Order feedback: 1 submitted, 2 the rating prompt shown
    public void trackFeedback(String lastScreen, float rating, String comments, int code, String orderId) {
        // Code 1 sends "Order Feedback Submitted"; any other value sends "Rating Prompt Viewed"
        // with the same four properties, so a prompt event still carries the rating and comments
        // passed in.
        send(code == 1 ? "Order Feedback Submitted" : "Rating Prompt Viewed", new Properties().putValue(keyScreens, lastScreen)
                .putValue(keyRating, rating).putValue(commentsKey, comments).putValue(orderIdKey, orderId));
    }

    /**
     * Forwards unchanged; the code argument, not this method's name, decides the event.
     */
    public void logFeedback(String lastScreen, float rating, String comments, int code, String orderId) {
        trackFeedback(lastScreen, rating, comments, code, orderId);
    }

    /**
     * Forwards unchanged, so passing code 1 here still sends "Order Feedback Submitted".
     */
    public void trackRatingPrompt(String lastScreen, float rating, String comments, int code, String orderId) {
        trackFeedback(lastScreen, rating, comments, code, orderId);
    }

    // Orders: the invoice download (the screen sends code 4), a refund or replacement started,
    // a tab of the order list and a loaded page of it
    public void trackInvoiceDownload(String lastScreen, int code) {
        // The code is not read, so every call sends the same "Invoice Downloaded" event with only
        // the previous screen.
        send("Invoice Downloaded", new Properties().putValue(keyScreens, lastScreen));
    }

    public void trackReturnRequest(String lastScreen, String returnType, String orderId) {
        // Refunds and replacements share this one event and differ only by the return_type value.
        send("Return Initiated", new Properties().putValue(keyScreens, lastScreen)
                .putValue(returnTypeKey, returnType).putValue(orderIdKey, orderId));
    }

    /**
     * The count and value are boxed types and are put in as given, including null.
     */
    public void trackOrdersTabViewed(String tab, Integer count, String lastScreen, Number value) {
        send("Orders Tab Viewed", new Properties().putValue(statusKey, tab).putValue(keyOrderCount, count)
                .putValue(keyScreens, lastScreen).putValue(keyOrderValue, value));
    }

    /**
     * Each order becomes a map of order number, status, date, item count and grand total under
     * total; a null list sends an empty orders list. order_count takes the total passed in, not
     * the page size.
     */
    public void logOrderList(String status, int total, String lastScreen, List<OrderListResponse.OrderSummary> orders) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; orders != null && i < orders.size(); i++) {
            OrderListResponse.OrderSummary order = orders.get(i);
            HashMap<String, Object> map = new HashMap<>();
            map.put(orderNumberKey, order.getOrderNumber());
            map.put(statusKey, order.getStatus());
            map.put(keyOrderDate, order.getOrderDate());
            map.put(keyTotalItems, order.getTotalItems());
            map.put(keyTotal, order.getGrandTotal());
            list.add(map);
        }
        send("Order List Viewed", new Properties().putValue(statusKey, status).putValue(keyOrderCount, total)
                .putValue(keyScreens, lastScreen).putValue(keyOrders, list));
    }

    // Notifications: a notification tapped in the list (code 3) and a channel switched on or off.
    // The screens pass the "screens" preference first.
    public void trackNotificationEvent(String lastScreen, int total, int unread, String title, String message, int code) {
        // The code is not read, so every call is recorded as "Notification Clicked" whatever code
        // the screen passes.
        send("Notification Clicked", new Properties().putValue(keyScreens, lastScreen).putValue(keyTotalCount, total)
                .putValue(keyUnreadCount, unread).putValue(keyTitle, title).putValue(keyMessage, message));
    }

    public void trackSettingChange(String lastScreen, String channel, boolean enabled, String category) {
        // The category goes under the same "category" key that product events use.
        send("Notification Settings Updated", new Properties().putValue(keyScreens, lastScreen)
                .putValue(keyChannel, channel).putValue(keyEnabled, enabled).putValue(keyCategory, category));
    }

    // Savings page with its rows and the business's total savings
    public void trackSavings(String lastScreen, List<SavingsResponse.SavingsTransaction> records, UserProfile profile) {
        // The records list must not be null, since the for-each reads it directly; an empty list
        // sends an empty transactions array.
        List<Object> list = new ArrayList<>();
        for (SavingsResponse.SavingsTransaction record : records) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(orderNumberKey, record.getOrderNumber());
            map.put(keyOrderDate, record.getOrderDate());
            map.put(keySavings, record.getSavings());
            map.put(keyRedeemed, record.getRedeemed());
            list.add(map);
        }
        Properties properties = new Properties().putValue(keyScreens, lastScreen).putValue(keyTransactions, list);
        // total_savings is added only when both the profile and its business are present;
        // otherwise the event carries just the screen and the rows.
        if (profile != null && profile.getBusiness() != null) {
            properties.putValue(propTotalSavings, profile.getBusiness().getTotalSavings());
        }
        send("Savings Viewed", properties);
    }

    // Profile edits: 1 business name, 3 profile picture, 4 PAN; value is what was sent
    public void logEvent(String lastScreen, int code, String value) {
        // Code 1 names the field business_name and 4 names it pan_number; 3 and any other value
        // fall through to profile_pic, and value is sent unchanged.
        send("Profile Updated", new Properties().putValue(keyScreens, lastScreen)
                .putValue(keyField, code == 1 ? businessNameKey : code == 4 ? "pan_number" : "profile_pic")
                .putValue(keyValue, value));
    }

    // Profile sync: identifies the signed-in user ("userId" preference) with the profile and its
    // business as traits
    public void setProfile(UserProfile profile) {
        // The phone is turned into text with String.valueOf before it goes into the traits. Name,
        // email and avatar go in as the profile returns them.
        Traits traits = new Traits().putName(profile.getName()).putEmail(profile.getEmail())
                .putPhone(String.valueOf(profile.getPhone())).putAvatar(profile.getImageUrl());
        // Business traits and the address are added only when the profile has a business.
        if (profile.getBusiness() != null) {
            putBusiness(traits, profile.getBusiness());
        }
        // The user id comes from the "userId" preference and falls back to an empty string when it
        // is absent. null is passed where send uses options, so the Firebase flag is not set on
        // identify calls.
        DavaiApplication.analytics.identify(DavaiApplication.preferences.getString("userId", ""), traits, null);
    }

    /**
     * All four of these alternate names forward unchanged to setProfile and send the same identify
     * call.
     */
    public void setUserProfile(UserProfile profile) {
        setProfile(profile);
    }

    public void saveProfile(UserProfile profile) {
        setProfile(profile);
    }

    public void updateProfile(UserProfile profile) {
        setProfile(profile);
    }

    public void identifyUser(UserProfile profile) {
        setProfile(profile);
    }

    public void addUserData(CustomerDetails business) {
        // Built from business details alone: the traits carry the business email plus the business
        // fields, without the user's name, phone or avatar.
        Traits traits = putBusiness(new Traits().putEmail(business.getEmail()), business);
        DavaiApplication.analytics.identify(DavaiApplication.preferences.getString("userId", ""), traits, null);
    }

    /**
     * Adds the business fields to the traits passed in and returns that same object, so callers
     * can chain it or use the traits they already hold.
     */
    private Traits putBusiness(Traits traits, CustomerDetails business) {
        traits.putValue(businessNameKey, business.getName()).putValue(keyBusinessType, business.getType())
                .putValue(keyKycStatus, business.getKycStatus()).putValue(keyClubPoints, business.getClubPointBalance())
                .putValue(propTotalSavings, business.getTotalSavings());
        Address2 address = business.getPrimaryAddress();
        // The address trait is set only when a primary address exists; it takes the street from
        // the first address line and the postal code from the pincode.
        if (address != null) {
            traits.putAddress(new Traits.Address().putStreet(address.getAddressLine1()).putCity(address.getCity())
                    .putState(address.getState()).putPostalCode(address.getPincode()));
        }
        return traits;
    }
}
