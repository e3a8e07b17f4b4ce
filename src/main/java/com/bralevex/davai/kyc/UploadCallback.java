/*
 * Handles the reply to a KYC document upload or update sent by
 * UploadDocumentScreen.uploadDocument, and first undoes the loading state that uploadDocument set,
 * whatever the outcome. When the body reports success, the upload is logged to analytics, written
 * to the shared KycViewModel as a pending document and announced through a local broadcast, and
 * the screen then navigates up. Errors become a toast or, where a retry is offered, an error
 * dialog whose retry callback re-runs uploadDocument on the same screen.
 */
package com.bralevex.davai.kyc;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.kyc.KycDocumentResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadCallback implements Callback<KycDocumentResponse> {
    public final UploadDocumentScreen screen;
    public final Context context;

    public UploadCallback(UploadDocumentScreen screen, Context context) {
        this.screen = screen;
        this.context = context;
    }

    @Override
    public void onResponse(Call<KycDocumentResponse> call, Response<KycDocumentResponse> response) {
        // Reverses the three view changes that uploadDocument makes before sending.
        screen.binding.productImage.clearAnimation();
        screen.binding.emptyLayout.setVisibility(View.GONE);
        screen.binding.subtitleText.setEnabled(true);
        if (response.isSuccessful()) {
            // An HTTP success can still carry success=false in the body; that case is treated as a
            // failed upload below.
            if (response.body().getSuccess()) {
                Options options = new Options().setIntegration("Firebase", true);
                // "screens" holds the name a screen last stored there (UploadDocumentScreen stores
                // "KYC Upload" in onDetach), and it is reported as last_screen.
                String lastScreen = DavaiApplication.preferences.getString("screens", "");
                String type = response.body().getContent().getType();
                Properties properties = new Properties();
                try {
                    properties.put("last_screen", lastScreen);
                    properties.putValue("type", type);
                    // Analytics errors are ignored so they never stop the result from being saved
                    // or the screen from closing.
                    DavaiApplication.analyticsClient.track("KYC Doc Uploaded", properties, options);
                } catch (Exception e) {
                }

                //update the documents live data
                screen.viewModel.kycState.setValue(
                        new KycDocumentStatus(screen.document.title, "pending",
                                response.body().getContent().getUrl(), screen.document.docType, response.body().getContent().getId()));

                //update the documents list status
                Intent intent = new Intent("KycUpdateReceiver");
                // Receivers registered for the "KycUpdateReceiver" action get this flag;
                // LocalBroadcastManager keeps the broadcast inside the app process.
                intent.putExtra("isKycUpdated", true);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                try {
                    // Navigates only after the view model and the broadcast are updated;
                    // navigation errors are swallowed so a detached screen doesn't crash.
                    NavHostFragment.findNavController(screen).navigateUp();
                } catch (Exception exception) {
                }
            } else {
                if (response.errorBody() != null) {
                    ApiError apiError;
                    try {
                        apiError = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                    } catch (JsonParseException e) {
                        apiError = null;
                    }
                    // A body that fails to parse, or parses to null, shows the generic "Upload
                    // failed." text.
                    Toast.makeText(context, apiError != null ? apiError.getMessage() : "Upload failed.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Upload failed.", Toast.LENGTH_SHORT).show();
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
                Toast.makeText(context, apiError != null ? apiError.getMessage() : "Upload failed.", Toast.LENGTH_SHORT).show();
            } else {
                // Only an error status with no error body offers a retry; error bodies, parsed or
                // not, just produce a toast.
                screen.showErrorDialog(new APIException());
                screen.retryCallback = new UploadRetryListener(this);
            }
        }
    }

    @Override
    public void onFailure(Call<KycDocumentResponse> call, Throwable t) {
        t.printStackTrace();
        screen.binding.productImage.clearAnimation();
        screen.binding.emptyLayout.setVisibility(View.GONE);
        screen.binding.subtitleText.setEnabled(true);
        // Connectivity loss, timeouts and APIException get a dialog that shows the throwable, plus
        // a retry; any other throwable only gets a toast, with no retry.
        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException
                || t instanceof APIException) {
            screen.showErrorDialog(t);
            screen.retryCallback = new UploadRetryFallbackListener(this);
        } else {
            Toast.makeText(context, "Upload failed.", Toast.LENGTH_SHORT).show();
        }
    }
}
