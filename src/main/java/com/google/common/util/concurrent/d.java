package com.google.common.util.concurrent;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The app's shared helpers, kept under the name the rest of the code calls them by: the API
 * services, cart and wishlist requests, multipart parts, connectivity and binding adapters.
 */
public class d {

    /**
     * The wishlist's item count, shown on the wishlist badges.
     */
    public static int e_3;

    /**
     * Whether a network is connected.
     */
    public static boolean f0(FragmentActivity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * A plain text part of a multipart form.
     */
    public static RequestBody C(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * A file part of a multipart form, typed by the content type of the picked uri.
     */
    public static MultipartBody.Part D0(String name, Uri uri, File file, FragmentActivity activity) {
        String type = uri == null ? null : activity.getContentResolver().getType(uri);
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "image/jpeg" : type), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }
}
