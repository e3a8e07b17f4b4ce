/*
 * Shows the user's cart and drives its checkout-quote flow. loadCart fetches the cart through
 * Helpers, copies the line items into the shared OutOfStockViewModel and the local list shown by
 * CartItemsAdapter, and then chooses which summary, footer and empty-state layouts to show. When
 * any line is inactive or sold out, it opens an out-of-stock sheet. loadQuote requests a quote,
 * keeps it in QuoteViewModel and opens QuoteBottomSheet with a countdown; onQuoteConfirmed then
 * switches the checkout labels between "Proceed to buy" and "Get new quote". Local broadcasts from
 * other screens trigger reloads or badge updates, and the fragment broadcasts its own item count
 * back on "cart_update_receiver".
 */
package com.bralevex.davai.cart;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.segment.analytics.Properties;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.BoolResult;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.ResultViewModel;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.CartListener;
import com.bralevex.davai.api.CartWishlistListener;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.cart.CartResponse;
import com.bralevex.davai.api.models.cart.CartResponse2;
import com.bralevex.davai.api.models.cart.CartSummaryResponse;
import com.bralevex.davai.api.models.cart.CartUpdateRequest;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;
import com.bralevex.davai.databinding.CartBinding;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.kyc.KYCActivity;
import com.bralevex.davai.search.ProductBottomSheet;
import com.bralevex.davai.search.SearchState;
import com.bralevex.davai.search.SearchViewModel;
import com.bralevex.davai.spotlight.Spotlight;
import com.bralevex.davai.spotlight.shape.RoundRectShape;
import com.bralevex.davai.spotlight.target.Target;

import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter and bottom-sheet callback interfaces, so one instance can be passed as
 * `this` to CartItemsAdapter, ProductBottomSheet, QuoteBottomSheet and OutOfStockBottomSheet, and
 * all their events land here.
 */
