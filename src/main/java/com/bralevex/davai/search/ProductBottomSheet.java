/*
 * Shows a bottom sheet that loads every product sharing one generic name and lets the user narrow
 * them with four option lists (formulation, strength, brand, MRP) held in an activity-scoped
 * ProductFilter. The resolved product can then be added to the cart or wishlist. onViewCreated
 * reads the arguments, obtains the ViewModel, starts fetchGenericProducts, binds four adapters to
 * the ViewModel's option lists and registers two local broadcast receivers. The fetch callback
 * fills viewModel.products, may preselect a product by id, and calls updateUi, which turns the
 * selections into currentProduct and refreshes the header, stock state and buttons. Cart and
 * wishlist requests carry callback objects bound to this fragment, and local broadcasts patch
 * currentProduct's flags and forward them to optional listeners. Because the ViewModel outlives
 * the sheet, onCancel and onDismiss clear its options and selections.
 */
package com.bralevex.davai.search;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.util.Snippets;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.R;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.WishlistApi;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.cart.CartItemRequest;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.api.models.product.ProductListResponse;
import com.bralevex.davai.api.models.wishlist.WishlistItemRequest;
import com.bralevex.davai.databinding.ProductBottomSheetBinding;
import com.bralevex.davai.models.CountedLabel;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick handles the wishlist, back, view-details and add-to-cart views, dispatching on view
 * id; other views get their own listener objects in onViewCreated.
 */
