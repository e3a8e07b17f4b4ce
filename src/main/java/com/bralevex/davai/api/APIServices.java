/*
 * Declares the Retrofit interface through which the app reaches its backend. Each method maps one
 * HTTP verb and path to a typed Call, and Retrofit builds the implementation at runtime from the
 * annotations. Request models go out as bodies, multipart parts or query strings. Replies are
 * decoded by the Retrofit instance's converter into model classes, or are left as a raw
 * ResponseBody or a generic JSON tree. A caller runs a Call once with execute() or enqueue(); a
 * retry needs clone(). Methods without a fixed path take a relative path the caller must build to
 * match the server's routes.
 */
package com.bralevex.davai.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.bralevex.davai.api.models.AnalyticsRequest;
import com.bralevex.davai.api.models.AuthResponse;
import com.bralevex.davai.api.models.ContactRequest;
import com.bralevex.davai.api.models.CountResponse;
import com.bralevex.davai.api.models.DeviceInfoRequest;
import com.bralevex.davai.api.models.OtpVerifyRequest;
import com.bralevex.davai.api.models.RatingRequest;
import com.bralevex.davai.api.models.RefreshRequest;
import com.bralevex.davai.api.models.SimpleResponse;
import com.bralevex.davai.api.models.TokenResponse;
import com.bralevex.davai.api.models.TrendingResponse;
import com.bralevex.davai.api.models.address.Address2;
import com.bralevex.davai.api.models.address.AddressListResponse;
import com.bralevex.davai.api.models.address.AddressResponse;
import com.bralevex.davai.api.models.address.StateListResponse;
import com.bralevex.davai.api.models.address.UpdateAddressRequest;
import com.bralevex.davai.api.models.cart.AddressSelection;
import com.bralevex.davai.api.models.cart.CartIdResponse;
import com.bralevex.davai.api.models.cart.CartItemRequest;
import com.bralevex.davai.api.models.cart.CartResponse;
import com.bralevex.davai.api.models.cart.CartResponse2;
import com.bralevex.davai.api.models.cart.CartSummaryResponse;
import com.bralevex.davai.api.models.cart.CartUpdateRequest;
import com.bralevex.davai.api.models.cart.PointsResponse;
import com.bralevex.davai.api.models.cart.RecommendedResponse;
import com.bralevex.davai.api.models.cart.StatusResponse;
import com.bralevex.davai.api.models.clubai.ClubAiBenefitsResponse;
import com.bralevex.davai.api.models.clubai.ClubAiTransactionsResponse;
import com.bralevex.davai.api.models.complaint.ComplaintResponse;
import com.bralevex.davai.api.models.complaint.ReplyRequest;
import com.bralevex.davai.api.models.forgotpassword.ForgotPasswordRequest;
import com.bralevex.davai.api.models.forgotpassword.ForgotPasswordResponse;
import com.bralevex.davai.api.models.forgotpassword.ResetPasswordRequest;
import com.bralevex.davai.api.models.kyc.KycDocumentListResponse;
import com.bralevex.davai.api.models.kyc.KycDocumentResponse;
import com.bralevex.davai.api.models.login.LoginRequest;
import com.bralevex.davai.api.models.login.LoginResponse;
import com.bralevex.davai.api.models.notifications.NotificationChannelSettings;
import com.bralevex.davai.api.models.notifications.NotificationDelivery;
import com.bralevex.davai.api.models.notifications.NotificationIdsRequest;
import com.bralevex.davai.api.models.notifications.NotificationListResponse;
import com.bralevex.davai.api.models.notifications.NotificationPreferencesResponse;
import com.bralevex.davai.api.models.notifications.NotificationStatusResponse;
import com.bralevex.davai.api.models.orders.OrderActionResponse;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.api.models.orders.OrderListResponse;
import com.bralevex.davai.api.models.orders.OrderReason;
import com.bralevex.davai.api.models.orders.OrderReturns;
import com.bralevex.davai.api.models.orders.ProductImageResponse;
import com.bralevex.davai.api.models.orders.ReturnResponse;
import com.bralevex.davai.api.models.orders.TrackingResponse;
import com.bralevex.davai.api.models.product.ProductListResponse;
import com.bralevex.davai.api.models.product.ProductResponse;
import com.bralevex.davai.api.models.product.SearchRequest;
import com.bralevex.davai.api.models.product.SearchResponse;
import com.bralevex.davai.api.models.product.ShippingResponse;
import com.bralevex.davai.api.models.product.SuggestionResponse;
import com.bralevex.davai.api.models.profile.BusinessEmail;
import com.bralevex.davai.api.models.profile.BusinessName;
import com.bralevex.davai.api.models.profile.BusinessType;
import com.bralevex.davai.api.models.profile.Name;
import com.bralevex.davai.api.models.profile.PanCard;
import com.bralevex.davai.api.models.profile.ProfileImageResponse;
import com.bralevex.davai.api.models.profile.ProfileLoadResponse;
import com.bralevex.davai.api.models.profile.ProfileResponse;
import com.bralevex.davai.api.models.profile.ProfileSummaryResponse;
import com.bralevex.davai.api.models.profile.RegistrationStatus;
import com.bralevex.davai.api.models.profile.Token;
import com.bralevex.davai.api.models.savings.SavingsResponse;
import com.bralevex.davai.api.models.signup.AuthRequest;
import com.bralevex.davai.api.models.signup.LocationResponse;
import com.bralevex.davai.api.models.signup.SignupRequest;
import com.bralevex.davai.api.models.signup.SignupResponse;
import com.bralevex.davai.api.models.signup.SignupResultResponse;
import com.bralevex.davai.api.models.wishlist.WishlistItemRequest;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;
import com.bralevex.davai.api.models.wishlist.WishlistResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's backend endpoints. Where a caller builds the relative path itself (for example
 * "v1/orders/" + id + "/cancel") the method takes it as an {@code @Url}. Calls made before login
 * carry the "No-Authentication" header, so AuthInterceptor2 sends no bearer token with them.
 * The ticket service (v2/tickets) and the push tracking call use this same interface, built
 * against their own base URLs.
 */
