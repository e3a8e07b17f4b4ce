package com.bralevex.davai.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIServices;
import com.bralevex.davai.api.ApiClient;
import com.bralevex.davai.api.CartDetailsCallback;
import com.bralevex.davai.api.CartListener;
import com.bralevex.davai.api.CartUpdateCallback;
import com.bralevex.davai.api.CartWishlistListener;
import com.bralevex.davai.api.WishlistCallback;
import com.bralevex.davai.api.models.cart.CartItemRequest;
import com.bralevex.davai.api.models.cart.CartUpdateRequest;
import com.bralevex.davai.api.models.login.Address2;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's shared helpers: the API services, cart and wishlist requests, multipart parts,
 * connectivity and binding adapters.
 */
public class Helpers {

    /**
     * The wishlist's item count, shown on the wishlist badges.
     */
    public static int wishlistCount;

    /**
     * The push-tracking service, set where a push open is reported.
     */
    public static APIServices pushTrackingApi;

    private static APIServices cachedApi;
    private static String apiUrl;

    /**
     * The backend's service, built once per base URL on the shared OkHttpClient.
     */
    public static APIServices api(Context context) {
        if (cachedApi == null || !DavaiApplication.baseUrl.equals(apiUrl)) {
            apiUrl = DavaiApplication.baseUrl;
            cachedApi = service(context, apiUrl);
        }
        return cachedApi;
    }

    /**
     * The ticket service, on its own base URL.
     */
    public static APIServices ticketsApi() {
        return service(ApiClient.appContext, DavaiApplication.ticketsBaseUrl);
    }

