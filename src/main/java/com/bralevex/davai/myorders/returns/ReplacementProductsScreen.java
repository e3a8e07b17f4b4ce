/*
 * Fragment screen that lists an order's shipments, collects two uploaded photos for each product
 * the user wants to send back, and posts a return or refund request. On view creation it reads the
 * activity-scoped CancelReasonsViewModel: orderNumber picks the replace or refund wording, and
 * selectedReason goes into the order URL. loadOrderDetails then fills the shipments list that
 * ShipmentListAdapter shows. Photos come from openCamera or the gallery picker, return through
 * onActivityResult, and go to uploadImage, which stores each returned URL in
 * viewModel.reasonEntries and marks the product selected once it has two. submitReturn turns the
 * shipments and stored URLs into an OrderReturns body, while loadOrderDetails and uploadImage
 * share one error pattern of toast or retry dialog.
 */
package com.bralevex.davai.myorders.returns;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.api.models.orders.OrderReturns;
import com.bralevex.davai.api.models.orders.ProductImageResponse;
import com.bralevex.davai.databinding.FragmentReplacementProductsScreenBinding;
import com.bralevex.davai.myorders.CancelReasonsViewModel;
import com.bralevex.davai.myorders.CodeTextPair;
import com.bralevex.davai.myorders.cancelOrder.CancelReason;
import com.bralevex.davai.orderDetails.ShipmentData;
import com.bralevex.davai.util.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplacementProductsScreen extends BaseFragment implements ShipmentListAdapter.ShipmentCallback {

    /**
     * View binding set in onCreateView; every method here reaches views through it, so none of
     * them may run before the view is created.
     */
    public FragmentReplacementProductsScreenBinding binding;
    /**
     * Camera output file created by openCamera; onActivityResult compresses it for request code 1,
     * so it must still be set when the camera returns.
     */
    public File photoFile = null;
    /**
     * selectedProductId is the order item whose photos are being collected, and uploadImage files
     * each URL under it. selectedCount counts product entries marked selected, is reset on every
     * reload, and gates the Next button.
     */
    public int selectedProductId, selectedCount = 0;
    /**
     * pickSource decides how the next photo is requested, "camera" or otherwise the gallery, and
     * must be non-null when an upload succeeds. imagePath is the local file path that uploadImage
     * sends.
     */
    public String pickSource, imagePath;
    /**
     * Content URI of the current photo: the FileProvider URI for camera shots or the result URI
     * for gallery picks; passed with the file when the multipart part is built.
     */
    public Uri photoUri;
    public Animation loadingAnimation;
    public CancelReasonsViewModel viewModel;
    public ShipmentListAdapter adapter;
    /**
     * Handed to the adapter by reference; loadOrderDetails clears and refills it rather than
     * replacing it, and submitReturn walks it to build the request.
     */
    public List<ShipmentData> shipments = new ArrayList<>();

    public static final int START_INDEX = 0;
    public AnalyticsTracker dialogHelper = new AnalyticsTracker();

    @Override
    public String getScreenName() {
        return "Replacement Products";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_replacement_products_screen, container, false);
        // The binding wraps the same root view that is returned, so views reached through it are
        // the ones on screen.
        binding = FragmentReplacementProductsScreenBinding.bind(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this instance is shared with any other fragment of the same
        // activity that asks for this ViewModel class.
        viewModel = new ViewModelProvider(requireActivity()).get(CancelReasonsViewModel.class);
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        // orderNumber is also sent as each return's resolution in submitReturn; "replacement" in
        // any letter case gives the replace wording, and any other value gives the refund wording.
        if (viewModel.orderNumber.equalsIgnoreCase("replacement")) {
            binding.header.setText("Replace order");
            binding.imageView.setImageResource(R.drawable.ic_returns_popup);
            binding.tvSubmit.setText("Submit return request");
        } else {
            binding.header.setText("Refund order");
            binding.imageView.setImageResource(R.drawable.ic_refund_popup);
            binding.tvSubmit.setText("Submit refund request");
        }

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });

        loadOrderDetails();

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until at least one product has two uploaded photos; the button
                // is disabled before submitting so a second tap cannot send a duplicate request
                // while the first is running.
                if (selectedCount > 0) {
                    binding.btnNext.setEnabled(false);
                    submitReturn(ReplacementProductsScreen.this);
                }
            }
        });

        AppUtils.checkAndRequestPermissions(getActivity());
    }

    /**
     * Fetches the order with GET "v1/orders/" plus viewModel.selectedReason and rebuilds
     * shipments, pairing each shipment with the order items its lines point to and a returnable
     * flag. The loader overlay stays visible until one of the callbacks runs.
     */
    public final void loadOrderDetails() {
        binding.rlLoader.setVisibility(View.VISIBLE);
        binding.ivLoader.setAnimation(loadingAnimation);
        Call<OrderDetailResponse> call = com.bralevex.davai.util.Helpers.api(getActivity())
                .getOrderDetails("v1/orders/" + viewModel.selectedReason);
        call.enqueue(new Callback<OrderDetailResponse>() {
            @Override
            public void onResponse(Call<OrderDetailResponse> call, Response<OrderDetailResponse> response) {
                binding.ivLoader.clearAnimation();
                binding.rlLoader.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // When the body's success flag is false, nothing on screen changes and the
                    // previous list stays.
                    if (response.body().getSuccess()) {
                        // Reset before rebuilding so a reload or retry does not append shipments
                        // twice or keep counting products that are no longer marked.
                        shipments.clear();
                        selectedCount = 0;
                        for (int i = 0; i < response.body().getContent().getShipments().size(); i++) {
                            OrderDetailResponse.Shipment shipment = response.body().getContent().getShipments().get(i);
                            ArrayList<OrderDetailResponse.OrderItem> items = new ArrayList<>();
                            // Worked example: shipment lines with orderItemId 7 and 9 collect the
                            // top-level items with ids 7 and 9; an id with no match adds nothing,
                            // and a repeated id adds the same item again.
                            for (int j = 0; j < shipment.getItems().size(); j++) {
                                int itemId = shipment.getItems().get(j).getOrderItemId();
                                for (OrderDetailResponse.OrderItem item : response.body().getContent().getItems()) {
                                    if (item.getId() == itemId) {
                                        // rank holds the quantity to return; it starts at the full
                                        // ordered quantity and is what submitReturn sends as qty.
                                        item.rank = item.getQty();
                                        items.add(item);
                                    }
                                }
                            }

                            boolean returnable = false;
                            // Only a shipment whose status is "delivered", in any letter case, can
                            // be returnable.
                            if (shipment.getStatus().equalsIgnoreCase("delivered")) {
                                returnable = true;
                                // With a return window, the shipment stays returnable until the
                                // current time passes that date; without one, a delivered shipment
                                // stays returnable.
                                if (shipment.getReturnWindow() != null)
                                    returnable = !new Date().after(AppUtils.toDate(shipment.getReturnWindow()));
                            }

                            // The newest return also applies to every shipment: a delivered
                            // shipment within its window stays returnable only if that return is
                            // cancelled or rejected. Because the test is >=, the last of equal ids wins, so
                            // ids 4, 9, 9 give idx 2.
                            if (response.body().getContent().getReturns() != null && response.body().getContent().getReturns().size() > 0) {
                                int latestId = response.body().getContent().getReturns().get(0).getId();
                                int idx = 0;
                                for (int j = 0; j < response.body().getContent().getReturns().size(); j++) {
                                    if (response.body().getContent().getReturns().get(j).getId() >= latestId) {
                                        latestId = response.body().getContent().getReturns().get(j).getId();
                                        idx = j;
                                    }
                                }
                                returnable = returnable && (response.body().getContent().getReturns().get(idx).getStatus().equalsIgnoreCase("cancelled") ||
                                        response.body().getContent().getReturns().get(idx).getStatus().equalsIgnoreCase("rejected"));
                            }
                            // Labels are 1-based, so the first shipment is shown as "Shipment 1".
                            shipments.add(new ShipmentData("Shipment " + (i + 1), shipment, items, returnable));
                        }
                        // A new adapter is built on each successful load and given this fragment
                        // as its callback.
                        adapter = new ShipmentListAdapter(shipments, getActivity(), ReplacementProductsScreen.this);
                        binding.rvShipments.setAdapter(adapter);
                    }
                } else {
                    // An error body is parsed as ApiError and its message is toasted; if parsing
                    // throws JsonParseException the generic text is shown instead. Only a failed
                    // response with no error body opens the retry dialog.
                    if (response.errorBody() != null) {
                        ApiError apiError;
                        try {
                            apiError = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            apiError = null;
                        }
                        Toast.makeText(getActivity(), apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        showErrorDialog(new APIException());
                        // Points the error dialog's retry at this method so retrying reloads the
                        // order from scratch.
                        retryCallback = new RetryCallback() {
                            @Override
                            public void retry() {
                                loadOrderDetails();
                            }
                        };
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderDetailResponse> call, Throwable t) {
                binding.ivLoader.clearAnimation();
                binding.rlLoader.setVisibility(View.GONE);
                // Lost connectivity, timeouts and APIException open the error dialog with a reload
                // retry; any other failure only shows its message in a toast.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || (t instanceof APIException)) {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            loadOrderDetails();
                        }
                    };
                } else {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Uploads the file at imagePath as multipart field "image" together with photoUri. imagePath
     * must be non-null and selectedProductId set first, because a successful response is filed
     * under that id.
     */
    public final void uploadImage() {
        binding.rlLoader.setVisibility(View.VISIBLE);
        binding.ivLoader.setAnimation(loadingAnimation);
        File file = new File(imagePath);
        MultipartBody.Part filePart = com.bralevex.davai.util.Helpers.filePart("image", photoUri, file, getActivity());
        Call<ProductImageResponse> call = com.bralevex.davai.util.Helpers.api(getActivity()).uploadReturnImage(filePart);
        call.enqueue(new Callback<ProductImageResponse>() {
            @Override
            public void onResponse(Call<ProductImageResponse> call, Response<ProductImageResponse> response) {
                binding.ivLoader.clearAnimation();
                binding.rlLoader.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().getSuccess()) {
                        // Each successful upload adds one entry that pairs the product id with the
                        // image URL; submitReturn later reads these per product.
                        viewModel.reasonEntries.add(new CodeTextPair(selectedProductId, response.body().getContent().getImageUrl()));
                        // count the images already uploaded for this product
                        int imageCount = 0;
                        for (int i = 0; i < viewModel.reasonEntries.size(); i++) {
                            if (selectedProductId == viewModel.reasonEntries.get(i).code
                                    && viewModel.reasonEntries.get(i).text != null) {
                                imageCount++;
                            }
                        }
                        // Worked trace: the first upload for a product makes imageCount 1, so the
                        // same source is opened again for a second photo; the second upload makes
                        // it 2 and the product is marked.
                        if (imageCount < 2) {
                            if (pickSource.equalsIgnoreCase("camera")) {
                                openCamera(ReplacementProductsScreen.this);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                // Request code 1111 routes the result to the gallery branch of
                                // onActivityResult.
                                startActivityForResult(intent, 1111);
                            }
                        } else {
                            // Every product entry with this id in any shipment is marked selected
                            // and returnable, and each match adds one to selectedCount; returnable
                            // is the flag submitReturn uses to include an item.
                            for (ShipmentData data : shipments) {
                                for (int i = 0; i < data.products.size(); i++) {
                                    if (data.products.get(i).getId() == selectedProductId) {
                                        data.products.get(i).selected = true;
                                        data.products.get(i).returnable = true;
                                        selectedCount++;
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            if (selectedCount > 0) {
                                binding.btnNext.setBackgroundColor(getResources().getColor(R.color.orange));
                                String countStr = String.valueOf(selectedCount);
                                // Worked example: a count of 3 gives "3 Selected"; the first span
                                // styles [0,1), the digit, and the second styles [2,10), skipping
                                // the space at index 1.
                                SpannableString ss1 = new SpannableString(countStr + " Selected");
                                ss1.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextStyleAccount65),
                                        0,    // start
                                        countStr.length(), // end
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                );

                                ss1.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextStyleSKU58),
                                        countStr.length() + 1,    // start
                                        ss1.length(), // end
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                                binding.tvSelectCount.setText(ss1);
                            } else {
                                binding.btnNext.setBackgroundColor(getResources().getColor(R.color.return_disabled_btn));
                                binding.tvSelectCount.setText("");
                            }
                            binding.btnNext.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
                        }
                    }
                } else {
                    if (response.errorBody() != null) {
                        ApiError apiError;
                        try {
                            apiError = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            apiError = null;
                        }
                        Toast.makeText(getActivity(), apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        // Same handling as loadOrderDetails, except that retry re-sends the same
                        // image file.
                        showErrorDialog(new APIException());
                        retryCallback = new RetryCallback() {
                            @Override
                            public void retry() {
                                uploadImage();
                            }
                        };
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductImageResponse> call, Throwable t) {
                binding.ivLoader.clearAnimation();
                binding.rlLoader.setVisibility(View.GONE);
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || (t instanceof APIException)) {
                    showErrorDialog(t);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void retry() {
                            uploadImage();
                        }
                    };
                } else {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Takes the fragment explicitly and builds one ReturnDetail per shipment, including shipments
     * with no returnable products. It posts them to "v1/orders/" plus selectedReason plus
     * "/return", and ReplacementCallback handles the result.
     */
    public static void submitReturn(ReplacementProductsScreen screen) {
        screen.binding.rlLoader.setVisibility(View.VISIBLE);
        screen.binding.ivLoader.setAnimation(screen.loadingAnimation);
        OrderReturns orderReturns = new OrderReturns();
        ArrayList<OrderReturns.ReturnDetail> details = new ArrayList<>();
        for (ShipmentData data : screen.shipments) {
            OrderReturns.ReturnDetail detail = new OrderReturns.ReturnDetail();
            detail.setResolution(screen.viewModel.orderNumber);
            // The first reason flagged selected in viewModel.reasons is used, or null if none is;
            // every shipment's detail gets the same reason.
            String reason = null;
            for (CancelReason cancelReason : screen.viewModel.reasons)
                if (cancelReason.selected) {
                    reason = cancelReason.reason;
                    break;
                }
            detail.setReason(reason);
            ArrayList<OrderReturns.ReturnItem> items = new ArrayList<>();
            // shipmentID is assigned only inside the product loop, so a shipment with no products
            // is sent with id 0.
            int shipmentID = 0;
            for (int i = 0; i < data.products.size(); i++) {
                shipmentID = data.shipment.getId();
                // Only products whose returnable flag is set are sent; the selected flag is not
                // checked here.
                if (data.products.get(i).returnable) {
                    ArrayList<String> images = new ArrayList<>();
                    List<String> imageList;
                    // At most two image URLs go out per item, the last two stored; for example,
                    // with 5 labels the subList is [3,5), the fourth and fifth.
                    if (screen.viewModel.getReasonLabels(data.products.get(i).getId()).size() > 2) {
                        int size = screen.viewModel.getReasonLabels(data.products.get(i).getId()).size();
                        imageList = screen.viewModel.getReasonLabels(data.products.get(i).getId()).subList(size - 2, size);
                    } else imageList = screen.viewModel.getReasonLabels(data.products.get(i).getId());
                    OrderReturns.ReturnItem item = new OrderReturns.ReturnItem();
                    item.setImageUrls(imageList);
                    item.setOrderItemId(data.products.get(i).getId());
                    // qty is rank, which loadOrderDetails set to the ordered quantity.
                    item.setQty(data.products.get(i).rank);
                    items.add(item);
                }
            }
            detail.setOrderItems(items);
            detail.setShipmentId(shipmentID);
            details.add(detail);
        }
        orderReturns.setReturns(details);

        String url = "v1/orders/" + screen.viewModel.selectedReason + "/return";
        com.bralevex.davai.util.Helpers.api(screen.getActivity()).returnRequest(url, orderReturns)
                .enqueue(new ReplacementCallback(screen));
    }

    /**
     * Launches the camera with request code 1 and asks it to write the full image to a new file,
     * exposed under the authority of the package name plus ".fileprovider". If no camera activity
     * resolves or the file cannot be created, nothing is launched.
     */
    public static void openCamera(ReplacementProductsScreen screen) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(screen.getActivity().getPackageManager()) != null) {
            try {
                // On IOException photoFile is set to null, which skips the launch below.
                screen.photoFile = AppUtils.createImageFile(screen.getActivity());
            } catch (IOException ex) {
                ex.printStackTrace();
                screen.photoFile = null;
            }
            if (screen.photoFile != null) {
                screen.photoUri = FileProvider.getUriForFile(screen.getActivity(),
                        screen.getActivity().getPackageName() + ".fileprovider",
                        screen.photoFile);
                // EXTRA_OUTPUT tells the camera to save into photoFile, and the grant flag gives
                // the receiving app read access to that URI.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, screen.photoUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                screen.startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // -1 is Activity.RESULT_OK; cancelled picks and other request codes fall through and
        // upload nothing.
        if (requestCode == 1 && resultCode == -1) {
            // The image the camera wrote is compressed, and the path the compressor returns is
            // uploaded; photoUri still holds the FileProvider URI from openCamera.
            imagePath = new ImageCompressor(getActivity()).compressImage(photoFile.getAbsolutePath());
            uploadImage();
        } else if (requestCode == 1111 && resultCode == -1) {
            // For gallery picks the file path is read from the MediaStore DATA column. If no
            // path can be read, nothing is uploaded.
            photoUri = dataIntent.getData();
            // Cleared first so a path from an earlier pick cannot be uploaded again when this
            // query yields none.
            imagePath = null;
            String[] projection = {MediaStore.Images.Media.DATA};
            if (photoUri != null) {
                Cursor cursor = getActivity().getContentResolver().query(photoUri, projection, null, null, null);
                if (cursor != null) {
                    try {
                        // getColumnIndex returns -1 when the DATA column is absent, and the check
                        // keeps getString from being called with that index.
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) {
                            imagePath = cursor.getString(columnIndex);
                        }
                    } finally {
                        // Closed in finally so the cursor is released even if reading it throws.
                        cursor.close();
                    }
                }
            }
            if (imagePath != null) {
                uploadImage();
            }
        }
    }

}