public interface APIServices {

    // Login, signup, OTP and tokens

    @Headers("No-Authentication: true")
    @POST("v1/auth/login")
    Call<LoginResponse> login(@Body LoginRequest request);

    /**
     * First of three calls under v1/auth/otp. resendOTP takes the same ContactRequest body and
     * verifyOTP takes an OtpVerifyRequest, and all three decode into TokenResponse.
     */
    @Headers("No-Authentication: true")
    @POST("v1/auth/otp")
    Call<TokenResponse> requestOTP(@Body ContactRequest request);

    /**
     * Takes the same body type as requestOTP, so a caller can keep the ContactRequest it built and
     * send it again unchanged.
     */
    @Headers("No-Authentication: true")
    @POST("v1/auth/otp/resend")
    Call<TokenResponse> resendOTP(@Body ContactRequest request);

    /**
     * Shares TokenResponse with the two requests above, so one response handler can serve the
     * whole OTP sequence.
     */
    @Headers("No-Authentication: true")
    @POST("v1/auth/otp/verify")
    Call<TokenResponse> verifyOTP(@Body OtpVerifyRequest request);

    /**
     * Answers with SignupResultResponse. createBusiness below returns a different type and is sent
     * without the No-Authentication header.
     */
    @Headers("No-Authentication: true")
    @POST("v1/auth/register")
    Call<SignupResultResponse> registerNumber(@Body AuthRequest request);

    /**
     * forgotPassword and resetPassword both decode into ForgotPasswordResponse, so one model reads
     * both outcomes.
     */
    @Headers("No-Authentication: true")
    @POST("v1/auth/forgot-password")
    Call<ForgotPasswordResponse> forgotPassword(@Body ForgotPasswordRequest request);

    @Headers("No-Authentication: true")
    @POST("v1/auth/reset-password")
    Call<ForgotPasswordResponse> resetPassword(@Body ResetPasswordRequest request);

    /** The refresh token stays valid; only a new access token comes back. */
    @Headers("No-Authentication: true")
    @POST("v1/auth/refresh")
    Call<AuthResponse> refreshToken(@Body RefreshRequest request);

    // Business profile

    @POST("v1/business")
    Call<SignupResponse> createBusiness(@Body SignupRequest request);

    /**
     * Has no parameters, so nothing in the request names the profile except what the client adds
     * to every call.
     */
    @GET("v1/profile")
    Call<ProfileSummaryResponse> getProfileDetails();

