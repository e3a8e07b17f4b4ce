/*
 * Static helpers for date parsing and formatting, temp image files, dp conversion, title casing, a
 * preset PayU checkout config, runtime permissions, the soft keyboard, an update dialog and a
 * short vibration. Three date helpers share the input pattern yyyy-MM-dd'T'HH:mm:ss, read in the
 * device's default time zone and locale, so any offset after the seconds is ignored. No method
 * keeps state between calls, so they can run in any order.
 */
package com.bralevex.davai;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.payu.base.models.OrderDetails;
import com.payu.base.models.PaymentMode;
import com.payu.base.models.PaymentType;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.bralevex.davai.permissions.PermissionItem;
import com.bralevex.davai.wishlist.DismissDialogListener;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    public static final String appTag = DavaiApplication.baseUrl;

    public static String cachedToken = null;

    /**
     * Each page address below carries the same query string, with campaign and content left empty
     * and medium and source set to the app's tag.
     */
    public static final String privacyPolicyUrl = "https://medlyn.example/privacy-policy?utm_campaign=&utm_content=&utm_medium=medlyn_app&utm_source=medlyn_app";
    public static final String termsUrl = "https://medlyn.example/terms?utm_campaign=&utm_content=&utm_medium=medlyn_app&utm_source=medlyn_app";
    public static final String refundPolicyUrl = "https://medlyn.example/refund-policy?utm_campaign=&utm_content=&utm_medium=medlyn_app&utm_source=medlyn_app";
    public static final String websiteUrl = "https://medlyn.example" + "?utm_campaign=&utm_content=&utm_medium=medlyn_app&utm_source=medlyn_app";
    public static final String clubAiUrl = "https://medlyn.example/clubai" + "?utm_campaign=&utm_content=&utm_medium=medlyn_app&utm_source=medlyn_app";

    /**
     * Turns "2024-05-07T12:00:34+05:30" into "07-05-2024 12:00": parse reads only the prefix that
     * matches the pattern and ignores the trailing offset, so the clock time is kept as written.
     * Any parse failure is caught and the input is returned unchanged.
     */
    public static String formatIsoDateTime(String isoDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

        // Parse the input string into a Date object
        Date date = null;
        try {
            date = inputFormat.parse( isoDate );
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Format the Date object into the desired output format
        if (date == null) return isoDate;
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        return outputFormat.format( date );
    }

    /**
     * Creates an empty PNG named from a fixed prefix, a yyyyMMdd_HHmmss timestamp and an
     * underscore; createTempFile adds random digits before .png, so two calls in the same second
     * still get distinct files.
     */
    public static File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "Medlyn" + timeStamp + "_";
        File storageDir;
        // The app-specific pictures directory is used only while shared storage is mounted;
        // otherwise internal storage, which needs no mount, is used.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            storageDir = context.getFilesDir();
        }

        return File.createTempFile(
                imageFileName,
                ".png",
                storageDir
        );
    }

    /**
     * The float result is truncated, not rounded: 15dp at density 2.625 gives 39.375 and returns
     * 39.
     */
    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns midnight at the start of the timestamp's day in the device time zone, as epoch
     * millis: formatting to dd/MM/yyyy and parsing back drops the time, so "2024-05-07T18:45:00"
     * becomes 00:00 on 7 May. An unreadable timestamp yields 0.
     */
    public static long toStartOfDayMillis(String isoDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

        // Parse the input string into a Date object
        Date date = null;
        try {
            date = inputFormat.parse( isoDate );
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) return 0;
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date today = new Date();
        try {
            today = formatter.parse(formatter.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return today.getTime();
    }

    /**
     * The date and time of an ISO timestamp such as "2024-05-07T12:00:34+05:30", read in the
     * device's time zone; null when it can't be read.
     */
    public static Date toDate(String isoDate) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(isoDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lower-cases the string, then upper-cases the first letter of each space-separated word:
     * "hello  WORLD" has its double space reduced to one, splits into [hello, world] and returns
     * "Hello World".
     */
    public static String toTitleCase(String str) {
        try {
            if (str == null || str.equals(""))
                return str;

            // One pass turns three spaces into two and leaves an empty word; a leading space also
            // makes one. substring then throws on that word, and the catch returns the
            // space-reduced string without title casing.
            str = str.replace("  "," ");
            String[] arr = str.toLowerCase().split(" ");

            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < arr.length; i++) {
                String s = arr[i];
                if( i > 0 && s.length() > 0 ) sb.append(" ");
                sb.append(s.substring(0, 1).toUpperCase() + s.substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();

            return str;
        }
    }

    /**
     * Builds a new checkout config on each call: one UPI option, then two wallets, in the
     * preferred display order; an empty cart; exit confirmations on both screens; and the merchant
     * name and logo.
     */
    public static PayUCheckoutProConfig createPayUConfig() {
        ArrayList<OrderDetails> cartDetails = new ArrayList<>();
        PayUCheckoutProConfig checkoutProConfig = new PayUCheckoutProConfig();
        ArrayList<PaymentMode> paymentModes = new ArrayList<>();

        paymentModes.add(new PaymentMode( PaymentType.UPI, "Google Pay" ));
        paymentModes.add(new PaymentMode( PaymentType.WALLET, "PhonePe" ));
        paymentModes.add(new PaymentMode( PaymentType.WALLET, "PAYTM" ));

        // Set the preferred payment modes order in PayUCheckoutProConfig object.
        checkoutProConfig.setPaymentModesOrder( paymentModes );

        checkoutProConfig.setShowCbToolbar(false);

        checkoutProConfig.setAutoApprove(true);
        checkoutProConfig.setAutoSelectOtp(true);

        checkoutProConfig.setSurePayCount(0);
        // Set cart details in PayUCheckoutProConfig object
        checkoutProConfig.setCartDetails(cartDetails);

        checkoutProConfig.setShowExitConfirmationOnPaymentScreen(true);
        checkoutProConfig.setShowExitConfirmationOnCheckoutScreen(true);

        checkoutProConfig.setMerchantName( "Medlyn" );
        checkoutProConfig.setMerchantLogo( R.drawable.d_logo );

        return checkoutProConfig;
    }

    /**
     * Returns midnight today in the device time zone as epoch millis, using the same
     * format-then-parse round trip as toStartOfDayMillis to drop the time of day.
     */
    public static long getTodayMillis() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date today = new Date();
        try {
            today = formatter.parse(formatter.format(cal.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return today.getTime();
    }

    /**
     * Keeps only the first ten characters, the yyyy-MM-dd part, so "2024-05-07T12:00:34" shows as
     * "07-May-2024" in an English default locale. An unparseable date returns the input unchanged.
     */
    public static String formatDateForDisplay( String isoDate ) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            // Input shorter than ten characters makes substring throw, and the ParseException
            // handler doesn't catch that, so callers must pass at least a full date.
            date = inputFormat.parse( isoDate.substring(0, 10) );
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null) return isoDate;
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
        return outputFormat.format( date );
    }

    /*
    * Runtime Permissions
    * */
    public static final String[] permissionsRequired = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Returns one PermissionItem, holding icon, title and reason text, for each denied entry of
     * permissionsRequired, in array order; an empty list means all are granted. Below API 23
     * permissions are granted at install, so the list is empty there.
     */
    public static List<PermissionItem> getMissingPermissions(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return new ArrayList<>();

        List<PermissionItem> reasons = new ArrayList<>();

        for (int i = 0; i < permissionsRequired.length; i++) {
            if (ContextCompat.checkSelfPermission( context, permissionsRequired[ i ] ) == PackageManager.PERMISSION_DENIED) {
                if( Manifest.permission.CAMERA == permissionsRequired[ i ] ) reasons.add(new PermissionItem(R.drawable.ic_feather_camera,"Camera","We use your camera to help you capture your KYC documents"));
                if( Manifest.permission.ACCESS_FINE_LOCATION == permissionsRequired[ i ] ) reasons.add(new PermissionItem(R.drawable.ic_pin,"Location","We use your location to help you search & discover products more effectively on Medlyn"));
                if( Manifest.permission.WRITE_EXTERNAL_STORAGE == permissionsRequired[ i ] ) reasons.add(new PermissionItem(R.drawable.ic_storage_permission,"External Storage","We use your external storage to keep data and documents"));
            }
        }

        return reasons;
    }

    /**
     * Checks only camera and external storage, not location. Returns true when both are granted.
     * Otherwise it requests the denied ones and returns false, and the answer reaches the
     * activity's onRequestPermissionsResult under request code 1000.
     */
    public static boolean checkAndRequestPermissions( final Activity context) {
        // Activity.requestPermissions exists only from API 23, so this return also keeps older
        // versions from reaching that call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        List<String> listPermissionsNeeded = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission( context, permissions[ i ] ) == PackageManager.PERMISSION_DENIED) {
                listPermissionsNeeded.add(permissions[ i ]);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            context.requestPermissions(listPermissionsNeeded.toArray( new String[ listPermissionsNeeded.size() ] ), 1000);
            return false;
        } else {
            return true;
        }

    }

    /**
     * A null activity is ignored. The token should come from a view in the window that owns the
     * keyboard, which is why the focused view is preferred.
     */
    public static void hideKeyboard(Activity activity) {
        if(activity!=null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Unlike hideKeyboard, the token comes from the given view, and activity must not be null
     * because its system service is read before any check.
     */
    public static void hideKeyboardFromView(FragmentActivity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        //If no view is given, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String nullToEmpty(String s) {
        if(s == null || s.equals(null)) return "";

        return s;
    }

    /**
     * activity must not be null; showSoftInput asks the input method to open for the focused view,
     * or for a new detached view when nothing has focus.
     */
    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.showSoftInput(view, 0);
    }

    /**
     * Shows a cancelable, untitled update dialog on a transparent window, so only the layout's own
     * shape is drawn. c must be an Activity because it is cast for the isFinishing check. The
     * cancel image gets a DismissDialogListener bound to this dialog.
     */
    public static void showUpdateDialog(final Context c) {
        final Dialog dialog = new Dialog(c);
        // Window features must be requested before setContentView, so this order is required.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_app_update);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imageView = (ImageView) dialog.findViewById(R.id.cancel_dialog);
        ImageView imageViewUpdate = (ImageView) dialog.findViewById(R.id.update_image);

        imageViewUpdate.setImageResource(R.drawable.overlay2);

        imageView.setOnClickListener(new DismissDialogListener(dialog));

        // Skips showing once the activity is finishing, since the dialog's window can't attach to
        // an activity that is going away.
        if (!((Activity) c).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Vibrates for 200 ms at default strength: API 26 and up use a one-shot VibrationEffect, older
     * versions the millisecond overload. Needs the VIBRATE permission.
     */
    public static void vibrateBriefly(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(200);
        }
    }
}