public class ProductBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Marks that no product is preselected; fetchGenericProducts compares productId with the
     * literal 0, which has the same value.
     */
    public static final int NO_ID = 0;
    /**
     * Created in onViewCreated; each trackEvent call gets a numeric code, listType, the selection
     * values, the typed quantity, the button text, currentProduct and callingSource.
     */
    public AnalyticsTracker eventTracker;
    /**
     * Optional; told after each cart broadcast, with the patched currentProduct and whether the
     * broadcast action was "add".
     */
    public CartListener cartListener;
    public WishListListener wishListListener;
    public ConstraintLayout contentView;
    public TextView addToCartText, packagingText, viewDetailsText, qtyLabel;
    public ImageView plusButton, minusButton, saleStatusIcon, productImage, wishListIcon;
    public EditText qtyInput;
    public LinearLayout addCartButton;
    public RecyclerView formulationList;
    public RecyclerView skuList;
    public RecyclerView brandList;
    public RecyclerView mrpList;
    public String genericName;
    public String imageUrl;
    public Animation loadingAnimation;
    public ProductBottomSheetBinding binding;
    /**
     * Optional; invoked from onDismiss after both receivers have been unregistered.
     */
    public DismissListener dismissListener;
    /**
     * Taken from the "callingFrom" argument. "suggestedProducts", compared case-insensitively,
     * switches listType to "Generic", runs updateUi right after the fetch, and enables the extra
     * analytics event when no product is resolved.
     */
    public String callingSource = "";
    /**
     * Sent as the list type with every analytics event; stays "Brand" unless
     * onFetchedProductSuccess sees the suggested-products source.
     */
    public String listType = "Brand";
    /**
     * Read from "prod_id". When non-zero, the fetch callback looks for a product with this id and
     * copies its attributes into the four selections.
     */
    public int productId;
    /**
     * Obtained from the activity's ViewModelProvider, so the same instance survives across sheets
     * shown by that activity; resetViewModel clears it on cancel and dismiss so the next sheet
     * starts without old selections.
     */
    public ProductFilter viewModel;
    /**
     * Copies of the ViewModel option lists, appended on each successful fetch; the adapters are
     * bound to the ViewModel lists themselves, not to these.
     */
    public List<CountedLabel> formulationItems = new ArrayList<>();
    public List<CountedLabel> skuItems = new ArrayList<>();
    public List<CountedLabel> brandItems = new ArrayList<>();
    public List<CountedLabel> mrpItems = new ArrayList<>();
    /**
     * The product matching the current four selections, or null while the selection is incomplete;
     * the receivers, onClick and updateWishListIcon read its cart and wishlist flags.
     */
    public Product currentProduct;
    /**
     * Registered for the local action "CartUpdateListener"; expects a String extra "action" and a
     * Serializable Product extra "product".
     */
    public BroadcastReceiver cartUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores intents without extras, and, below, any intent without a product.
            if (intent.getExtras() == null) return;
            String action = intent.getStringExtra("action");
            Product product = (Product) intent.getSerializableExtra("product");
            if (product == null) return;
            // Any action other than "add", compared case-insensitively, is handled as a removal in
            // the else branch.
            if (action.equalsIgnoreCase("add")) {
                // On add, the product is marked as out of the wishlist and in the cart, and its
                // cart quantity is taken from the broadcast product; e.g. a broadcast qty of 20
                // becomes currentProduct's cart qty.
                if (ProductBottomSheet.this.currentProduct == null) return;
                ProductBottomSheet.this.currentProduct.setInWishlist(false);
                ProductBottomSheet.this.currentProduct.getInCart().setAdded(true);
                ProductBottomSheet.this.currentProduct.getInCart().setQty(product.getInCart().getQty());
                ProductBottomSheet.this.qtyInput.setText("" + product.getInCart().getQty());
                Snippets.moveCursorToEnd(ProductBottomSheet.this.qtyInput);
                ProductBottomSheet.this.updateWishListIcon();
                // Redraws the details so the cart banner reads e.g. "Qty-20"; showProductDetails
                // also sets the quantity field to the product's MOQ.
                ProductBottomSheet.this.showProductDetails(ProductBottomSheet.this.currentProduct);

                if (cartListener != null){
                    cartListener.onCartChanged(currentProduct, true);
                }
            } else {
                // On removal only the in-cart flag is cleared; the stored cart quantity is kept
                // and the details are not redrawn.
                if (ProductBottomSheet.this.currentProduct == null) return;
                ProductBottomSheet.this.currentProduct.getInCart().setAdded(false);
                ProductBottomSheet.this.qtyInput.setText("" + product.getInCart().getQty());
                Snippets.moveCursorToEnd(ProductBottomSheet.this.qtyInput);
                ProductBottomSheet.this.updateWishListIcon();
                if (cartListener != null){
                    cartListener.onCartChanged(currentProduct, false);
                }
            }
        }
    };
    /**
     * Registered for "wishListChangeListener"; reads a Product extra "prod" and a boolean
     * "wishListStatus" that defaults to false, so a missing flag counts as a removal.
     */
    public BroadcastReceiver wishListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() == null) return;
            Product product = (Product) intent.getSerializableExtra("prod");
            boolean wishListStatus = intent.getBooleanExtra("wishListStatus", false);
            // Nothing to patch until a product has been resolved from the selections.
            if (ProductBottomSheet.this.currentProduct == null) return;
            if (wishListStatus) {
                // it is available in wishList
                ProductBottomSheet.this.currentProduct.setInWishlist(true);
                // Both branches also copy the broadcast product's in-cart flag onto
                // currentProduct. The icon is not redrawn here, only by callers of
                // updateWishListIcon such as onResume and updateUi.
                ProductBottomSheet.this.currentProduct.getInCart().setAdded(product.getInCart().isAdded());

                if (wishListListener != null){
                    wishListListener.onWishListChanged(currentProduct, true);
                }
            } else {
                ProductBottomSheet.this.currentProduct.setInWishlist(false);
                ProductBottomSheet.this.currentProduct.getInCart().setAdded(product.getInCart().isAdded());

                if (wishListListener != null){
                    wishListListener.onWishListChanged(currentProduct, false);
                }
            }
        }
    };

    /**
     * Static helper that takes the sheet explicitly; it reverses showLoader by clearing the
     * spinner animation and hiding the loader overlay.
     */
    public static void hideLoader(ProductBottomSheet productBottomSheet) {
        productBottomSheet.binding.ivLoader.clearAnimation();
        productBottomSheet.binding.loaderView.setVisibility(View.GONE);
    }

    /**
     * Clears the four option lists in place, so the adapters bound to them in onViewCreated see
     * empty data. It blanks the four selections so hasRequiredDetails returns false.
     * viewModel.products is left as it is.
     */
    public final void resetViewModel() {
        this.viewModel.nameOptions.clear();
        this.viewModel.colorOptions.clear();
        this.viewModel.priceOptions.clear();
        this.viewModel.sizeOptions.clear();
        this.viewModel.selectedPrice = "";
        this.viewModel.selectedName = "";
        this.viewModel.selectedSize = "";
        this.viewModel.selectedColor = "";
    }

    /**
     * Hides the details and error panels and shows the spinning loader, then requests the products
     * for genericName asynchronously. Both callback paths restore the details panel and hide the
     * loader before checking whether the fragment is still attached.
     */
    public final void fetchGenericProducts() {
        binding.detailsView.setVisibility(View.GONE);
        binding.connectivityView.setVisibility(View.GONE);
        binding.loaderView.setVisibility(View.VISIBLE);
        binding.ivLoader.startAnimation(loadingAnimation);
        // load products from server
        com.bralevex.davai.util.Helpers.api(getActivity()).getGenericProducts(this.genericName).enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                binding.ivLoader.clearAnimation();
                binding.detailsView.setVisibility(View.VISIBLE);
                binding.loaderView.setVisibility(View.GONE);
                // getActivity() returns null once the fragment is detached; returning here keeps
                // the callback from using resources, Glide or toasts without an activity.
                if (ProductBottomSheet.this.getActivity() == null) return;

                if (response.isSuccessful()) {
                    // A 2xx response whose body reports success false is dropped with no message,
                    // leaving the details panel visible.
                    if (!response.body().getSuccess()) return;

                    // Replaces the product list that the ViewModel builds its options from and
                    // that findSelectedProduct searches.
                    ProductBottomSheet.this.viewModel.products = response.body().getContent();

                    // The first image of the first product becomes the header image shown by
                    // showGenericHeader; an empty list, or a first product with no images, leaves
                    // imageUrl unchanged.
                    if (!viewModel.products.isEmpty() && viewModel.products.get(0).getImages().size() > 0) {
                        imageUrl = (String) viewModel.products.get(0).getImages().get(0);
                    }

                    // Copies the options into the local lists and, for the suggested-products
                    // source, runs updateUi before the generic header is drawn.
                    ProductBottomSheet.this.onFetchedProductSuccess();
                    ProductBottomSheet.this.showGenericHeader();

                    if (ProductBottomSheet.this.getActivity() == null) return;
                    // Without a preselected id the sheet waits for the user to pick options, and
                    // updateUi is not called from here.
                    if (ProductBottomSheet.this.productId == 0) return;

                    // Linear search by id. If nothing matches, currentProduct stays null and the
                    // selections keep their current values.
                    ProductBottomSheet.this.currentProduct = null;
                    for (int i = 0; i < ProductBottomSheet.this.viewModel.products.size(); i++) {
                        if (ProductBottomSheet.this.viewModel.products.get(i).getId() == ProductBottomSheet.this.productId) {
                            ProductBottomSheet.this.currentProduct = ProductBottomSheet.this.viewModel.products.get(i);
                            break;
                        }
                    }

                    // Preselection maps the product's formulation, strength, MRP and brand name
                    // into selectedName, selectedColor, selectedPrice and selectedSize, the same
                    // fields the four option lists write.
                    if (currentProduct != null) {
                        viewModel.selectedName = currentProduct.getFormulation();
                        viewModel.selectedColor = currentProduct.getStrength();
                        viewModel.selectedPrice = currentProduct.getMrp() + "";
                        viewModel.selectedSize = currentProduct.getBrand().getName();
                        // The result is discarded here; updateUi calls findSelectedProduct again
                        // and replaces currentProduct only when that call returns non-null.
                        viewModel.findSelectedProduct();
                    }

                    ProductBottomSheet.this.updateUi();
                } else if (response.errorBody() != null) {
                    ApiError errorResponse = null;
                    try {
                        errorResponse = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                    } catch (com.google.gson.JsonParseException e) {
                        errorResponse = null;
                    }
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Oops");
                    binding.tvMsg.setText(errorResponse != null ? errorResponse.getMessage() : "Something went wrong. Please try again.");
                } else {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Oops");
                    binding.tvMsg.setText("Something went wrong. Please try again.");
                }
            }

            // Transport failures. No connectivity and socket timeouts show the retry panel with
            // specific text. Anything else shows only a toast and leaves the details panel without
            // an error panel.
            @Override
            public void onFailure(Call<ProductListResponse> call, final Throwable t) {
                binding.ivLoader.clearAnimation();
                binding.detailsView.setVisibility(View.VISIBLE);
                binding.loaderView.setVisibility(View.GONE);

                if (ProductBottomSheet.this.getActivity() == null) return;

                if (t instanceof NoConnectivityException) {
                    // show error message with retry Button option
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Connection Error");
                    binding.tvMsg.setText("Please check your internet connectivity and try again");
                } else if (t instanceof SocketTimeoutException) {
                    // The timeout text only appears for SocketTimeoutException; other IOExceptions
                    // fall through to the toast.
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Request Timeout");
                    binding.tvMsg.setText("The request has timed out. Please try again.");
                } else {
                    ProductBottomSheet.this.showToast("Couldn't process your request.");
                }
            }
        });
    }

    /**
     * True only when all four selections are non-empty. Each selection must be non-null because
     * isEmpty is called on it; resetViewModel sets them to empty strings, not null.
     */
    public final boolean hasRequiredDetails() {
        if (this.viewModel.selectedName.isEmpty() || this.viewModel.selectedColor.isEmpty() || this.viewModel.selectedPrice.isEmpty() || this.viewModel.selectedSize.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Cancelling clears the shared ViewModel. Dialog cancellation also dismisses the dialog, so
     * onDismiss clears it a second time, which changes nothing further.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        resetViewModel();
    }

    /**
     * Every id other than btn_add_cart is handled first and returns; the add-to-cart logic follows
     * at the end.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId != R.id.btn_add_cart) {
            if (viewId == R.id.btn_wishlist) {
                // Wishlist taps are ignored until all four options are chosen.
                if (!hasRequiredDetails()) return;
                // Nothing in this method enables the button again, so repeated taps are blocked
                // while the request runs.
                binding.btnWishlist.setEnabled(false);
                // An item already in the wishlist is removed, with no analytics event; otherwise
                // it is added after logging event code 2.
                if (currentProduct.getInWishlist()) {
                    showLoader();
                    WishlistItemRequest request = new WishlistItemRequest();
                    request.productId = currentProduct.getId();
                    WishlistApi.removeFromWishlist2(request, getActivity(), new FragmentWishlistRemoveCallback(this, false));
                    return;
                }
                showLoader();
                WishlistItemRequest request = new WishlistItemRequest();
                request.productId = currentProduct.getId();
                // Any exception from analytics is printed and swallowed, so the wishlist add
                // request is still sent.
                try {
                    eventTracker.trackEvent(2, listType, this.currentProduct.getGenericName(), this.currentProduct.getFormulation(), this.currentProduct.getStrength(), this.currentProduct.getBrand().getName(), this.currentProduct.getMrp().toString(), qtyInput.getText().toString(), binding.tvAddToCart.getText().toString(), this.currentProduct, this.callingSource);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                WishlistApi.addToWishlist2(request, getActivity(), new FragmentWishlistAddCallback(this));
                return;
            }
            if (viewId == R.id.iv_back) {
                dismiss();
                return;
            }
            // View-details stores a quantity in currentProduct.lastIndex, then opens
            // ProductInfoActivity with the product id as the String extra "productId".
            if (viewId == R.id.textView2) {
                // A non-blank quantity field is stored as its integer value.
                if (this.qtyInput.getText().toString().trim().length() > 0) {
                    currentProduct.lastIndex = Snippets.intValue(this.qtyInput);
                } else {
                    try {
                        int moq = Integer.parseInt(this.qtyInput.getText().toString());
                        this.currentProduct.lastIndex = this.currentProduct.getQtyIncrement() + moq;
                    } catch (Exception ignored) {
                    }
                }
                // getActivity() is dereferenced directly, so this branch needs the fragment to be
                // attached.
                Intent i = new Intent(getActivity(), ProductInfoActivity.class);
                i.putExtra("productId", String.valueOf(currentProduct.getId()));
                getActivity().startActivity(i);
                return;
            }
            return;
        }
        // Add to cart is ignored while the label reads "Added to cart" or while any option is
        // still unchosen.
        if (Snippets.hasText(this.addToCartText, "Added to cart") || !hasRequiredDetails()) return;
        // An empty field only shows a toast. A zero puts the MOQ into the field and sends nothing,
        // so the user must tap again.
        if (!Snippets.isEmpty(this.qtyInput)) {
            // Snippets.intValue is read here and again below after adjustQuantity may have
            // rewritten the field.
            if (Snippets.intValue(this.qtyInput) != 0) {
                final int enteredQty = Snippets.intValue(this.qtyInput);
                final int qtyIncrement = this.currentProduct.getQtyIncrement();
                // Valid means at least the MOQ and a multiple of the increment; e.g. with MOQ 5
                // and increment 5, 12 is invalid and 15 valid. The increment must be non-zero or %
                // throws ArithmeticException.
                boolean isValidQty = enteredQty >= this.currentProduct.getMoq() && enteredQty % qtyIncrement == 0;
                if (!isValidQty) {
                    // adjustQuantity rewrites the field, and the code below reads it back, so the
                    // request uses the corrected amount.
                    adjustQuantity();
                }
                this.addToCartText.setEnabled(false);
                AppUtils.vibrateBriefly(getActivity());
                // total quantity including what is already in the cart
                final int netQuantity = Snippets.intValue(this.qtyInput) ;
                // The request carries the new cart total, not just the typed amount. E.g. 10
                // already in cart plus 15 entered gives finalQty 25, stored in lastPosition and
                // sent as qty; with increment 5, lastIndex is 25 / 5 = 5.
                final int finalQty = this.currentProduct.getInCart().getQty() + netQuantity;
                this.currentProduct.lastPosition = finalQty;
                this.currentProduct.lastIndex = finalQty / this.currentProduct.getQtyIncrement();

                // Analytics (code 1) failures are printed and swallowed, so the cart update is
                // still sent.
                try {
                    eventTracker.trackEvent(1, listType, this.currentProduct.getGenericName(), this.currentProduct.getFormulation(), this.currentProduct.getStrength(), this.currentProduct.getBrand().getName(), this.currentProduct.getMrp().toString(), qtyInput.getText().toString(), binding.tvAddToCart.getText().toString(), this.currentProduct, this.callingSource);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                showLoader();
                CartItemRequest request = new CartItemRequest();
                request.setProductId(currentProduct.getId());
                request.setDelete(false);
                request.setQty(currentProduct.lastPosition);
                // Helpers.updateCart sends the request with a FragmentCartCallback bound to this
                // fragment; the loader shown just before stays up until something hides it.
                com.bralevex.davai.util.Helpers.updateCart(request, getActivity(), new FragmentCartCallback(this));

            } else {
                // set qty as moq
                qtyInput.setText("" + currentProduct.getMoq());
            }
        } else {
            showToast("Please enter qty");
        }
    }

    /**
     * Applies the ProductBottomSheetDialog theme; setStyle has to run before the dialog is built
     * in onCreateDialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ProductBottomSheetDialog);
    }

    /**
     * Keeps the BottomSheetDialog built by the superclass and attaches the shared
     * BottomSheetShowListener instance, which runs when the dialog is shown.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(BottomSheetShowListener.INSTANCE);
        return dialog;
    }

    /**
     * Inflates the layout and looks up each required view in turn, building
     * ProductBottomSheetBinding by hand. Variable i holds the id of the view being looked up, so
     * the exception at the end names the first one missing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.product_bottom_sheet, container, false);
        int i = R.id.btn_add_cart;
        LinearLayout linearLayout = inflate.findViewById(R.id.btn_add_cart);
        if (linearLayout != null) {
            i = R.id.btn_refresh;
            TextView textView = inflate.findViewById(R.id.btn_refresh);
            if (textView != null) {
                i = R.id.btn_wishlist;
                LinearLayout linearLayout2 = inflate.findViewById(R.id.btn_wishlist);
                if (linearLayout2 != null) {
                    i = R.id.cart_qty_info;
                    TextView textView2 = inflate.findViewById(R.id.cart_qty_info);
                    if (textView2 != null) {
                        i = R.id.connectivity_view;
                        ConstraintLayout constraintLayout = inflate.findViewById(R.id.connectivity_view);
                        if (constraintLayout != null) {
                            i = R.id.detailsView;
                            ConstraintLayout constraintLayout2 = inflate.findViewById(R.id.detailsView);
                            if (constraintLayout2 != null) {
                                i = R.id.imageView;
                                ImageView imageView = inflate.findViewById(R.id.imageView);
                                if (imageView != null) {
                                    i = R.id.indicator;
                                    View view = inflate.findViewById(R.id.indicator);
                                    if (view != null) {
                                        i = R.id.iv_back;
                                        ImageView imageView2 = inflate.findViewById(R.id.iv_back);
                                        if (imageView2 != null) {
                                            i = R.id.iv_loader;
                                            ImageView imageView3 = inflate.findViewById(R.id.iv_loader);
                                            if (imageView3 != null) {
                                                i = R.id.iv_minus;
                                                ImageView imageView4 = inflate.findViewById(R.id.iv_minus);
                                                if (imageView4 != null) {
                                                    i = R.id.iv_plus;
                                                    ImageView imageView5 = inflate.findViewById(R.id.iv_plus);
                                                    if (imageView5 != null) {
                                                        i = R.id.iv_product_image;
                                                        ImageView imageView6 = inflate.findViewById(R.id.iv_product_image);
                                                        if (imageView6 != null) {
                                                            i = R.id.iv_wish_list;
                                                            ImageView imageView7 = inflate.findViewById(R.id.iv_wish_list);
                                                            if (imageView7 != null) {
                                                                i = R.id.loaderView;
                                                                RelativeLayout relativeLayout = inflate.findViewById(R.id.loaderView);
                                                                if (relativeLayout != null) {
                                                                    i = R.id.pro_details;
                                                                    ConstraintLayout constraintLayout3 = inflate.findViewById(R.id.pro_details);
                                                                    if (constraintLayout3 != null) {
                                                                        i = R.id.rv_brand;
                                                                        RecyclerView recyclerView = inflate.findViewById(R.id.rv_brand);
                                                                        if (recyclerView != null) {
                                                                            i = R.id.rv_formulation;
                                                                            RecyclerView recyclerView2 = inflate.findViewById(R.id.rv_formulation);
                                                                            if (recyclerView2 != null) {
                                                                                i = R.id.rv_mrp;
                                                                                RecyclerView recyclerView3 = inflate.findViewById(R.id.rv_mrp);
                                                                                if (recyclerView3 != null) {
                                                                                    i = R.id.rv_sku;
                                                                                    RecyclerView recyclerView4 = inflate.findViewById(R.id.rv_sku);
                                                                                    if (recyclerView4 != null) {
                                                                                        i = R.id.sale_status;
                                                                                        ImageView imageView8 = inflate.findViewById(R.id.sale_status);
                                                                                        if (imageView8 != null) {
                                                                                            i = R.id.textView2;
                                                                                            TextView textView3 = inflate.findViewById(R.id.textView2);
                                                                                            if (textView3 != null) {
                                                                                                i = R.id.tv_add_to_cart;
                                                                                                TextView textView4 = inflate.findViewById(R.id.tv_add_to_cart);
                                                                                                if (textView4 != null) {
                                                                                                    i = R.id.tv_brand_label;
                                                                                                    TextView textView5 = inflate.findViewById(R.id.tv_brand_label);
                                                                                                    if (textView5 != null) {
                                                                                                        i = R.id.tv_brand_name;
                                                                                                        TextView textView6 = inflate.findViewById(R.id.tv_brand_name);
                                                                                                        if (textView6 != null) {
                                                                                                            i = R.id.tv_error;
                                                                                                            TextView textView7 = inflate.findViewById(R.id.tv_error);
                                                                                                            if (textView7 != null) {
                                                                                                                i = R.id.tv_formulation;
                                                                                                                TextView textView8 = inflate.findViewById(R.id.tv_formulation);
                                                                                                                if (textView8 != null) {
                                                                                                                    i = R.id.tv_formulation_label;
                                                                                                                    TextView textView9 = inflate.findViewById(R.id.tv_formulation_label);
                                                                                                                    if (textView9 != null) {
                                                                                                                        i = R.id.tv_generic_name;
                                                                                                                        TextView textView10 = inflate.findViewById(R.id.tv_generic_name);
                                                                                                                        if (textView10 != null) {
                                                                                                                            i = R.id.tv_mrp_label;
                                                                                                                            TextView textView11 = inflate.findViewById(R.id.tv_mrp_label);
                                                                                                                            if (textView11 != null) {
                                                                                                                                i = R.id.tv_msg;
                                                                                                                                TextView textView12 = inflate.findViewById(R.id.tv_msg);
                                                                                                                                if (textView12 != null) {
                                                                                                                                    i = R.id.tv_packaging;
                                                                                                                                    TextView textView13 = inflate.findViewById(R.id.tv_packaging);
                                                                                                                                    if (textView13 != null) {
                                                                                                                                        i = R.id.tv_qty;
                                                                                                                                        EditText editText = inflate.findViewById(R.id.tv_qty);
                                                                                                                                        if (editText != null) {
                                                                                                                                            i = R.id.tv_qty_label;
                                                                                                                                            TextView textView14 = inflate.findViewById(R.id.tv_qty_label);
                                                                                                                                            if (textView14 != null) {
                                                                                                                                                i = R.id.tv_sku_label;
                                                                                                                                                TextView textView15 = inflate.findViewById(R.id.tv_sku_label);
                                                                                                                                                if (textView15 != null) {
                                                                                                                                                    i = R.id.view;
                                                                                                                                                    ConstraintLayout constraintLayout4 = inflate.findViewById(R.id.view);
                                                                                                                                                    if (constraintLayout4 != null) {
                                                                                                                                                        // Every lookup succeeded. The binding has to exist
                                                                                                                                                        // before onViewCreated, which reads
                                                                                                                                                        // binding.btnWishlist, btnRefresh and tvQty.
                                                                                                                                                        this.binding = new ProductBottomSheetBinding((ConstraintLayout) inflate, linearLayout, textView, linearLayout2, textView2, constraintLayout, constraintLayout2, imageView, view, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, relativeLayout, constraintLayout3, recyclerView, recyclerView2, recyclerView3, recyclerView4, imageView8, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, editText, textView14, textView15, constraintLayout4);
                                                                                                                                                        return inflate;
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns i into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Clears the shared ViewModel, unregisters both receivers registered in onViewCreated, then
     * notifies dismissListener. Any exception in these steps is printed instead of thrown.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            resetViewModel();
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.cartUpdateReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.wishListReceiver);

            if (dismissListener != null){
                dismissListener.onDismiss();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Refreshes the wishlist icon when the fragment resumes, but only once a product has been
     * resolved; updateWishListIcon needs a non-null currentProduct.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.currentProduct != null) {
            updateWishListIcon();
        }
    }

    /**
     * Wires the views and listeners, reads the arguments and ViewModel, starts the fetch, then
     * sets the adapters and receivers. updateUi, run from the fetch callback, needs the adapters;
     * with Retrofit's default Android executor that callback runs on the main thread after this
     * method returns.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.wishListIcon = view.findViewById(R.id.iv_wish_list);
        this.contentView = view.findViewById(R.id.view);
        this.qtyLabel = view.findViewById(R.id.tv_qty_label);
        this.minusButton = view.findViewById(R.id.iv_minus);
        this.qtyInput = view.findViewById(R.id.tv_qty);
        this.plusButton = view.findViewById(R.id.iv_plus);
        this.viewDetailsText = view.findViewById(R.id.textView2);
        this.formulationList = view.findViewById(R.id.rv_formulation);
        this.skuList = view.findViewById(R.id.rv_sku);
        this.mrpList = view.findViewById(R.id.rv_mrp);
        this.brandList = view.findViewById(R.id.rv_brand);
        this.productImage = view.findViewById(R.id.iv_product_image);
        this.addCartButton = view.findViewById(R.id.btn_add_cart);
        this.addToCartText = view.findViewById(R.id.tv_add_to_cart);
        this.packagingText = view.findViewById(R.id.tv_packaging);
        this.saleStatusIcon = view.findViewById(R.id.sale_status);

        view.findViewById(R.id.iv_back).setOnClickListener(this);
        binding.btnWishlist.setOnClickListener(this);
        addCartButton.setOnClickListener(this);

        view.findViewById(R.id.textView2).setOnClickListener(this);

        // A new tracker is created per view, so it does not carry state between sheets.
        eventTracker = new AnalyticsTracker();

        // getArguments() is dereferenced, so the arguments must be set. A missing "prod_id" reads
        // as 0, which means no preselection.
        genericName = getArguments().getString("genericProduct");
        callingSource = getArguments().getString("callingFrom");
        productId = getArguments().getInt("prod_id");
        // Rotation animation for the loader, started by fetchGenericProducts and attached by
        // showLoader.
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        // Scoped to the hosting activity, so option lists and selections are shared with anything
        // else in it that obtains ProductFilter.
        viewModel = new ViewModelProvider(requireActivity()).get(ProductFilter.class);

        fetchGenericProducts();

        // Each adapter is bound to one ViewModel option list, and updateUi calls
        // notifyDataSetChanged on all four after a change. The MRP list uses SkuAdapter2 with its
        // own listener type.
        formulationList.setAdapter(new SkuAdapter(formulationList, viewModel.nameOptions, getActivity(), new PrimarySelectListener(this)));
        skuList.setAdapter(new SkuAdapter(skuList, viewModel.colorOptions, getActivity(), new OptionSelectListener(this)));
        brandList.setAdapter(new SkuAdapter(brandList, viewModel.sizeOptions, getActivity(), new SkuSelectListener(this)));
        mrpList.setAdapter(new SkuAdapter2(mrpList, viewModel.priceOptions, getActivity(), new SkuSelectListener2(this)));

        // The view-details link, product content and quantity label stay hidden until
        // showProductDetails reveals them for a resolved product.
        viewDetailsText.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        qtyLabel.setVisibility(View.INVISIBLE);

        // Replaces the listener set on iv_back earlier, since a view keeps a single
        // OnClickListener.
        view.findViewById(R.id.iv_back).setOnClickListener(new DismissClickListener(this));
        // Minus and plus get their own listeners bound to this fragment rather than going through
        // onClick.
        minusButton.setOnClickListener(new QuantityDecrementListener(this));
        plusButton.setOnClickListener(new QuantityIncrementListener(this));

        // Both receivers use LocalBroadcastManager, so they only hear broadcasts sent through it
        // in this process; they stay registered until onDismiss.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cartUpdateReceiver, new IntentFilter("CartUpdateListener"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(wishListReceiver, new IntentFilter("wishListChangeListener"));

        // The retry button on the connectivity panel goes to RetryClickListener, and the quantity
        // field's editor action goes to SearchEditorActionListener.
        binding.btnRefresh.setOnClickListener(new RetryClickListener(this));
        binding.tvQty.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * Refreshes all four option lists, then either shows the product matching a complete selection
     * or resets the sheet to its generic, nothing-chosen state.
     */
    public final void updateUi() {
        Product product;
        formulationList.getAdapter().notifyDataSetChanged();
        skuList.getAdapter().notifyDataSetChanged();
        brandList.getAdapter().notifyDataSetChanged();
        mrpList.getAdapter().notifyDataSetChanged();

        // user has completed all required selection
        if (hasRequiredDetails()) {

            // When findSelectedProduct finds no match, the previous currentProduct is kept.
            if (viewModel.findSelectedProduct() != null) {
                currentProduct = viewModel.findSelectedProduct();
            }

            // showProductDetails ignores null. Otherwise it reveals the content, updates the cart
            // banner and resets the quantity field to the MOQ.
            showProductDetails(currentProduct);

            if (currentProduct != null && getActivity() != null) {
                product = currentProduct;
                binding.tvBrandName.setText(product.getBrand().getName());
                binding.tvGenericName.setText(product.getGenericName());
                binding.tvFormulation.setText(product.getFormulation() + " | " + product.getStrength());
                updateWishListIcon();
                String imageUrl = null;
                // First image or null; a null URL or a failed load shows place_holder_info.
                if (product.getImages().size() > 0) {
                    imageUrl = (String) product.getImages().get(0);
                }
                Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.place_holder_info).error(R.drawable.place_holder_info).into(productImage);

                // Loads the product's overlay icon into saleStatusIcon.
                Glide.with(getActivity()).load(product.getOverlayIcon()).into(saleStatusIcon);
                // The package description is shown wrapped in parentheses.
                packagingText.setText(Snippets.builder("(").append(product.getPackageDescription()).append(")").toString());
            }

            wishListIcon.setAlpha(1.0f);
            addCartButton.setBackgroundColor(getResources().getColor(R.color.orange));
            viewDetailsText.setVisibility(View.VISIBLE);
            binding.btnWishlist.setAlpha(1.0f);

            // The stock and active flags must both be true for the button to read "Add to cart"
            // and be enabled. Otherwise it turns grey, reads "Sold out" and is disabled.
            if (currentProduct.getStockStatus() && currentProduct.getActiveStatus()) {
                addCartButton.setBackgroundColor(getResources().getColor(R.color.orange));
                binding.tvAddToCart.setText("Add to cart");
                addCartButton.setEnabled(true);
            } else {
                addCartButton.setBackgroundColor(getResources().getColor(R.color.upload_un_selected));
                binding.tvAddToCart.setText("Sold out");
                addCartButton.setEnabled(false);
            }
            // Logs event code 3 with the raw selection strings from the ViewModel rather than the
            // product's own fields.
            eventTracker.trackEvent(3, this.listType, this.genericName, this.viewModel.selectedName, this.viewModel.selectedColor, this.viewModel.selectedSize, this.viewModel.selectedPrice, qtyInput.getText().toString(), binding.tvAddToCart.getText().toString(), currentProduct, this.callingSource);
        } else {
            // Incomplete selection. currentProduct is dropped, the content and cart banner are
            // hidden, the generic header is restored, and the wishlist button is dimmed to 20%
            // opacity.
            binding.tvAddToCart.setText("Add to cart");
            viewDetailsText.setVisibility(View.INVISIBLE);
            contentView.setVisibility(View.INVISIBLE);
            qtyLabel.setVisibility(View.INVISIBLE);
            currentProduct = null;
            binding.cartQtyInfo.setVisibility(View.INVISIBLE);
            showGenericHeader();

            addCartButton.setBackgroundColor(getResources().getColor(R.color.upload_un_selected));
            packagingText.setText("");
            wishListIcon.setImageDrawable(requireActivity().getResources().getDrawable(R.drawable.ic_wishlist_pro_updated));
            binding.btnWishlist.setAlpha(0.2f);
            // currentProduct was just set to null, so only callingSource decides. Only the
            // suggested-products source logs code 3 here, with list type "Generic" and empty
            // selection fields.
            if (currentProduct == null && this.callingSource.equalsIgnoreCase("suggestedProducts")) {
                eventTracker.trackEvent(3, "Generic", this.genericName, "", "", "", "", "", "", currentProduct, this.callingSource);
            }
        }
    }

    /**
     * Snaps the quantity field to an allowed amount. Zero or anything below the MOQ becomes the
     * MOQ; otherwise the value rounds up to the next multiple of the increment. Needs a non-null
     * currentProduct and a non-zero increment.
     */
    public final void adjustQuantity() {
        final int enteredQty = Snippets.intValue(this.qtyInput);
        final int qtyIncrement = this.currentProduct.getQtyIncrement();
        final int minQty = this.currentProduct.getMoq();

        if (enteredQty == 0 || enteredQty < minQty) {
            this.qtyInput.setText(String.valueOf(minQty));
            Snippets.moveCursorToEnd(this.qtyInput);
        } else {
            // For positive input the remainder is below the increment, so |remainder - increment|
            // is the distance to the next multiple. E.g. 7 with increment 5 gives remainder 2 and
            // 7 + 3 = 10; with MOQ 5, an entry of 3 becomes 5.
            final int remainder = enteredQty % qtyIncrement;
            if (remainder != 0) {
                final int adjustment = qtyIncrement;
                final int adjustedQty = enteredQty + Math.abs(remainder - adjustment);
                this.qtyInput.setText(String.valueOf(adjustedQty));
                Snippets.moveCursorToEnd(this.qtyInput);
            } else {
                // A value that is already aligned is written back unchanged, and the cursor still
                // moves to the end.
                this.qtyInput.setText(String.valueOf(enteredQty));
                Snippets.moveCursorToEnd(this.qtyInput);
            }
        }
    }

    /**
     * Shows the generic name and the first fetched product's image; used before a product is
     * resolved and whenever the selection becomes incomplete.
     */
    public final void showGenericHeader() {
        if (getActivity() == null) return;

        binding.tvGenericName.setText(genericName);
        Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.place_holder_info).error(R.drawable.place_holder_info).into(productImage);
    }

    // reflect wishList items status
    public void updateWishListIcon() {
        // When attached, currentProduct must be non-null here. A filled icon also hides the
        // in-cart banner; the unfilled case leaves the banner as it was.
        if (getActivity() == null) return;

        boolean inWishlist = currentProduct.getInWishlist();
        if (inWishlist) {
            wishListIcon.setImageDrawable(requireActivity().getResources().getDrawable(R.drawable.ic_wishlist_pro_updated_filled));
            binding.cartQtyInfo.setVisibility(View.GONE);
        } else {
            wishListIcon.setImageDrawable(requireActivity().getResources().getDrawable(R.drawable.ic_wishlist_pro_updated));
        }
    }

    /**
     * Shows the overlay and attaches the rotation animation; hideLoader clears both.
     */
    public final void showLoader() {
        binding.loaderView.setVisibility(View.VISIBLE);
        binding.ivLoader.setAnimation(loadingAnimation);
    }

    // show product details
    public final void showProductDetails(Product product) {
        // Returns early for a null product or a detached fragment.
        if (product == null || getActivity() == null) return;

        viewDetailsText.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        qtyLabel.setVisibility(View.VISIBLE);

        // quantity already in the cart
        if (product.getInCart().isAdded()) {
            // E.g. a cart qty of 20 shows "This item is already in cart (Qty-20)".
            binding.cartQtyInfo.setVisibility(View.VISIBLE);
            binding.cartQtyInfo.setText(Snippets.builder("This item is already in cart (Qty-").append(product.getInCart().getQty()).append(")").toString());
        } else {
            // INVISIBLE rather than GONE keeps the banner's space in the layout.
            binding.cartQtyInfo.setVisibility(View.INVISIBLE);
        }
        // Each call resets the quantity field to the MOQ, replacing anything typed.
        qtyInput.setText(String.valueOf(product.getMoq()));
        Snippets.moveCursorToEnd(qtyInput);
    }

    /**
     * Does nothing when detached; the toast is centred horizontally at the bottom, raised 140
     * pixels.
     */
    public final void showToast(String message) {
        if (getActivity() == null) return;
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 140);
        toast.show();
    }

    /**
     * Runs after each successful fetch. The local lists are appended to and never cleared here, so
     * a second fetch adds the options again.
     */
    public void onFetchedProductSuccess() {
        if (getActivity() == null) return;

        formulationItems.addAll(this.viewModel.getNameOptions());
        skuItems.addAll(this.viewModel.getColorOptions());
        brandItems.addAll(this.viewModel.getPriceOptions());
        mrpItems.addAll(this.viewModel.getSizeOptions());

        // For the suggested-products source, listType becomes "Generic" and updateUi runs at once
        // from the current selections. For other sources updateUi waits for the fetch callback's
        // preselection.
        if (this.callingSource.equalsIgnoreCase("suggestedProducts")) {
            this.listType = "Generic";
            // Each option list with more than one entry is walked with requireNonNull, which
            // throws NullPointerException on a null entry.
            if (this.viewModel.getNameOptions().size() > 1) {
                for (CountedLabel label : this.viewModel.getNameOptions()) {
                    Objects.requireNonNull(label);
                }
            }

            if (this.viewModel.getColorOptions().size() > 1) {

                for (CountedLabel label : this.viewModel.getColorOptions()) {
                    Objects.requireNonNull(label);
                }
            }

            if (this.viewModel.getPriceOptions().size() > 1) {
                for (CountedLabel label : this.viewModel.getPriceOptions()) {
                    Objects.requireNonNull(label);
                }
            }

            if (this.viewModel.getSizeOptions().size() > 1) {
                for (CountedLabel label : this.viewModel.getSizeOptions()) {
                    Objects.requireNonNull(label);
                }
            }

            updateUi();
        }

    }

    // Interfaces
    public interface DismissListener {
        /**
         * Called from onDismiss after the ViewModel is reset and the receivers are unregistered.
         */
        void onDismiss();
    }

    public interface CartListener {
        /**
         * inCart is true for an "add" cart broadcast and false for any other action; product is
         * the patched currentProduct.
         */
        void onCartChanged(Product product, boolean inCart);
    }

    public interface WishListListener {
        /**
         * inWishList follows the broadcast's "wishListStatus" flag, which is false when absent.
         */
        void onWishListChanged(Product product, boolean inWishList);
    }
}