    /**
     * Each business-field update PUTs a single-field model to its own sub-path and answers with
     * ProfileResponse. One field can therefore change without resending the others.
     */
    @PUT("v1/business/registration-type")
    Call<ProfileResponse> updateBusinessRegType(@Body RegistrationStatus request);

    @PUT("v1/business/name")
    Call<ProfileResponse> updateBusinessName(@Body BusinessName request);

    @PUT("v1/business/pancard")
    Call<ProfileResponse> updatePanCard(@Body PanCard request);

    /**
     * Unlike the business updates around it, this one targets v1/profile and decodes into
     * ProfileLoadResponse, not ProfileResponse.
     */
    @PUT("v1/profile/name")
    Call<ProfileLoadResponse> updateProfileName(@Body Name request);

    @PUT("v1/business/email")
    Call<ProfileResponse> updateBusinessEmail(@Body BusinessEmail request);

    @PUT("v1/business/type")
    Call<ProfileResponse> updateBusinessType(@Body BusinessType request);

    @Multipart
    @POST("v1/profile/picture")
    Call<ProfileImageResponse> uploadProfilePic(@Part MultipartBody.Part image);

    @DELETE("v1/profile/picture")
    Call<ProfileImageResponse> deleteProfilePic();

    /**
     * First step of a phone change. The second step is updatePhone, which PUTs a Token rather than
     * the contact.
     */
    @POST("v1/profile/phone/otp")
    Call<TokenResponse> requestOTPForNumberUpdate(@Body ContactRequest request);

    /**
     * The reply is left as a raw ResponseBody with no model parsing. The caller must close it
     * after reading.
     */
    @PUT("v1/profile/phone")
    Call<ResponseBody> updatePhone(@Body Token token);

    /**
     * Fully qualified because the cart package also has a MessageResponse, and both types appear
     * in this interface.
     */
    @POST("v1/profile/deactivate")
    Call<com.bralevex.davai.api.models.profile.MessageResponse> deactivateAccount();

    /**
     * Returns an unparsed ResponseBody, so any reply content is up to the caller to read and
     * close.
     */
    @POST("v1/devices")
    Call<ResponseBody> updateFCMToken(@Body DeviceInfoRequest request);

    /**
     * Like updateFCMToken, the reply is a raw ResponseBody that the caller must close.
     */
    @POST("v1/referrals")
    Call<ResponseBody> sendRefferalData(@Body AnalyticsRequest request);

    @GET("v1/support/restore-id")
    Call<ComplaintResponse> getRestoreId();

    /**
     * Fully qualified to pick the models package's ApiResponse class.
     */
    @GET("v1/dashboard")
    Call<com.bralevex.davai.api.models.ApiResponse> dashboardStats();

    @GET("v1/app/tour")
    Call<ApiResponse> appTour();

    /**
     * Comes back as a generic JsonObject tree, so callers read fields by name, and a missing field
     * shows up only at that lookup.
     */
    @GET("v1/app/version")
    Call<JsonObject> appVersion();

    // Addresses

    @GET("v1/business/address")
    Call<AddressListResponse> getAddressList();

    /**
     * Adding posts to the fixed collection path. Update and delete below address one record
     * through a caller-built path.
     */
    @POST("v1/business/address")
    Call<AddressResponse> addAddress(@Body Address2 request);

    /**
     * Two overloads share this name, and the body's static type picks which one is called. An
     * Address2 argument lands here; an UpdateAddressRequest lands on the next one. Both decode
     * into AddressResponse.
     */
    @PUT
    Call<AddressResponse> updateAddress(@Url String url, @Body Address2 request);

    @PUT
    Call<AddressResponse> updateAddress(@Url String url, @Body UpdateAddressRequest request);

    @DELETE
    Call<AddressResponse> deleteAddress(@Url String url);

    @GET("v1/states")
    Call<StateListResponse> stateList();

    @GET
    Call<LocationResponse> getCITYSTATEDATA(@Url String url);

    // KYC documents

    @GET("v1/documents")
    Call<KycDocumentListResponse> getDocuments();