public class CartScreen extends BaseFragment implements BrandsProductsAdapter.BrandsWishListener, QuoteBottomSheet.QuoteSheetListener,
        CartItemsAdapter.CartItemChangeListener, ProductBottomSheet.WishListListener, ProductBottomSheet.CartListener,
        CartItemsAdapter.CartScreenCallback, CartItemsAdapter.CartDetailListener, CartItemsAdapter.CartQuantityListener,
        BrandsProductsAdapter.BrandsItemCallback, ProductBottomSheet.DismissListener, OutOfStockBottomSheet.OutOfStockSheetListener {
    /**
     * Set in onCreateView. Nearly every method, including the static helpers that take the
     * fragment, reaches views and the bound view model through it, so none of them may run before
     * the view is inflated.
     */
    public CartBinding binding;
    /**
     * Loaded once in onViewCreated. showLoading attaches this rotation to icon3 and hideLoading
     * clears it again.
     */
    public Animation progressAnimation;
    /**
     * loadCart and moveOrRemoveItem change cartItems in place (clear/addAll, remove) and then call
     * notify methods on this adapter.
     */
    public CartItemsAdapter adapter;
    /**
     * Read in onWishListChanged and moveOrRemoveItem to redraw one row, and only when
     * recommendedProducts holds a product with the matching id.
     */
    public BrandsProductsAdapter recommendedAdapter;
    /**
     * Activity-scoped, so other fragments read the same instance. loadCart replaces its cartItems
     * with the server list, and updateCartViews later points it at this fragment's cartItems.
     */
    public OutOfStockViewModel cartViewModel;
    public SearchViewModel searchViewModel;
    public QuoteViewModel quoteViewModel;
    public ResultViewModel eventViewModel;
    /**
     * Cart part of the last successful getQuote response. Passed to analytics when the user
     * confirms the quote.
     */
    public CartSummaryResponse.CartInfo quote;
    public AnalyticsTracker analyticsTracker;
    /**
     * Lines currently shown. Entries are matched by cart line id in findCartItemIndex.
     */
    public List<CartResponse2.CartItem> cartItems = new ArrayList<>();
    /**
     * Matched by product id when wishlist or cart state changes, so that a recommended product's
     * row shows the same flags as the cart.
     */
    public List<Product> recommendedProducts = new ArrayList<>();

    /**
     * Lets showProductBottomSheet open only one product sheet at a time. It becomes false again
     * only when the sheet reports onDismiss.
     */
    public boolean bottomSheetShowing = false;
    public boolean pendingFlag = false;
    /**
     * Static, so it keeps the last spotlight started by showSpotlight beyond this fragment
     * instance.
     */
    public static Spotlight currentSpotlight;
    /**
     * Tip view used when leftPanel is visible in the scroll window. spotlightViewAlt is used for
     * rightPanel otherwise.
     */
    public View spotlightView;
    public View spotlightViewAlt;

    /**
     * Listens for "WishListCountReceiver" and redraws the badge from the shared
     * Helpers.wishlistCount; the intent contents are not read.
     */
    public BroadcastReceiver wishListCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateWishListCount();
        }
    };

    /**
     * Any "StockErrorReceiver" broadcast refetches the whole cart, which reopens the out-of-stock
     * sheet if a line is still unavailable.
     */
    public BroadcastReceiver stockErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadCart();
        }
    };

    /**
     * Handles "CartUpdateListener" intents that carry a serializable "product" and an "action".
     * For "add" it posts the product's position in the view model's cart and rebroadcasts the cart
     * count. For any other action it posts CartFlags(true, productId) to cartState.
     */
    public BroadcastReceiver cartUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                Product product = (Product) intent.getSerializableExtra("product");
                if (product != null) {
                    // equalsIgnoreCase, so "ADD" or "Add" take this branch as well.
                    if(intent.getStringExtra("action").equalsIgnoreCase("add")) {
                        int index = -1;
                        // Linear scan by product id that stops at the first match. If product 42
                        // is not in the cart, index stays -1 and SearchState(-1, true) is posted.
                        for (int i = 0; i < cartViewModel.cartItems.size(); i++) {
                            if (cartViewModel.cartItems.get(i).getProduct().getId() == product.getId()) {
                                index = i;
                                break;
                            }
                        }
                        searchViewModel.state.setValue(new SearchState(index, true));
                        Intent intent2 = new Intent("cart_update_receiver");
                        // The count is the view model's list size as of the last load or update.
                        // The cart is not refetched here.
                        intent2.putExtra("cart_count", cartViewModel.cartItems.size());
                        intent2.putExtra("isCartUpdated", true);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent2);
                    }
                    else {
                        cartViewModel.cartState.setValue(new CartFlags(true, product.getId()));
                    }
                }
            }
        }
    };


    /**
     * Reloads only when the intent's isCartCleared extra is true; a missing extra defaults to
     * false and is ignored.
     */
    public BroadcastReceiver cartClearReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                boolean b = intent.getBooleanExtra("isCartCleared", false);
                if (b) {
                    loadCart();
                }
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the binding so later methods can reach views and set the bound view model and cart
        // item.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cart_screen, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analyticsTracker = new AnalyticsTracker();
        // All four view models come from the activity's store, so their state is shared with
        // sibling fragments and outlives this fragment's view.
        cartViewModel = new ViewModelProvider(requireActivity()).get(OutOfStockViewModel.class);
        searchViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        quoteViewModel = new ViewModelProvider(requireActivity()).get(QuoteViewModel.class);
        eventViewModel = new ViewModelProvider(requireActivity()).get(ResultViewModel.class);

        // Every content section starts hidden; loadCart's callback decides which ones to show.
        binding.itemsContainer.setVisibility(View.GONE);
        binding.summaryLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
        progressAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        // Starts the cart request. The adapter created on the next lines is what the success path
        // notifies when the response arrives.
        loadCart();
        adapter = new CartItemsAdapter(cartItems, getActivity(), cartViewModel, this, this, CartScreen.this, this);
        binding.itemList.setAdapter(adapter);
        // Fixed size tells RecyclerView that content changes don't resize it. With no item
        // animator, the removals in moveOrRemoveItem redraw at once.
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setItemAnimator(null);

        // Both checkout panels share one listener. showSpotlight highlights whichever of the two
        // is visible.
        binding.leftPanel.setOnClickListener(new CheckoutClickListener3(CartScreen.this));

        binding.rightPanel.setOnClickListener(new CheckoutClickListener3(CartScreen.this));

        binding.bottomPanel1.setOnClickListener(new SearchNavigationClickListener2(CartScreen.this));

        binding.bottomPanel2.setOnClickListener(new SearchButtonClickListener(CartScreen.this));

        binding.noteText.setOnClickListener(new SearchNavigationClickListener(CartScreen.this));

        // All four receivers registered here are unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cartClearReceiver, new IntentFilter("cart_clear_receiver"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cartUpdateReceiver, new IntentFilter("CartUpdateListener"));
        binding.icon1.setOnClickListener(new BackClickListener(CartScreen.this));
        binding.icon4.setOnClickListener(new WishlistClickListener2(CartScreen.this));
        // Draws the wishlist badge once now; the receiver registered below handles later changes.
        updateWishListCount();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(wishListCountReceiver, new IntentFilter("WishListCountReceiver"));
        binding.titleText.setOnClickListener(new CheckoutClickListener2(CartScreen.this));

        binding.badgeIcon.setOnClickListener(new DeleteCartListener(CartScreen.this));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(stockErrorReceiver, new IntentFilter("StockErrorReceiver"));

        binding.scrollView.setOnScrollChangeListener(new CartScrollListener(CartScreen.this));
    }

    /**
     * Sets a two-column staggered grid and requests recommended products; CartLoadCallback handles
     * the response. It runs on each successful non-empty cart load, so every reload refetches the
     * recommendations.
     */
    public static void setupRecommendations(CartScreen fragment) {
        fragment.binding.suggestionList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        com.bralevex.davai.util.Helpers.api(fragment.getActivity()).getRecommendedProducts().enqueue(new CartLoadCallback(fragment));
    }

    /**
     * A count of 0 hides the badge with INVISIBLE, which keeps its layout space. Any other value,
     * for example 3, is shown as "3".
     */
    public final void updateWishListCount() {
        if (com.bralevex.davai.util.Helpers.wishlistCount == 0) {
            binding.codeText.setVisibility(View.INVISIBLE);
        } else {
            binding.codeText.setText(String.valueOf(com.bralevex.davai.util.Helpers.wishlistCount));
            binding.codeText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns true only if every line's product is both in stock and active, and stops at the
     * first failing line. An empty cart gives true.
     */
    public final boolean allItemsInStock() {
        boolean result = true;
        for (CartResponse2.CartItem item : cartViewModel.cartItems) {
            if (!(item.getProduct().getStockStatus() && item.getProduct().getActiveStatus())) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Shows the spinner and fetches the cart. onCartLoaded handles three cases: success with
     * content, success with null content (empty cart) and an unsuccessful response. onResult
     * handles failures reported as a message.
     */
    public final void loadCart() {
        showLoading();
        com.bralevex.davai.util.Helpers.loadCart(getActivity(), new CartListener() {
            @Override
            public void onCartLoaded(CartResponse2 response) {
                try {
                    if (response.getSuccess()) {
                        if (response.getContent() != null) {
                            // The server list replaces the view model's list, and its items are
                            // then copied into the adapter-backed cartItems.
                            cartViewModel.cartItems = response.getContent().getCart().getLineItems();
                            binding.setViewModel(cartViewModel);
                            // The screen name comes from the "screens" preference, which the quote
                            // steps overwrite as the user moves through them.
                            analyticsTracker.trackCartViewed(DavaiApplication.preferences.getString("screens", ""), response.getContent().getCart());
                            cartItems.clear();
                            cartItems.addAll(cartViewModel.cartItems);
                            adapter.notifyDataSetChanged();
                            binding.summaryLayout.setVisibility(View.VISIBLE);
                            // The footer depends on raw display height in pixels and the line
                            // count. For example, a 1920-px screen with 4 lines hides it (5
                            // needed), and a 1280-px screen with 3 lines shows it.
                            DisplayMetrics displaymetrics = new DisplayMetrics();
                            Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                            int height = displaymetrics.heightPixels;
                            Rect scrollBounds = new Rect(0, 0, binding.scrollView.getWidth(), binding.scrollView.getHeight());
                            binding.scrollView.getHitRect(scrollBounds);
                            if ((height > 1280 && cartItems.size() >= 5) || (height <= 1280 && cartItems.size() >= 3)) {
                                binding.footerLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.footerLayout.setVisibility(View.GONE);
                            }
                            // Order: fetch recommendations, broadcast the count and rebind
                            // (updateCartViews), then reset the checkout labels if a confirmed
                            // quote was showing (updateFloatingViews).
                            setupRecommendations(CartScreen.this);
                            updateCartViews(CartScreen.this);
                            updateFloatingViews(CartScreen.this);
                            // Same availability test as allItemsInStock, run over the bound view
                            // model's list. Any inactive or sold-out line opens
                            // OutOfStockBottomSheet.
                            boolean stockError = false;
                            for (CartResponse2.CartItem item : binding.getViewModel().cartItems) {
                                if (!(item.getProduct().getActiveStatus() && item.getProduct().getStockStatus())) {
                                    stockError = true;
                                    break;
                                }
                            }
                            if (stockError) {
                                showItemsDialog();
                            }
                        } else {
                            // Null content means an empty cart: show the empty badge layout,
                            // broadcast a count of 0 and post BoolResult(false) to eventViewModel.
                            hideLoading(CartScreen.this);
                            binding.scrollView.setVisibility(View.GONE);
                            binding.summaryLayout.setVisibility(View.GONE);
                            binding.footerLayout.setVisibility(View.GONE);
                            binding.badgeLayout.setVisibility(View.VISIBLE);
                            Intent intent = new Intent("cart_update_receiver");
                            intent.putExtra("cart_count", 0);
                            intent.putExtra("isCartUpdated", true);
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                            eventViewModel.results.setValue(new BoolResult(false));
                        }
                    } else {
                        // Unsuccessful response: the same empty layout, with a fixed message in
                        // shippingText.
                        hideLoading(CartScreen.this);
                        binding.scrollView.setVisibility(View.GONE);
                        binding.summaryLayout.setVisibility(View.GONE);
                        binding.footerLayout.setVisibility(View.GONE);
                        binding.badgeLayout.setVisibility(View.VISIBLE);
                        binding.shippingText.setText("Couldn't process your request at the moment.");
                    }
                } catch (Exception ex) {
                    // Any exception while applying the response falls back to the same error
                    // layout.
                    ex.printStackTrace();
                    hideLoading(CartScreen.this);
                    binding.scrollView.setVisibility(View.GONE);
                    binding.summaryLayout.setVisibility(View.GONE);
                    binding.footerLayout.setVisibility(View.GONE);
                    binding.badgeLayout.setVisibility(View.VISIBLE);
                    binding.shippingText.setText("Couldn't process your request at the moment.");
                }
            }

            // hideLoading runs first because it makes scrollView visible, and the lines after it
            // hide it again.
            @Override
            public void onResult(boolean success, String message) {
                hideLoading(CartScreen.this);
                binding.scrollView.setVisibility(View.GONE);
                binding.summaryLayout.setVisibility(View.GONE);
                binding.footerLayout.setVisibility(View.GONE);
                // Only the exact text "No Internet Connection" (in any case) shows headerLayout.
                // Any other message is shown in shippingText under the badge layout.
                if (message.equalsIgnoreCase("No Internet Connection")) {
                    binding.headerLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.badgeLayout.setVisibility(View.VISIBLE);
                    binding.shippingText.setText(message);
                }
            }
        });
    }

    /**
     * Marks the cart tab as selected and registers this screen as HomeActivity's current fragment.
     * The cast requires the host activity to be HomeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity()).bottomNavigationView.getMenu().findItem(R.id.cart_dest).setChecked(true);
        ((HomeActivity) getActivity()).currentFragment = ((HomeActivity) getActivity()).cartScreen;
    }

    /**
     * Acts only while itemsContainer is visible, which onQuoteConfirmed(true) sets up. It resets
     * both checkout labels, hides the container and then sets the footer from whether the
     * container lies inside the scroll view's visible rectangle.
     */
    public static void updateFloatingViews(CartScreen fragment) {
        if (fragment.binding.itemsContainer.getVisibility() == View.VISIBLE) {
            // Both labels read "Get new quote", the text the checkout buttons compare with.
            fragment.binding.couponText.setText("Get new quote");
            fragment.binding.quantityText.setText("Get new quote");
            fragment.binding.itemsContainer.setVisibility(View.GONE);
            Rect scrollBounds = new Rect(0, 0, fragment.binding.scrollView.getWidth(), fragment.binding.scrollView.getHeight());
            fragment.binding.scrollView.getHitRect(scrollBounds);
            if (fragment.binding.itemsContainer.getLocalVisibleRect(scrollBounds)) {
                fragment.binding.footerLayout.setVisibility(View.GONE);
            } else {
                fragment.binding.footerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passes the product id, the calling screen tag, the int position and the image to a new
     * ProductBottomSheet and wires this fragment as its wishlist, cart and dismiss listener. Calls
     * made while a sheet is open are ignored.
     */
    public void showProductBottomSheet(String pk_genericProd_id, int pos, String string, String genericImage) {
        if (!bottomSheetShowing) {
            ProductBottomSheet detailsSheet = new ProductBottomSheet();
            Bundle args = new Bundle();
            args.putString("genericProduct", pk_genericProd_id);
            args.putString("callingFrom", string);
            args.putInt("prod_id", pos);
            args.putString("genericImage", genericImage);
            detailsSheet.setArguments(args);
            detailsSheet.show(getChildFragmentManager(), "ProductBottomSheet");
            detailsSheet.wishListListener = this;
            detailsSheet.cartListener = this;
            detailsSheet.dismissListener = this;
            bottomSheetShowing = true;
        }
    }

    @Override
    public void onDismiss() {
        bottomSheetShowing = false;
    }

    /**
     * Any cart change made from the product sheet refetches the whole cart; item and flag are not
     * used.
     */
    @Override
    public void onCartChanged(Product item, boolean flag) {
        loadCart();
    }

    /**
     * Copies the in-cart and wishlist flags into the first recommended product with the same id
     * and redraws only that row. If no product matches, nothing changes.
     */
    @Override
    public void onWishListChanged(Product item, boolean flag) {
        for (int i = 0; i < recommendedProducts.size(); i++) {
            if (recommendedProducts.get(i).getId() == item.getId()) {
                recommendedProducts.get(i).getInCart().setAdded(item.getInCart().isAdded());
                recommendedProducts.get(i).setInWishlist(item.getInWishlist());
                recommendedAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Sends the line's product id and its current qty, with fromWishlist false. CartUpdateCallback
     * receives both the fragment and the line to handle the response.
     */
    public void submitItemUpdate(CartResponse2.CartItem item) {
        showLoading();
        CartUpdateRequest cartModel = new CartUpdateRequest();
        cartModel.setProductId(item.getProduct().getId());
        cartModel.setFromWishlist(false);
        cartModel.setQty(item.getQty());
        com.bralevex.davai.util.Helpers.updateCart(cartModel, getActivity(), new CartUpdateCallback(CartScreen.this, item));
    }


    /**
     * Writes "Confirm Quote" to the "screens" preference first, so trackQuote(2) reads it back.
     * result true switches both labels to "Proceed to buy" and shows itemsContainer. result false
     * resets the labels and posts BoolResult(false), and with error it also shows the timer popup,
     * whose close icon dismisses it.
     */
    public void onQuoteConfirmed(boolean result, boolean error) {
        DavaiApplication.preferences.edit().putString("screens", "Confirm Quote").apply();
        if (result) {
            analyticsTracker.trackQuote(2, DavaiApplication.preferences.getString("screens", ""), quote);
            binding.couponText.setText("Proceed to buy");
            binding.quantityText.setText("Proceed to buy");
            binding.itemsContainer.setVisibility(View.VISIBLE);
        } else {
            eventViewModel.results.setValue(new BoolResult(false));
            binding.couponText.setText("Get new quote");
            binding.quantityText.setText("Get new quote");
            if (error) {
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.qoute_timer_popup);
                // A transparent window background lets the popup layout's own shape show without
                // the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView ivClose;
                ivClose = dialog.findViewById(R.id.iv_close);
                ivClose.setOnClickListener(new DismissDialogClickListener(dialog));
                dialog.show();
            }
        }
        // Binds the full quote that loadQuote stored, whichever branch ran above.
        binding.setCartItem(quoteViewModel.quote);
        binding.leftPanel.invalidate();
    }

    /**
     * Broadcasts the local line count and then points the view model's cartItems at this
     * fragment's list, so both refer to one list object. invalidateAll makes every binding
     * expression evaluate again on the next frame.
     */
    public static void updateCartViews(CartScreen fragment) {
        Intent intent = new Intent("cart_update_receiver");
        intent.putExtra("cart_count", fragment.cartItems.size());
        intent.putExtra("isCartUpdated", true);
        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
        fragment.cartViewModel.cartItems = fragment.cartItems;
        fragment.binding.setViewModel(fragment.cartViewModel);
        fragment.binding.invalidateAll();
    }

    @Override
    public String getScreenName() {
        return "";
    }

    /**
     * Hides headerLayout (the no-connection layout), shows the bottomPanel3 spinner and attaches
     * the rotation to icon3. hideLoading undoes each step.
     */
    public final void showLoading() {
        binding.headerLayout.setVisibility(View.GONE);
        binding.bottomPanel3.setVisibility(View.VISIBLE);
        binding.icon3.setAnimation(progressAnimation);
    }

    /**
     * Reads the value of getExpiresAt() as epoch milliseconds and returns the absolute gap in
     * milliseconds from now. For example, now 10:00:05.900 and quote 09:58:30.200 give 95,000.
     */
    public static long getTimeDifference(CartScreen fragment) {
        // Formatting and parsing again drops the milliseconds from both times
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date past = new Date(fragment.quoteViewModel.quote.getExpiresAt());
        String presentDate = format.format(new Date());
        String pastDate = format.format(past);
        // date1 is now and date2 the expiry. Math.abs makes both past and future expiries
        // positive, so the result alone does not show whether the quote has already expired.
        Date date1 = null, date2 = null;
        try {
            date1 = format.parse(presentDate);
            date2 = format.parse(pastDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Math.abs(date1.getTime() - date2.getTime());
    }

    /**
     * Besides stopping the spinner, it makes scrollView visible, so error paths that want it
     * hidden must call this first and hide it afterwards.
     */
    public static void hideLoading(CartScreen fragment) {
        fragment.binding.icon3.clearAnimation();
        fragment.binding.bottomPanel3.setVisibility(View.GONE);
        fragment.binding.scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Unregisters the four receivers and removes the view-lifecycle observers on cartState and
     * search state. Any exception is printed rather than rethrown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cartClearReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cartUpdateReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(wishListCountReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(stockErrorReceiver);
            cartViewModel.cartState.removeObservers(getViewLifecycleOwner());
            searchViewModel.state.removeObservers(getViewLifecycleOwner());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the receiver unregistering and resets eventViewModel.results to false, the same
     * value posted when a quote is declined or the cart empties.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cartClearReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cartUpdateReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(wishListCountReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(stockErrorReceiver);
            eventViewModel.results.setValue(new BoolResult(false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * leftPanel stays disabled while the request runs, so repeated taps can't start parallel
     * quotes; both callbacks enable it again. A successful response whose body reports failure
     * only hides the spinner.
     */
    public final void loadQuote() {
        binding.leftPanel.setEnabled(false);
        showLoading();
        com.bralevex.davai.util.Helpers.api(getActivity()).getQuote().enqueue(new Callback<CartSummaryResponse>() {
            @Override
            public void onResponse(Call<CartSummaryResponse> call, Response<CartSummaryResponse> response) {
                hideLoading(CartScreen.this);
                binding.leftPanel.setEnabled(true);
                if (response.isSuccessful()) {
                    if (response.body().getSuccess()) {
                        try {
                            // QuoteViewModel keeps the whole quote for binding and for the timer;
                            // `quote` keeps just its cart part for analytics.
                            quoteViewModel.quote = response.body().getContent();
                            quote = response.body().getContent().getCart();
                            // "screens" is set to "Cart Viewed" so trackQuote reads that value,
                            // and then set to "Get Quote" for later steps. Code 3 is sent when the
                            // label reads "Get new quote" (a repeat quote), otherwise 1.
                            DavaiApplication.preferences.edit().putString("screens", "Cart Viewed").apply();
                            if (binding.couponText.getText().toString().equalsIgnoreCase("Get new quote")) {
                                analyticsTracker.trackQuote(3, DavaiApplication.preferences.getString("screens", ""), quote);
                            } else {
                                analyticsTracker.trackQuote(1, DavaiApplication.preferences.getString("screens", ""), quote);
                            }
                            DavaiApplication.preferences.edit().putString("screens", "Get Quote").apply();
                            eventViewModel.results.setValue(new BoolResult(true));
                            // The timer is the absolute gap between now and the expiry of the
                            // quote stored above, for example 95,000 ms.
                            long timeDiff = getTimeDifference(CartScreen.this);
                            QuoteBottomSheet detailsSheet = new QuoteBottomSheet();
                            detailsSheet.show(getChildFragmentManager(), "QuoteBottomSheet");
                            Bundle args = new Bundle();
                            args.putLong("timer", timeDiff);
                            detailsSheet.setArguments(args);
                            detailsSheet.callback = CartScreen.this;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            eventViewModel.results.setValue(new BoolResult(false));
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Couldn't process your request at the moment.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    // The error body is parsed as ApiError, and a parse failure falls back to a
                    // generic toast. "kyc-pending" opens KYCActivity with calledFrom "cartScreen",
                    // "out-of-stock" reloads the cart so the stock sheet can appear, and any other
                    // message is shown as is.
                    if (response.errorBody() != null) {
                        Gson gson = new Gson();
                        ApiError mError;
                        try {
                            mError = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            mError = null;
                        }
                        if (mError == null) {
                            Toast.makeText(getActivity(), "Couldn't process your request at the moment.", Toast.LENGTH_SHORT).show();
                        } else if (mError.getMessage().equalsIgnoreCase("kyc-pending")) {
                            Intent intent = new Intent(getActivity(), KYCActivity.class);
                            intent.putExtra("calledFrom", "cartScreen");
                            startActivity(intent);
                        } else if (mError.getMessage().equalsIgnoreCase("out-of-stock")) {
                            loadCart();
                        } else {
                            Toast.makeText(getActivity(), mError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // With no error body, a generic APIException dialog is shown, and
                        // retryCallback is set so the base fragment's retry runs loadQuote again.
                        showErrorDialog(new APIException());
                        retryCallback = new BaseFragment.RetryCallback() {
                            @Override
                            public void retry() {
                                loadQuote();
                            }
                        };
                    }
                }
            }

            @Override
            public void onFailure(Call<CartSummaryResponse> call, Throwable t) {
                hideLoading(CartScreen.this);
                binding.leftPanel.setEnabled(true);
                // Connectivity, timeout and API exceptions get the retryable error dialog. Any
                // other throwable only shows its message in a toast.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof APIException) {
                    showErrorDialog(t);
                    retryCallback = new BaseFragment.RetryCallback() {
                        @Override
                        public void retry() {
                            loadQuote();
                        }
                    };
                } else {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Both moving and removing send the same Helpers.moveToWishlist call with the cart line id.
     * moveToWishlist only changes the analytics event, the toast text and the wishlist flag set on
     * a matching recommended product.
     */
    public final void moveOrRemoveItem(Context context, CartResponse2.CartItem item, boolean moveToWishlist) {
        showLoading();
        com.bralevex.davai.util.Helpers.moveToWishlist(item.getId(), getActivity(), new CartWishlistListener() {
            @Override
            public void onWishlistLoaded(WishlistMessageResponse response) {
                hideLoading(CartScreen.this);
                if (response.getSuccess()) {
                    AnalyticsTracker tracker = analyticsTracker;
                    String screenName = DavaiApplication.preferences.getString("screens", "");
                    CartResponse2.Product product = item.getProduct();
                    Properties properties = new Properties();
                    // Analytics properties are built inside a try with an empty catch, so a
                    // failing product getter skips tracking but not the list update below.
                    try {
                        properties.put(tracker.keyScreen, screenName);
                        properties.put(tracker.keyProductId, product.getId());
                        properties.put(tracker.keyProductName, product.getName());
                        properties.put(tracker.keyBrand, product.getBrand());
                        properties.put(tracker.keyCategory, product.getCategory());
                        properties.put(tracker.keyUnit, product.getUnit().getName());
                        // Prices are formatted to two decimals in the default locale, for example
                        // 12.5 becomes "12.50".
                        properties.put(tracker.keyPrice, String.format("%.2f", product.getPrice()));
                        properties.put(tracker.keyDiscountedPrice, String.format("%.2f", product.getDiscountedPrice()));
                        properties.put(tracker.keyPackSize, product.getPackSize());
                        properties.put(tracker.keyComposition, product.getComposition());
                        properties.put(tracker.keyManufacturer, product.getManufacturer());
                        String stockStatus = product.getStockStatus() ? "Stock Available" : "Sold out";
                        properties.put(tracker.keyStockStatus, stockStatus);
                        String event = moveToWishlist ? tracker.eventMovedToWishlist : tracker.eventItemRemoved;
                        DavaiApplication.analytics.track(event, properties, tracker.options);
                    } catch (Exception ex) {
                    }
                    if(moveToWishlist) {
                        Toast.makeText(context, "Moved to wishlist", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(context, "Item removed", Toast.LENGTH_SHORT).show();
                    }
                    // Looks the line up by cart line id. If it is already gone (-1), the list and
                    // adapter are left alone.
                    int index = findCartItemIndex(CartScreen.this, item.getId());
                    if (index != -1) {
                        cartItems.remove(index);
                        adapter.notifyItemRemoved(index);
                        // Rebinds every remaining row, because rows after the removed one have
                        // shifted position.
                        adapter.notifyItemRangeChanged(0, cartItems.size());
                        DisplayMetrics displaymetrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                        int height = displaymetrics.heightPixels;
                        Rect scrollBounds = new Rect(0, 0, binding.scrollView.getWidth(), binding.scrollView.getHeight());
                        binding.scrollView.getHitRect(scrollBounds);
                        // The footer is hidden when the summary is inside the scroll window or too
                        // few lines remain. For example, on a 1280-px screen, going from 3 to 2
                        // lines hides it.
                        if (binding.summaryLayout.getLocalVisibleRect(scrollBounds) || (height <= 1280 && cartItems.size() < 3) || (height > 1280 && cartItems.size() < 5)) {
                            binding.footerLayout.setVisibility(View.GONE);
                        } else {
                            binding.footerLayout.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < recommendedProducts.size(); i++) {
                            if (recommendedProducts.get(i).getId() == item.getProduct().getId()) {
                                recommendedProducts.get(i).getInCart().setAdded(false);
                                recommendedProducts.get(i).setInWishlist(moveToWishlist);
                                recommendedAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                    // When the last line is gone, this shows the same empty layout as loadCart's
                    // null-content branch and posts BoolResult(false).
                    if (cartItems.size() == 0) {
                        binding.scrollView.setVisibility(View.GONE);
                        binding.badgeLayout.setVisibility(View.VISIBLE);
                        binding.summaryLayout.setVisibility(View.GONE);
                        binding.footerLayout.setVisibility(View.GONE);
                        eventViewModel.results.setValue(new BoolResult(false));
                    }
                    // Runs even when the line was not found, so the current count is still
                    // broadcast.
                    updateCartViews(CartScreen.this);
                    updateFloatingViews(CartScreen.this);
                }
            }

            // Cart update responses need no handling in this flow.
            @Override
            public void onCartUpdated(CartResponse cartVosResponse) {

            }

            // A non-empty message is shown as a toast. An empty one only hides the spinner.
            @Override
            public void onResult(boolean success, String message) {
                hideLoading(CartScreen.this);
                if(!message.equals("")) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Compares cart line ids, not product ids. Returns the first matching position or -1.
     */
    public static int findCartItemIndex(CartScreen fragment, int id) {
        for (int i = 0; i < fragment.cartItems.size(); i++) {
            if (fragment.cartItems.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The sheet reports back through the OutOfStockSheetListener that this fragment implements.
     */
    public final void showItemsDialog() {
        OutOfStockBottomSheet detailsSheet = new OutOfStockBottomSheet();
        detailsSheet.show(getChildFragmentManager(), "items");
        detailsSheet.listener = this;
    }

    /**
     * Builds one target around leftPanel if any part of it is inside the scroll window, otherwise
     * around rightPanel. The highlight is a rounded rectangle the size of the panel with radius 5,
     * animated over 1000 ms with a decelerate factor of 2, and a tap dismisses it.
     */
    public static void showSpotlight(CartScreen fragment) {
        List targets = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        Rect scrollBounds = new Rect(0, 0, fragment.binding.scrollView.getWidth(), fragment.binding.scrollView.getHeight());
        fragment.binding.scrollView.getHitRect(scrollBounds);
        if (fragment.binding.leftPanel.getLocalVisibleRect(scrollBounds)) {
            fragment.spotlightView = inflater.inflate(R.layout.layout_spotlight, null);
            TextView title = fragment.spotlightView.findViewById(R.id.title);
            TextView description = fragment.spotlightView.findViewById(R.id.description);
            title.setText(fragment.getContext().getResources().getString(R.string.getQuote_title_spotlight));
            description.setText(fragment.getContext().getResources().getString(R.string.getQuote_description_spotlight));
            Target.Builder builder = new Target.Builder(fragment.getActivity())
                    .centerOn(fragment.binding.leftPanel)
                    .setShape(new RoundRectShape(fragment.binding.leftPanel.getWidth(), fragment.binding.leftPanel.getHeight(), 5.0F));
            builder.view = fragment.spotlightView;
            targets.add(builder.build());
        } else {
            fragment.spotlightViewAlt = inflater.inflate(R.layout.layout_spotlight, null);
            TextView title = fragment.spotlightViewAlt.findViewById(R.id.title);
            TextView description = fragment.spotlightViewAlt.findViewById(R.id.description);
            title.setText(fragment.getContext().getResources().getString(R.string.getQuote_title_spotlight));
            description.setText(fragment.getContext().getResources().getString(R.string.getQuote_description_spotlight));
            Target.Builder builder = new Target.Builder(fragment.getActivity())
                    .centerOn(fragment.binding.rightPanel)
                    .setShape(new RoundRectShape(fragment.binding.rightPanel.getWidth(), fragment.binding.rightPanel.getHeight(), 5.0F));
            builder.view = fragment.spotlightViewAlt;
            targets.add(builder.build());
        }
        FragmentActivity activity = fragment.getActivity();
        Spotlight spotlight = new Spotlight(activity);
        spotlight.backgroundColor = R.color.background;
        spotlight.duration = 1000L;
        spotlight.interpolator = new DecelerateInterpolator(2f);
        spotlight.targets = targets;
        spotlight.dismissOnTap = true;
        spotlight.listener = new NoOpSpotlightListener(fragment);
        currentSpotlight = spotlight;
        spotlight.start();
        // A non-null spotlightView selects one pair of close/next listeners. Otherwise the
        // alternate view's next button gets SpotlightSkipClickListener instead.
        View spotlightView = fragment.spotlightView;
        if (spotlightView != null) {
            spotlightView.findViewById(R.id.close).setOnClickListener(SpotlightNextClickListener.INSTANCE);
            fragment.spotlightView.findViewById(R.id.next).setVisibility(View.VISIBLE);
            fragment.spotlightView.findViewById(R.id.next).setOnClickListener(SpotlightDoneClickListener.INSTANCE);
            return;
        }
        fragment.spotlightViewAlt.findViewById(R.id.close).setOnClickListener(SpotlightNextClickListener.INSTANCE);
        fragment.spotlightViewAlt.findViewById(R.id.next).setVisibility(View.VISIBLE);
        fragment.spotlightViewAlt.findViewById(R.id.next).setOnClickListener(SpotlightSkipClickListener.INSTANCE);
        return;
    }
}
