/*
 * Shows one tab of the user's orders, filtered by the status passed to newInstance, as a paged
 * list with pull-to-refresh, an empty view and an error view with retry. onCreateView builds the
 * OrdersTabScreenBinding by hand, and onViewCreated wires the list and makes the first fetchOrders
 * call. The scroll listener asks for each later page, onRefresh starts again from page 1, and
 * retry repeats the current page. fetchOrders requests ten orders per page and appends them to
 * orders, which one OrdersAdapter shows across pages. page, lastRequestedIndex and totalCount
 * carry paging state between calls, and each status's latest page content also goes to static
 * fields.
 */
package com.bralevex.davai.myorders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.orders.OrderListResponse;
import com.bralevex.davai.databinding.OrdersTabScreenBinding;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderTabFragment extends BaseFragment implements OrdersAdapter.OrderActionListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rows handed to the adapter. It is null until the first successful response, replaced by a
     * new list when page 1 arrives, appended to for later pages and cleared by onRefresh.
     */
    public List<OrderListResponse.OrderSummary> orders;
    public OrdersAdapter adapter;
    public OrdersTabScreenBinding binding;
    /**
     * Page number sent with the next request, starting at 1. Only the scroll listener increments
     * it; onRefresh and onViewCreated reset it.
     */
    public int page = 1;
    public Animation rotateAnimation;
    /**
     * Status filter read from the "status" argument in onCreate. fetchOrders compares it
     * case-insensitively against all, live, delivered and cancelled.
     */
    public String status;
    /**
     * End position for which the next page was last requested, so repeated scroll events at the
     * same end don't request that page again; -1 means no request yet.
     */
    public int lastRequestedIndex = -1;
    /**
     * Total order count the server reports for this status, refreshed from each response. The
     * scroll listener stops paging once the list's item count reaches it.
     */
    public int totalCount = 0;
    /**
     * Value of the "screens" preference as read just before a response overwrites it with "Order
     * History"; it is passed to logOrderList.
     */
    public String screensPreference="";
    /**
     * Latest page content per status, held in static fields, so all instances share them and they
     * outlive any one fragment. Each field keeps only the most recent page, not the merged list.
     */
    public static OrderListResponse.OrderPage allOrdersResponse, liveOrdersResponse, deliveredOrdersResponse, cancelledOrdersResponse;
    public AnalyticsTracker orderCache = new AnalyticsTracker();

    /**
     * The status travels in the "status" argument, which the fragment keeps when it is recreated;
     * onCreate reads it back.
     */
    public static OrderTabFragment newInstance(String s) {
        Bundle arguments = com.bralevex.davai.util.Snippets.bundleOf("status", s);
        OrderTabFragment frag = new OrderTabFragment();
        frag.setArguments(arguments);
        return frag;
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified first, so old rows vanish at once.
        // Resetting lastRequestedIndex lets the scroll listener request page 2 again after the
        // reload.
        binding.srlOrders.setRefreshing(true);
        if (orders != null) {
            orders.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        lastRequestedIndex = -1;
        // With page at 1, fetchOrders replaces orders with a new list and sets a new adapter on
        // the RecyclerView.
        page=1;
        fetchOrders();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments, and getArguments() returns null
        // here.
        status = getArguments().getString("status");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Each required child view is looked up in turn, and id is set before every lookup. If one
        // is missing, the NullPointerException at the end names that view's resource; only when
        // all are found is binding built.
        View view = inflater.inflate(R.layout.orders_tab_screen, container, false);

        int id = R.id.btn_refresh;
        View id$view = view.findViewById(id);
        TextView id$txtview;
        if((id$txtview = (TextView)id$view) != null){
            id = R.id.connectivity_view;
            View id$constraintlayout = view.findViewById(id);
            ConstraintLayout id$constraintlayout2;
            if((id$constraintlayout2 = (ConstraintLayout)id$constraintlayout) != null){
                id = R.id.imageView;
                View id$imageview = view.findViewById(id);
                ImageView id$imgview;
                if((id$imgview = (ImageView)id$imageview) != null){
                    id = R.id.iv_empty_icon;
                    View id$imgeview2 = view.findViewById(id);
                    ImageView id$imgview2;
                    if((id$imgview2 = (ImageView)id$imgeview2) != null){
                        id = R.id.iv_loader;
                        View id$imgview3 = view.findViewById(id);
                        ImageView id$img2view3;
                        if((id$img2view3 = (ImageView)id$imgview3) != null){
                            id = R.id.layout_empty_list;
                            View id$constlayout = view.findViewById(id);
                            ConstraintLayout id$constlayout2;
                            if((id$constlayout2 = (ConstraintLayout)id$constlayout) != null){
                                id = R.id.rl_loader;
                                View id$rellayout = view.findViewById(id);
                                RelativeLayout id$rellayout2;
                                if((id$rellayout2 = (RelativeLayout)id$rellayout) != null){
                                    id = R.id.rv_orders;
                                    View id$recyclerview = view.findViewById(id);
                                    RecyclerView id$rvview;
                                    if((id$rvview = (RecyclerView)id$recyclerview) != null){
                                        id = R.id.srl_orders;
                                        View id$swiperefresh = view.findViewById(id);
                                        SwipeRefreshLayout id$refreshview;
                                        if((id$refreshview = (SwipeRefreshLayout)id$swiperefresh) != null){
                                            id = R.id.tv_empty_cart;
                                            View id$tvempcart = view.findViewById(id);
                                            TextView id$tvempcartview;
                                            if((id$tvempcartview = (TextView)id$tvempcart) != null){
                                                id = R.id.tv_error;
                                                View id$tverror = view.findViewById(id);
                                                TextView id$tverrorview;
                                                if((id$tverrorview = (TextView)id$tverror) != null){
                                                    id = R.id.tv_msg;
                                                    View id$tvmsg = view.findViewById(id);
                                                    TextView id$tvmsgview;
                                                    if((id$tvmsgview = (TextView)id$tvmsg) != null){
                                                        id = R.id.tv_oops;
                                                        View id$tvoops = view.findViewById(id);
                                                        TextView id$tvoopsview;
                                                        if((id$tvoopsview = (TextView)id$tvoops) != null){
                                                            id = R.id.tv_search_products;
                                                            View id$tvsearch = view.findViewById(id);
                                                            TextView id$tvsearchview;
                                                            if((id$tvsearchview = (TextView)id$tvsearch)!= null){

                                                                // The root of orders_tab_screen must be a
                                                                // ConstraintLayout, since it is cast both for the
                                                                // binding and for the return value.
                                                                binding = new OrdersTabScreenBinding((ConstraintLayout)view,id$txtview,
                                                                        id$constraintlayout2,id$imgview,id$imgview2,id$img2view3,
                                                                        id$constlayout2,id$rellayout2,id$rvview,id$refreshview,
                                                                        id$tvempcartview,id$tverrorview,id$tvmsgview,id$tvoopsview,
                                                                        id$tvsearchview);

                                                                return (ConstraintLayout) view;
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

        // Reached only when a lookup returned null. id still holds that view's id, so
        // getResourceName puts its name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The animation is loaded before fetchOrders below, which attaches it to ivLoader.
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.rvOrders.setLayoutManager(layoutManager);
        binding.rvOrders.setItemAnimator(null);
        binding.srlOrders.setOnRefreshListener(this);
        binding.srlOrders.setColorSchemeColors(getResources().getColor(android.R.color.holo_red_dark),
                getResources().getColor(android.R.color.holo_blue_dark),
                getResources().getColor(android.R.color.holo_green_dark));

        // Must run after onCreateView, because fetchOrders and its callbacks use binding.
        // A recreated view starts again from page 1, so its list gets a new adapter.
        page = 1;
        lastRequestedIndex = -1;
        fetchOrders();

        // Retry repeats the request for the current page without resetting paging state, so after
        // a failed page 3 it asks for page 3 again.
        binding.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchOrders();
            }
        });

        binding.rvOrders.addOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int pastVisiblesItems, totalItemCount;
                // getItemCount is the number of rows in the adapter and getChildCount the number
                // of rows currently laid out, so adding the first visible position gives the
                // position just past the last shown row. With 10 rows, first visible at 6 and 4
                // laid out, endIndex is 10, equal to the row count.
                totalItemCount = binding.rvOrders.getLayoutManager().getItemCount();
                pastVisiblesItems = binding.rvOrders.getLayoutManager().getChildCount();

                // load the next page once the end of the list is reached
                int endIndex = pastVisiblesItems + layoutManager.findFirstVisibleItemPosition();
                if (endIndex == totalItemCount) {
                    // Nothing is requested while there is no adapter or no rows, which covers an
                    // empty first page and the moment after onRefresh clears the list.
                    if(adapter==null)
                        return;
                    if(adapter.getItemCount()==0)
                        return;
                    if(orders.size()==0)
                        return;
                    // onScrolled fires many times at the same end, so lastRequestedIndex blocks a
                    // second request for the same endIndex. The next request waits until new rows
                    // arrive and the end moves.
                    if (lastRequestedIndex != endIndex) {
                        lastRequestedIndex = endIndex;
                        // More pages are requested only while fewer rows are shown than
                        // totalCount. With totalCount 25 and 20 rows shown, page 3 is requested;
                        // at 25 rows paging stops.
                        if(totalItemCount<totalCount){
                            page++;
                            fetchOrders();
                        }
                    }
                }
            }
        });

    }

    /**
     * Hides any earlier error view and shows the spinning loader, then asks for up to ten orders
     * of this status on the current page. Both callbacks update binding when the reply arrives.
     */
    public final void fetchOrders(){
        binding.connectivityView.setVisibility(View.GONE);
        binding.rlLoader.setVisibility(View.VISIBLE);
        binding.ivLoader.setAnimation(rotateAnimation);

        com.bralevex.davai.util.Helpers.api(getActivity()).getOrderList(status,page,10).enqueue(new Callback<OrderListResponse>() {

            @Override
            public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
                // The loader and the refresh spinner are stopped for every response, successful or
                // not.
                hideLoader(OrderTabFragment.this);
                binding.srlOrders.setRefreshing(false);
                if (response.isSuccessful()) {

                    // A successful HTTP response whose body reports success false changes nothing
                    // else, and the list stays as it was.
                    if(response.body().getSuccess()){
                        // Page 1 starts a fresh list; later pages append to the existing one.
                        if(page==1) {
                            orders = new ArrayList<>();
                        }

                        // totalCount is refreshed from every page, so the scroll listener compares
                        // against the latest count.
                        totalCount = response.body().getContent().getCount();

                        getActivity();
                        // The "screens" value is read before it is overwritten with "Order
                        // History" below, so logOrderList receives the value stored before this
                        // response.
                        screensPreference = DavaiApplication.preferences.getString("screens", "");
                        // While MyOrdersScreen.liveRequested is set, only the live tab stores its
                        // page, and that is the only case in which the live tab logs. The live
                        // response then clears the flag, and after that the all, delivered and
                        // cancelled tabs store their pages on their next responses. The all tab
                        // logs whenever the flag is clear.
                        if(status.equalsIgnoreCase("all")&&!MyOrdersScreen.liveRequested){
                            orderCache.logOrderList(status, totalCount,screensPreference,response.body().getContent().getOrders());
                            allOrdersResponse = response.body().getContent();
                        }else if(status.equalsIgnoreCase("live")){
                            if(MyOrdersScreen.liveRequested){
                                orderCache.logOrderList(status, totalCount,screensPreference,response.body().getContent().getOrders());
                            }
                            MyOrdersScreen.liveRequested=false;
                            liveOrdersResponse = response.body().getContent();

                        }else if (status.equalsIgnoreCase("delivered")&&!MyOrdersScreen.liveRequested){
                            deliveredOrdersResponse = response.body().getContent();
                        }
                        else if (status.equalsIgnoreCase("cancelled")&&!MyOrdersScreen.liveRequested){
                            cancelledOrdersResponse = response.body().getContent();
                        }

                        getActivity();
                        com.bralevex.davai.util.Snippets.putString(DavaiApplication.preferences, "screens", "Order History");

                        // The server's total count, not this page's size, decides between the list
                        // and the empty view.
                        if(response.body().getContent().getCount()>0){
                            binding.rvOrders.setVisibility(View.VISIBLE);
                            binding.layoutEmptyList.setVisibility(View.GONE);

                            // Rows are added before the adapter is created on page 1, and later
                            // pages add to the same list object that was passed to that adapter.
                            orders.addAll(response.body().getContent().getOrders());
                            if(page==1) {
                                adapter = new OrdersAdapter(orders, getActivity(), OrderTabFragment.this);
                                binding.rvOrders.setAdapter(adapter);
                            }

                            // The range runs from position 0 to orders.size() - 1. After page 2
                            // with 20 rows it covers all 20, including the 10 new ones.
                            adapter.notifyItemRangeChanged(0, orders.size());
                        }
                        else {
                            // The icon and text depend on the status. Any other status shows the
                            // empty view with whatever icon and text it already had.
                            binding.rvOrders.setVisibility(View.GONE);
                            binding.layoutEmptyList.setVisibility(View.VISIBLE);
                            if (status.equalsIgnoreCase("all")) {
                                binding.ivEmptyIcon.setImageResource(R.drawable.ic_empty_orders);
                                binding.tvEmptyCart.setText("Kindly make an order to view the status");
                            } else if (status.equalsIgnoreCase("live")) {
                                binding.ivEmptyIcon.setImageResource(R.drawable.ic_live_orders);
                                binding.tvEmptyCart.setText("There are no live orders yet");
                            } else if (status.equalsIgnoreCase("delivered")) {
                                binding.ivEmptyIcon.setImageResource(R.drawable.ic_delivered_orders);
                                binding.tvEmptyCart.setText("There are no delivered orders yet");
                            } else if (status.equalsIgnoreCase("cancelled")) {
                                binding.ivEmptyIcon.setImageResource(R.drawable.ic_canceled_orders);
                                binding.tvEmptyCart.setText("There are no cancelled orders yet");
                            }
                        }
                    }

                } else {
                    // When response.errorBody() parses into an ApiError, its message is
                    // shown. Otherwise a generic message appears.
                    if (response.errorBody() != null) {
                        ApiError error = null;
                        try {
                            error = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            // Not an ApiError body; the generic message is shown below.
                        }
                        binding.connectivityView.setVisibility(View.VISIBLE);
                        binding.tvError.setText("Oops!");
                        binding.tvMsg.setText(error != null ? error.getMessage() : "Something went wrong. Please try again.");
                    } else {
                        binding.connectivityView.setVisibility(View.VISIBLE);
                        binding.tvError.setText("Oops!");
                        binding.tvMsg.setText("Something went wrong. Please try again.");
                    }
                }

            }

            // Connectivity errors and timeouts show the retry view, and an APIException goes to
            // Snippets.toastMessage. Any other throwable shows a generic error with the retry view.
            @Override
            public void onFailure(Call<OrderListResponse> call, Throwable t) {
                // The loaders stop first, as in onResponse. Only the APIException branch leaves
                // the connectivity view and its retry button hidden.
                hideLoader(OrderTabFragment.this);
                binding.srlOrders.setRefreshing(false);
                if (t instanceof NoConnectivityException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Connection Error");
                    binding.tvMsg.setText("Please check your internet connectivity and try again");
                }else if (t instanceof SocketTimeoutException){
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Request Timeout");
                    binding.tvMsg.setText("The request has timed out. Please try again.");
                }else if(t instanceof APIException){
                     com.bralevex.davai.util.Snippets.toastMessage(t, getActivity(),0);
                }else {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Oops!");
                    binding.tvMsg.setText("Something went wrong. Please try again.");
                }
            }
        });

    }

    /**
     * It is static so that callbacks outside this class, such as ReorderCallback, can stop the
     * loader. It reads binding, so screen's view must exist.
     */
    public static void hideLoader(OrderTabFragment screen) {
        screen.binding.rlLoader.setVisibility(View.GONE);
        screen.binding.ivLoader.clearAnimation();
    }


    /**
     * Builds the relative reorder path from the order id: id 42 gives v1/orders/42/reorder. The
     * result goes to ReorderResultCallback with this screen and id. ClearCartConfirmListener calls
     * this after the user agrees to clear the cart, and ReorderCallback calls it when the cart is
     * empty.
     */
    public static void reorder2(OrderTabFragment screen, String ID){
        String endPoint = "v1/orders/"+ID+"/reorder";
        com.bralevex.davai.util.Helpers.api(screen.getActivity()).reorder(endPoint).enqueue(new ReorderResultCallback(screen,ID));
    }

}