    /**
     * Each text field goes as its own named part built from a RequestBody, while the file part
     * names itself. Retrofit writes the parts in parameter order.
     */
    @Multipart
    @POST("v1/documents")
    Call<KycDocumentResponse> uploadKycDoc(@Part("title") RequestBody title,
                                           @Part("doc_number") RequestBody docNumber,
                                           @Part("expiry_date") RequestBody expiryDate,
                                           @Part("doc_type") RequestBody docType,
                                           @Part MultipartBody.Part file);

    /**
     * Takes the same five parts as uploadKycDoc but sends them with PUT to a caller-built path.
     */
    @Multipart
    @PUT
    Call<KycDocumentResponse> updateKycDoc(@Url String url,
                                           @Part("title") RequestBody title,
                                           @Part("doc_number") RequestBody docNumber,
                                           @Part("expiry_date") RequestBody expiryDate,
                                           @Part("doc_type") RequestBody docType,
                                           @Part MultipartBody.Part file);

    // Products

    @POST("v1/products/search")
    Call<SearchResponse> getSearchProducts(@Body SearchRequest request);

    /**
     * Uses the same request and response types as getSearchProducts, so one SearchRequest object
     * can drive both search results and filters.
     */
    @POST("v1/products/filters")
    Call<SearchResponse> getGenericFilters(@Body SearchRequest request);

    /**
     * The text goes in the q parameter and is percent-encoded by Retrofit. A null query drops the
     * parameter instead of sending an empty one.
     */
    @GET("v1/products/suggestions")
    Call<SuggestionResponse> getSearchSuggestions(@Query("q") String query);

    @GET("v1/products/trending")
    Call<TrendingResponse> getSuggestedProducts();

    @GET("v1/products/covid")
    Call<TrendingResponse> getCovidSuggestedProducts();

    /**
     * For example, genericName "abc" requests v1/products/generic?name=abc.
     */
    @GET("v1/products/generic")
    Call<ProductListResponse> getGenericProducts(@Query("name") String genericName);

    /**
     * The product is named only by the caller-built path. The same holds for
     * productShippingEstimate below.
     */
    @GET
    Call<ProductResponse> getProductDetails(@Url String url);

    @GET
    Call<ShippingResponse> productShippingEstimate(@Url String url);

    // Wishlist

    @GET("v1/wishlist")
    Call<WishlistResponse> getWishlist();

    @POST("v1/wishlist")
    Call<WishlistMessageResponse> addToWishlist(@Body WishlistItemRequest request);

    /**
     * Removal is a POST to v1/wishlist/remove with the same body type used for adding, not a
     * DELETE.
     */
    @POST("v1/wishlist/remove")
    Call<WishlistMessageResponse> removeFromWishlist(@Body WishlistItemRequest request);

    // Cart, quote and checkout

    @GET("v1/cart")
    Call<CartResponse2> getCartDetails();

    /**
     * Reading the cart decodes into CartResponse2, while add and update decode into CartResponse,
     * so callers handle two reply shapes.
     */
    @POST("v1/cart")
    Call<CartResponse> addToCart(@Body CartItemRequest request);

    @PUT("v1/cart")
    Call<CartResponse> updateCart(@Body CartUpdateRequest request);

    /** Removing a cart line and moving it to the wishlist are the same request. */
    @DELETE("v1/cart/{id}")
    Call<WishlistMessageResponse> moveToWishlist(@Path("id") Integer cartItemId);

    /**
     * Fully qualified to use the cart package's MessageResponse rather than the profile one used
     * by deactivateAccount.
     */
    @DELETE("v1/cart")
    Call<com.bralevex.davai.api.models.cart.MessageResponse> emptyCart();

    @GET("v1/cart/quote")
    Call<CartSummaryResponse> getQuote();

    @GET("v1/cart/recommended")
    Call<RecommendedResponse> getRecommendedProducts();

    /**
     * The body type is PointsResponse, and the reply is the same CartResponse2 that getCartDetails
     * returns.
     */
    @POST("v1/cart/points")
    Call<CartResponse2> applyPoints(@Body PointsResponse request);

    @POST("v1/cart/address")
    Call<StatusResponse> setShippingAddress(@Body AddressSelection request);

    /**
     * Returns the cart package's PaymentResponse, a different class from the orders package's
     * PaymentResponse that retryPayment returns.
     */
    @POST("v1/orders")
    Call<com.bralevex.davai.api.models.cart.PaymentResponse> placeOrder(@Body CartIdResponse request);