    private static APIServices service(Context context, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(ApiClient.getInstance(context).httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build()
                .create(APIServices.class);
    }

    /**
     * Loads the cart.
     */
    public static void loadCart(Context context, CartListener listener) {
        api(context).getCartDetails().enqueue(new CartDetailsCallback(listener));
    }

    /**
     * Adds a product to the cart.
     */
    public static void updateCart(CartItemRequest request, Activity activity, CartWishlistListener listener) {
        api(activity).addToCart(request).enqueue(new CartUpdateCallback(listener, activity));
    }

    /**
     * Sets a cart line's quantity.
     */
    public static void updateCart(CartUpdateRequest request, Activity activity, CartWishlistListener listener) {
        api(activity).updateCart(request).enqueue(new CartUpdateCallback(listener, activity));
    }

    /**
     * Takes a line out of the cart into the wishlist.
     */
    public static void moveToWishlist(Integer cartItemId, Activity activity, CartWishlistListener listener) {
        api(activity).moveToWishlist(cartItemId).enqueue(new WishlistCallback(listener));
    }

    /**
     * Whether a network is connected.
     */
    public static boolean isNetworkConnected(FragmentActivity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * A plain text part of a multipart form.
     */
    public static RequestBody textPart(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * A file part of a multipart form, typed by the content type of the picked uri.
     */
    public static MultipartBody.Part filePart(String name, Uri uri, File file, FragmentActivity activity) {
        String type = uri == null ? null : activity.getContentResolver().getType(uri);
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "image/jpeg" : type), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }

    /**
     * Binding adapter: an address in one line, "line 1, line 2, landmark, city, state, pincode".
     */
    public static void setAddress(TextView view, Address2 address) {
        if (address == null) return;
        StringBuilder value = new StringBuilder();
        for (String part : new String[]{address.getAddressLine1(), address.getAddressLine2(), address.getLandmark(),
                address.getCity(), address.getState(), address.getPincode()}) {
            if (part != null && part.length() > 0) value.append(value.length() > 0 ? ", " : "").append(part);
        }
        view.setText(value.toString());
    }

    /**
     * Binding adapter: the add-to-cart label of a product row.
     */
    public static void setCartLabel(TextView view, boolean inCart) {
        view.setText(inCart ? "Added to cart" : "Add to Cart");
    }

    /**
     * Binding adapter: a savings figure, given as a number string, as "₹ 1,234.5".
     */
    public static void setSavings(TextView view, String amount) {
        if (amount == null) return;
        rupees(view, Double.parseDouble(amount), R.style.TextStyleSavingsRupee, R.style.TextStyleTimer49);
    }

    /**
     * Binding adapter: the discount label of a price summary, as "Discount (10.0%)".
     */
    public static void setDiscountLabel(TextView view, double discountPer) {
        SpannableString text = new SpannableString("Discount (" + discountPer + "%)");
        text.setSpan(new TextAppearanceSpan(view.getContext(), R.style.TextStyleCartDiscount33), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new TextAppearanceSpan(view.getContext(), R.style.TextStyleCartDiscount34), 9, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    /**
     * Binding adapter: a text, with the view hidden while the text is empty.
     */
    public static void setTextOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Binding adapter: a product's GST rate, as "GST 12%".
     */
    public static void setGstRate(TextView view, double rate) {
        view.setText("GST " + new DecimalFormat("##,##,##0.##").format(rate) + "%");
    }

    /**
     * Binding adapter: a profile picture from its URL, with the placeholder while it loads or when
     * there is none.
     */
    public static void setProfilePicture(RoundedImageView view, String url) {
        Glide.with(view.getContext()).load(url).placeholder(R.drawable.profile_place_holder)
                .error(R.drawable.profile_place_holder).into(view);
    }

    /**
     * Binding adapter: an order action (rate the order, download the invoice), enabled in the
     * orange style once the order is delivered or complete and greyed out before.
     */
    public static void setOrderAction(TextView view, OrderDetailResponse.Order order) {
        if (order == null) return;
        boolean done = "delivered".equalsIgnoreCase(order.getStatus()) || "complete".equalsIgnoreCase(order.getStatus());
        view.setBackgroundColor(view.getResources().getColor(done ? R.color.orange : R.color.selected_tab));
        view.setTextColor(view.getResources().getColor(done ? R.color.error_text_color : R.color.gst_disabled));
        view.setEnabled(done);
    }

    /**
     * Binding adapter: an order date, from "yyyy-MM-dd'T'HH:mm:ss" to "dd-MM-yyyy HH:mm".
     */
    public static void setOrderDate(TextView view, String isoDate) {
        if (isoDate == null) return;
        view.setText(AppUtils.formatIsoDateTime(isoDate));
    }

    /**
     * Binding adapter: the MRP of a wishlist, cart or return row, as "₹ 120.5".
     */
    public static void setCartMrp(TextView view, double mrp) {
        rupees(view, mrp, R.style.TextStyle21, R.style.TextStyle22);
    }

    /**
     * Binding adapter: the MRP of a review, quote or order row, as "₹ 120.5".
     */
    public static void setOrderMrp(TextView view, double mrp) {
        rupees(view, mrp, R.style.TextStyle21, R.style.TextStyleCartDiscount33);
    }

    /**
     * Binding adapter: a count (a quantity, a sort order) as text.
     */
    public static void setCount(TextView view, int value) {
        view.setText(String.valueOf(value));
    }

    /**
     * Binding adapter: the offer icon of the cart and quote price summaries.
     */
    public static void setOfferIcon(ImageView view) {
        view.setImageResource(R.drawable.get_quote_bg);
    }

    /**
     * Binding adapter: the shipping charge of a price summary, as "₹ 50".
     */
    public static void setShipping(TextView view, double amount) {
        rupees(view, amount, R.style.TextStyleCartValue37, R.style.TextStyleCartValue38);
    }

    /**
     * Binding adapter: the amount to pay of a price summary, as "₹ 1,234.5".
     */
    public static void setAmountToPay(TextView view, double amount) {
        rupees(view, amount, R.style.TextStyleCartValue37, R.style.TextStyle40);
    }

    /**
     * Binding adapter: a notification channel's info text.
     */
    public static void setInfoText(TextView view, String text) {
        view.setText(text);
    }

    /**
     * Binding adapter: a club figure (points redeemed, total purchase) as text.
     */
    public static void setClubFigure(TextView view, String text) {
        view.setText(text);
    }

    /**
     * Binding adapter: a line of the cart's price summary, as "₹ 1,234.5".
     */
    public static void setCartAmount(TextView view, double amount) {
        rupees(view, amount, R.style.TextStyleCartValue37, R.style.TextStyleCartValue38);
    }

    /**
     * Binding adapter: a line of the review screen's price summary, as "₹ 1,234.5".
     */
    public static void setReviewAmount(TextView view, double amount) {
        rupees(view, amount, R.style.TextStyleCartValue37, R.style.TextStyleCartValue38);
    }

    /**
     * "₹ " and the amount grouped with at most two decimals, the sign and the amount in their
     * own text appearances.
     */
    private static void rupees(TextView view, double amount, int signStyle, int amountStyle) {
        SpannableString text = new SpannableString("\u20b9 " + new DecimalFormat("##,##,##0.##").format(amount));
        text.setSpan(new TextAppearanceSpan(view.getContext(), signStyle), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new TextAppearanceSpan(view.getContext(), amountStyle), 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }
}
