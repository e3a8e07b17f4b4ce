/*
 * Product detail screen. It loads one product by the id passed in the launching intent, binds it
 * into the layout, builds an image gallery with page-indicator dots, and then requests a shipping
 * estimate for the user's primary address pincode. onCreate finds the views, shows the loader,
 * resolves the primary address and starts loadProductDetails. The product field starts as an empty
 * Product and is replaced only when the response and its success flag both succeed, and the
 * quantity and wishlist handlers read that field. The loader overlay is shared state: it is shown
 * by showLoader and removed by the static hideLoader, which outside callbacks such as
 * CartAddCallback also call.
 */
package com.bralevex.davai.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.WishlistApi;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.login.Address2;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.api.models.product.ProductResponse;
import com.bralevex.davai.api.models.wishlist.WishlistItemRequest;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductInfoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Also used by CartAddCallback to track the cart event for this screen.
     */
    public AnalyticsTracker analytics = new AnalyticsTracker();
    /**
     * Index of the indicator dot shown at full opacity when the gallery is first filled.
     */
    public static final int INITIAL_INDEX = 0;
    public ImageView minusButton;
    public EditText quantityInput;
    public ImageView plusButton;
    public ImageView backButton;
    public ImageView backButton2;
    public TextView wishListText;
    public ViewPager imagePager;
    public ProductGalleryAdapter pagerAdapter;
    public LinearLayout indicatorLayout;
    /**
     * One dot per gallery page; built only after the product loads.
     */
    public View[] indicatorDots;
    public LinearLayout wishListLayout;
    public TextView addToCartButton;
    public TextView estimatedDeliveryText;
    public TextView editAddressButton;
    public TextView deliverToText;
    public TextView deliveryLabel;
    public TextView quantityErrorText;
    public TextView noDeliveryText;
    public ViewDataBinding binding;
    public NestedScrollView detailsScrollView;
    public RelativeLayout loaderLayout;
    public ImageView loaderImage;
    public ConstraintLayout connectivityView;
    public TextView refreshButton;
    public TextView errorTitle;
    public TextView errorMessage;
    public Animation loaderAnimation;
    public ImageView noDeliveryImage;
    public ConstraintLayout footer;
    /**
     * Its pincode is used for the shipping estimate that follows a successful product load.
     */
    public Address2 primaryAddress;

    public int pageCount;
    public Product product;
    /**
     * Set from the "productId" intent extra and used as the last path segment of the product
     * request.
     */
    public String productId = "";

    /**
     * Builds a relative path such as "v1/products/42/shipping-estimate/110001" for product id 42
     * and pincode 110001. It shows the loader first, and ProductDeliveryCallback handles the
     * reply. activity.product must already hold the fetched product, otherwise the id comes from
     * the empty placeholder.
     */
    public static void fetchShippingEstimate(ProductInfoActivity activity, String pinCode) {
        activity.showLoader();
        String url = "v1/products/" + activity.product.getId() + "/shipping-estimate/" + pinCode;
        com.bralevex.davai.util.Helpers.api(activity).productShippingEstimate(url)
                .enqueue(new ProductDeliveryCallback(activity));
    }

    /**
     * Static so that callback classes holding the activity can end the loading state. It stops the
     * rotation animation and hides the overlay.
     */
    public static void hideLoader(ProductInfoActivity activity) {
        activity.loaderImage.clearAnimation();
        activity.loaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the setVariable calls here and in the load callback.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_info);
        // Placeholder product so handlers have a non-null product until the real one arrives.
        product = new Product();

        // If the extra is absent this is null, and the request path then ends in "null".
        productId = getIntent().getStringExtra("productId");

        ConstraintLayout quantityLayout = findViewById(R.id.qty_layout);
        TextView quantityLabel = findViewById(R.id.tv_qty_label);
        minusButton = findViewById(R.id.iv_minus);
        quantityInput = findViewById(R.id.et_qty);
        plusButton = findViewById(R.id.iv_plus);
        backButton = findViewById(R.id.iv_back);
        backButton2 = findViewById(R.id.iv_back2);
        wishListText = findViewById(R.id.tv_wish_list);
        imagePager = findViewById(R.id.viewPager);
        indicatorLayout = findViewById(R.id.indicator);
        wishListLayout = findViewById(R.id.ll_wish_list);
        addToCartButton = findViewById(R.id.tv_add_to_cart);
        estimatedDeliveryText = findViewById(R.id.tv_estimated_delivery);
        editAddressButton = findViewById(R.id.tv_edit_address);
        deliverToText = findViewById(R.id.deliver_to);
        deliveryLabel = findViewById(R.id.delivery_label);
        quantityErrorText = findViewById(R.id.qty_error_info);
        detailsScrollView = findViewById(R.id.detailsView);
        loaderLayout = findViewById(R.id.rl_loader);
        loaderImage = findViewById(R.id.iv_loader);
        noDeliveryImage = findViewById(R.id.no_delivery_scooter);
        noDeliveryText = findViewById(R.id.no_delivery_msg);
        footer = findViewById(R.id.footer);
        connectivityView = findViewById(R.id.connectivity_view);
        refreshButton = findViewById(R.id.btn_refresh);
        errorTitle = findViewById(R.id.tv_error);
        errorMessage = findViewById(R.id.tv_msg);

        // Loaded once here; showLoader reuses the same animation.
        loaderAnimation = AnimationUtils.loadAnimation(this, R.anim.progress_rotate);
        // Details stay hidden behind the loader until the first response or failure, and both
        // callbacks reverse this.
        detailsScrollView.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.VISIBLE);
        loaderImage.setAnimation(loaderAnimation);

        // Uses the stored "address_primary" JSON. When that yields null, the primary address of
        // the business in the stored profile is used instead.
        Address2 address = (Address2) com.bralevex.davai.util.Snippets.fromJson(
                DavaiApplication.preferences.getString("address_primary", ""), Address2.class);
        if (address == null) {
            UserProfile profile = (UserProfile) com.bralevex.davai.util.Snippets.fromJson(
                    DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
            address = profile.getBusiness().getPrimaryAddress();
        }

        primaryAddress = address;
        binding.setVariable(2, address);
        loadProductDetails();

        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        backButton2.setOnClickListener(this);
        wishListLayout.setOnClickListener(this);
        // Add-to-cart, the quantity field's editor action and address editing go to separate
        // listener classes that hold this activity. The back, wishlist, minus and plus views are
        // dispatched by onClick through their view ids.
        addToCartButton.setOnClickListener(new AddToCartClickListener(this));
        quantityInput.setOnEditorActionListener(new ProductInfoEditorActionListener(this));
        editAddressButton.setOnClickListener(new AddressSheetClickListener(this));
        // Retry after an error view simply repeats the product load.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProductDetails();
            }
        });

    }

    /**
     * Hides any earlier error view first so that a retry does not leave a stale message showing.
     */
    public final void loadProductDetails() {
        connectivityView.setVisibility(View.GONE);
        String url = "v1/products/" + productId;
        Call<ProductResponse> jsonGetCall = com.bralevex.davai.util.Helpers.api(this).getProductDetails(url);
        jsonGetCall.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                // Any HTTP response, error or not, removes the loader and reveals the details view
                // before the outcome is checked.
                ProductInfoActivity.this.loaderImage.clearAnimation();
                loaderLayout.setVisibility(View.GONE);
                detailsScrollView.setVisibility(View.VISIBLE);

                // Both the HTTP status and the body's own success flag must pass. With a 2xx
                // status and success false, nothing further happens: no product is bound and no
                // error view appears.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess()) {
                        AnalyticsTracker tracker = analytics;
                        // The stored "screens" preference value is sent as the screen name of the
                        // product-viewed event.
                        String screens = DavaiApplication.preferences.getString("screens", "");
                        Product viewed = response.body().getContent();
                        com.segment.analytics.Properties properties = new com.segment.analytics.Properties();
                        // The catch-all means any exception while building or sending the
                        // analytics properties is swallowed, and the product is still bound below.
                        try {
                            properties.put(tracker.keyScreenName, screens);
                            properties.put(tracker.keyProductId, Integer.valueOf(viewed.getId()));
                            properties.put(tracker.keyGenericName, viewed.getGenericName());
                            properties.put(tracker.keyFormulation, viewed.getFormulation());
                            properties.put(tracker.keyStrength, viewed.getStrength());
                            properties.put(tracker.keyBrand, viewed.getBrand().getName());
                            properties.put(tracker.keyMrp, viewed.getMrp());
                            properties.put(tracker.keyQuantity, Integer.valueOf(viewed.getInCart().getQty()));
                            properties.put(tracker.keyBrandName, viewed.getBrand().getName());
                            properties.put(tracker.keyManufacturer, viewed.getManufacturer());
                            properties.put(tracker.keyCategory, viewed.getCategory());
                            properties.put(tracker.keyQtyIncrement, Integer.valueOf(viewed.getQtyIncrement()));
                            properties.put(tracker.keyQuantity, Integer.valueOf(viewed.getInCart().getQty()));
                            properties.put(tracker.keyPackSize, viewed.getPackSize());
                            properties.put(tracker.keySellingPrice, viewed.getSellingPrice());
                            properties.put(tracker.keySku, viewed.getSku());
                            properties.put(tracker.keyDescription, viewed.getDescription());
                            properties.put(tracker.keyUnit, viewed.getUnit());
                            properties.put(tracker.keyComposition, viewed.getComposition());
                            properties.put(tracker.keyMarketer, viewed.getMarketer());
                            properties.put(tracker.keyStock, Integer.valueOf(viewed.getStock()));
                            properties.put(tracker.keyMaxQty, Integer.valueOf(viewed.getMaxQty()));
                            properties.put(tracker.keyAvailability, viewed.getAvailability());
                            properties.put(tracker.keyPackType, viewed.getPackType());
                            properties.put(tracker.keyPackForm, viewed.getPackForm());
                            properties.put(tracker.keyDiscount, viewed.getDiscount());
                            properties.put(tracker.keySchedule, viewed.getSchedule());
                            properties.put(tracker.keyHsnCode, viewed.getHsnCode());
                            properties.put(tracker.keyManufacturer, viewed.getManufacturer());
                            properties.put(tracker.keyPrice, viewed.getSellingPrice());
                            properties.put(tracker.keyTaxRate, viewed.getTaxRate());
                            DavaiApplication.analyticsClient.track(tracker.productViewedEvent, properties, tracker.options);
                        } catch (Exception ignored) {
                        }
                        // The only place the placeholder product is replaced.
                        ProductInfoActivity.this.product = response.body().getContent();
                        ProductInfoActivity.this.binding.setVariable(12, product);
                        // The quantity field starts at the product's minimum order quantity.
                        quantityInput.setText(String.valueOf(product.getMoq()));
                        com.bralevex.davai.util.Snippets.moveCursorToEnd(quantityInput);
                        quantityInput.clearFocus();

                        // The minus icon is shown enabled only when lastIndex is greater than the
                        // quantity increment; adjustQuantity sets lastIndex to quantity divided by
                        // increment.
                        if (product.lastIndex > product.getQtyIncrement()) {
                            minusButton.setImageResource(R.drawable.ic_qty_minus_updated);
                        } else {
                            minusButton.setImageResource(R.drawable.ic_qty_minus_updated_disabled);
                        }

                        updateWishListIcon();

                        // With no images, a one-element list holding null is passed, so the
                        // adapter gets one entry instead of an empty list.
                        if (response.body().getContent().getImages().size() > 0) {
                            // The last argument is a title joined with spaces, for example "Brand
                            // 500 mg Tablet" from brand, strength and formulation.
                            pagerAdapter = new ProductGalleryAdapter(ProductInfoActivity.this,
                                    response.body().getContent().getImages(), getSupportFragmentManager(),
                                    product.getBrand().getName() + " " + product.getStrength() + " " + product.getFormulation());
                        } else {
                            ArrayList list = new ArrayList<>();
                            list.add(null);

                            pagerAdapter = new ProductGalleryAdapter(ProductInfoActivity.this,
                                    list, getSupportFragmentManager(),
                                    product.getBrand().getName() + " " + product.getStrength() + " " + product.getFormulation());
                        }
                        imagePager.setAdapter(pagerAdapter);

                        //setupPageIndicators
                        pageCount = pagerAdapter.getCount();
                        // Each dot is drawn at 42% opacity with a 5 dp left margin. The first dot
                        // is then raised to full opacity, and only opacity marks the current page.
                        indicatorDots = new View[pageCount];
                        for (int i = 0; i < pageCount; i++) {
                            indicatorDots[i] = new ImageView(ProductInfoActivity.this);
                            indicatorDots[i].setBackground(ProductInfoActivity.this.getDrawable(R.drawable.kyc_bullets));
                            indicatorDots[i].setAlpha(0.42f);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            );
                            params.setMargins(AppUtils.dpToPx(5, ProductInfoActivity.this), 0, 0, 0);

                            indicatorLayout.addView(indicatorDots[i], params);
                        }
                        indicatorDots[INITIAL_INDEX].setBackground(ProductInfoActivity.this.getDrawable(R.drawable.kyc_bullets));
                        indicatorDots[INITIAL_INDEX].setAlpha(1);
                        // PageIndicatorListener keeps the dots in step with swipes. The shipping
                        // estimate is requested only after the gallery is set up, and only on this
                        // success path.
                        imagePager.addOnPageChangeListener(new PageIndicatorListener(ProductInfoActivity.this));

                        //fetch the shipping estimate for the primary address.
                        fetchShippingEstimate(ProductInfoActivity.this, primaryAddress.getPincode());
                    }
                } else {
                    // The error body is parsed as ApiError JSON. A parse error or a null result
                    // falls back to the generic message.
                    if (response.errorBody() != null) {
                        Gson gson = new Gson();
                        ApiError apiError;
                        try {
                            apiError = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            apiError = null;
                        }
                        connectivityView.setVisibility(View.VISIBLE);
                        errorTitle.setText("Oops!");
                        errorMessage.setText(apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.");
                    } else {
                        connectivityView.setVisibility(View.VISIBLE);
                        errorTitle.setText("Oops!");
                        errorMessage.setText("Something went wrong. Please try again.");
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                ProductInfoActivity.this.loaderImage.clearAnimation();
                loaderLayout.setVisibility(View.GONE);
                detailsScrollView.setVisibility(View.VISIBLE);

                if (t instanceof NoConnectivityException) {
                    connectivityView.setVisibility(View.VISIBLE);
                    errorTitle.setText("Connection Error");
                    errorMessage.setText("Please check your internet connectivity and try again");
                    return;
                } else if (t instanceof SocketTimeoutException) {
                    connectivityView.setVisibility(View.VISIBLE);
                    errorTitle.setText("Request Timeout");
                    errorMessage.setText("The request has timed out. Please try again.");
                } else if (t instanceof APIException) {
                    connectivityView.setVisibility(View.VISIBLE);
                    errorTitle.setText("Oops!");
                    errorMessage.setText("Something went wrong. Please try again.");
                }
            }
        });
    }

    /**
     * Brings the typed quantity to a valid value and records lastIndex (quantity divided by
     * increment) and lastPosition (quantity) on the product. Zero or anything below the minimum
     * becomes the minimum; otherwise the value is rounded up to the next multiple of the
     * increment. For example, with minimum 10 and increment 5: typing 7 gives 10 and lastIndex 2,
     * and typing 12 gives 15 and lastIndex 3. The increment must be non-zero.
     */
    public final void adjustQuantity() {
        int qty = com.bralevex.davai.util.Snippets.intValue(quantityInput);
        int increment = product.getQtyIncrement();
        int moq = product.getMoq();

        if (qty == 0 || qty < moq) {
            quantityInput.setText(String.valueOf(moq));
            com.bralevex.davai.util.Snippets.moveCursorToEnd(quantityInput);
            product.lastIndex = moq / product.getQtyIncrement();
            product.lastPosition = moq;
        } else {
            int x = qty % increment;

            if (x != 0) {
                // For a positive increment, x lies between 1 and increment minus 1, so the
                // absolute difference is the distance to the next multiple; for example, 12 % 5 =
                // 2 gives 3.
                int diff = x - increment;
                int incr = Math.abs(diff);
                int newQty = qty + incr;

                quantityInput.setText(String.valueOf(newQty));
                com.bralevex.davai.util.Snippets.moveCursorToEnd(quantityInput);
                product.lastIndex = (newQty / product.getQtyIncrement());
                product.lastPosition = newQty;

                // Hides the quantity error text 2000 ms after a rounded value is written.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        quantityErrorText.setVisibility(View.INVISIBLE);
                    }
                }, 2000);
            } else {
                // Already a multiple, so the same value is written back and the cursor and product
                // indices are set the same way as in the other branches.
                quantityInput.setText(String.valueOf(qty));
                com.bralevex.davai.util.Snippets.moveCursorToEnd(quantityInput);
                product.lastIndex = (qty / product.getQtyIncrement());
                product.lastPosition = qty;
            }
        }

    }

    /**
     * The icon sits as the right-hand drawable: outline when the product is not in the wishlist,
     * filled when it is.
     */
    public void updateWishListIcon() {
        if (!product.getInWishlist()) {
            wishListText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wishlist_pro_updated, 0);
        } else {
            wishListText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wishlist_pro_updated_filled, 0);
        }
    }

    /**
     * Counterpart of hideLoader; it restarts the rotation each time the overlay is shown.
     */
    public final void showLoader() {
        loaderLayout.setVisibility(View.VISIBLE);
        loaderImage.setAnimation(loaderAnimation);
    }

    @Override
    public void onClick(View v) {
        // Both back buttons behave the same. The wishlist view toggles: it removes the product
        // when it is in the wishlist and adds it otherwise, showing the loader before either
        // request.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_back2:
                onBackPressed();
                break;

            case R.id.ll_wish_list:
                if (product.getInWishlist()) {
                    showLoader();
                    WishlistItemRequest wishlistItemRequest = new WishlistItemRequest();
                    wishlistItemRequest.productId = product.getId();
                    WishlistApi.removeFromWishlist2(wishlistItemRequest, this, new ActivityWishlistRemoveCallback(this, false));
                } else {
                    showLoader();
                    WishlistItemRequest wishlistItemRequest = new WishlistItemRequest();
                    wishlistItemRequest.productId = product.getId();
                    WishlistApi.addToWishlist2(wishlistItemRequest, this, new ActivityWishlistAddCallback(this));
                }
                break;

            // An empty field is ignored. The value then steps down by one increment but never
            // below the minimum: with minimum 10 and increment 5, 20 becomes 15 and 12 becomes 10.
            case R.id.iv_minus:

                if (com.bralevex.davai.util.Snippets.isEmpty(quantityInput)) {
                    return;
                }

                int qty = com.bralevex.davai.util.Snippets.intValue(quantityInput);
                if (qty > product.getMoq()) {
                    quantityInput.setText(String.valueOf(Math.max(qty - product.getQtyIncrement(), product.getMoq())));

                    // The icon is disabled when the stepped value equals one increment; for
                    // example, with increment 5, 10 becomes 5 and the icon is disabled.
                    if ((qty - product.getQtyIncrement()) == product.getQtyIncrement()) {
                        minusButton.setImageResource(R.drawable.ic_qty_minus_updated_disabled);
                    }

                }
                // Reached after any minus press that passes the empty check, whether or not the
                // value changed.
                quantityErrorText.setVisibility(View.INVISIBLE);
                break;

            // Adds one increment with no upper bound checked here, and re-enables the minus icon.
            case R.id.iv_plus:

                if (com.bralevex.davai.util.Snippets.isEmpty(quantityInput)) {
                    return;
                }

                int qty2 = com.bralevex.davai.util.Snippets.intValue(quantityInput);
                quantityInput.setText(String.valueOf(qty2 + product.getQtyIncrement()));
                minusButton.setImageResource(R.drawable.ic_qty_minus_updated);
                quantityErrorText.setVisibility(View.INVISIBLE);
                break;

        }
    }
}