    /**
     * Has no body; the order is identified only by the caller-built path.
     */
    @POST
    Call<com.bralevex.davai.api.models.orders.PaymentResponse> retryPayment(@Url String url);

    // Orders, shipments and returns

    @GET("v1/orders")
    Call<OrderListResponse> getOrderList(@Query("status") String status, @Query("page") int page,
                                         @Query("limit") int limit);

    @GET
    Call<OrderDetailResponse> getOrderDetails(@Url String url);

    /**
     * Sends the OrderReason as the body and returns the full OrderDetailResponse, so the caller
     * gets the order's state after the cancel.
     */
    @POST
    Call<OrderDetailResponse> cancelOrder(@Url String url, @Body OrderReason reason);

    @POST
    Call<OrderActionResponse> reorder(@Url String url);

    @GET
    Call<ResponseBody> downloadInvoice(@Url String url);

    /**
     * Rating goes in a RatingRequest body to a caller-built path.
     */
    @POST
    Call<SimpleResponse> requestOrderFeedbackSet(@Url String url, @Body RatingRequest request);

    /**
     * Sends no body, only the action as a query. An action value X appends ?action=X to the
     * caller's path.
     */
    @POST
    Call<SimpleResponse> requestOrderFeedbackLater(@Url String url, @Query("action") String action);

    @GET
    Call<TrackingResponse> trackShipments(@Url String url);

    /**
     * The return details go in an OrderReturns body. Images are sent separately through
     * uploadReturnImage.
     */
    @POST
    Call<ReturnResponse> returnRequest(@Url String url, @Body OrderReturns request);

    @Multipart
    @POST("v1/returns/images")
    Call<ProductImageResponse> uploadReturnImage(@Part MultipartBody.Part image);

    /**
     * The reply is a raw ResponseBody that the caller must close.
     */
    @POST
    Call<ResponseBody> cancelReturnRequest(@Url String url);

    // Notifications

    @GET("v1/notifications")
    Call<NotificationListResponse> notificationList(@Query("page") int page, @Query("limit") int limit,
                                                    @Query("unread") boolean unread);

    @GET("v1/notifications/count")
    Call<CountResponse> notificationCount();

    /**
     * Takes the notification ids in a JSON body, so several can be marked read in one request.
     */
    @PUT("v1/notifications/read")
    Call<NotificationStatusResponse> notificationMarkRead(@Body NotificationIdsRequest request);

    @GET("v1/notifications/preferences")
    Call<NotificationPreferencesResponse> notificationRreference();

    /**
     * Returns the same NotificationPreferencesResponse as the read call, so the screen can refresh
     * from the update's reply.
     */
    @PUT("v1/notifications/preferences")
    Call<NotificationPreferencesResponse> notificationRreferenceSet(@Body NotificationChannelSettings request);

    // Club and savings

    @GET("v1/club/tiers")
    Call<ClubAiBenefitsResponse> getTierList();

    @GET("v1/club/transactions")
    Call<ClubAiTransactionsResponse> getClubAiTransactions();

    /**
     * page and limit are primitives, so both always appear in the query. For example,
     * getSavings(2, 10) requests v1/savings?page=2&limit=10.
     */
    @GET("v1/savings")
    Call<SavingsResponse> getSavings(@Query("page") int page, @Query("limit") int limit);

    // Ticket service (v2/tickets) and push tracking, each on its own base URL

    @GET("v2/tickets")
    Call<JsonArray> getTickets(@Query("email") String email, @Query("include") String include);

    /**
     * Returns a bare JsonArray with no model, addressed by a caller-built path on the ticket
     * service.
     */
    @GET
    Call<JsonArray> getTicketsDeatails(@Url String url);

    /**
     * The ReplyRequest goes as the JSON body, and the reply is a generic JsonObject tree.
     */
    @POST
    Call<JsonObject> sendReply(@Url String url, @Body ReplyRequest request);

    /**
     * Generic delete for any path the caller passes, with the reply read as a JsonObject.
     */
    @DELETE
    Call<JsonObject> deleteURL(@Url String url);

    /**
     * Has no v1 prefix. The path resolves against the push tracking base URL this interface
     * instance was built with.
     */
    @POST("events")
    Call<JsonObject> sendDeviceToken(@Body NotificationDelivery delivery);
}
