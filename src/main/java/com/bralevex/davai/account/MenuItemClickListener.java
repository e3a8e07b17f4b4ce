/*
 * Handles a tap on one account menu row by matching the row's display title against fixed strings
 * and running that entry's action on the host screen. Actions include a logout confirmation
 * dialog, nav-controller navigation, a bottom sheet, activity launches and openMyAccount page
 * keys. Each branch also picks an analytics event name. After the switch, a non-blank name is
 * reported through the screen's tracker together with the screen name stored under "screens" in
 * the shared preferences.
 */
package com.bralevex.davai.account;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.address.SelectAddressSheet;
import com.bralevex.davai.myorders.MyOrdersActivity;

public class MenuItemClickListener implements View.OnClickListener {
    public final AccountMenuAdapter adapter;
    public final HelpMenuItem menuItem;

    public MenuItemClickListener(AccountMenuAdapter accountMenuAdapter, HelpMenuItem helpMenuItem) {
        this.adapter = accountMenuAdapter;
        this.menuItem = helpMenuItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The cast requires the adapter to have been built with an AccountScreen as its MenuHost;
        // any other host throws ClassCastException on the first tap.
        AccountScreen screen = (AccountScreen) this.adapter.listener;
        String title = this.menuItem.title;
        // Name sent to analytics; empty means the click is not tracked
        String eventName;
        // Titles match exactly and case-sensitively, so an unlisted or renamed label falls to
        // default, which does nothing and tracks nothing; a null title makes the String switch
        // throw NullPointerException.
        switch (title) {
            case "Logout": {
                Dialog dialog = new Dialog(screen.getActivity());
                dialog.requestWindowFeature(1);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_logout_confirmation);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
                // Both button listeners receive this dialog, and the confirm listener also
                // receives the screen.
                cancel.setOnClickListener(new LogoutCancelClickListener(dialog));
                confirm.setOnClickListener(new LogoutConfirmClickListener(screen, dialog));
                dialog.show();
                // Logout, wishlist, cart and orders set an empty name, which skips the analytics
                // call after the switch.
                eventName = "";
                break;
            }
            case "My wishlist":
                NavHostFragment.findNavController(screen).navigate(R.id.action_accountScreen_to_wishlistScreen, null, null);
                eventName = "";
                break;
            case "Manage address book": {
                eventName = title;
                SelectAddressSheet addressSheet = new SelectAddressSheet();
                Bundle bundle = new Bundle();
                bundle.putString("calledFrom", "AccountScreen");
                addressSheet.setArguments(bundle);
                addressSheet.show(screen.getChildFragmentManager(), "AddressBottomSheet");
                break;
            }
            case "Rate us": {
                eventName = title;
                // If no installed app handles the market: URI, startActivity throws
                // ActivityNotFoundException, and a toast is shown instead of the app crashing.
                Uri uri = Uri.parse("market://details?id=com.bralevex.davai");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    screen.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(screen.getContext(), "Unable to find this app", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case "Notification settings":
                screen.openMyAccount("notification_settings");
                eventName = "Notification settings";
                break;
            case "My cart":
                NavHostFragment.findNavController(screen).navigate(R.id.action_global_cart, null, null);
                eventName = "";
                break;
            case "FAQs":
                // FAQs does no navigation here; it only calls identifyFreshchatUser on the screen
                // and is tracked as "FAQs".
                screen.identifyFreshchatUser();
                eventName = "FAQs";
                break;
            case "Share":
                eventName = title;
                // On API 24 and above, sharing goes ahead only when READ_EXTERNAL_STORAGE is
                // already granted. Otherwise both storage permissions are requested and nothing is
                // shared on this tap. Below 24 the app shares at once.
                if (Build.VERSION.SDK_INT >= 24) {
                    if (ContextCompat.checkSelfPermission(screen.getActivity(),
                            "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        Log.e("MainActivity ", "P granted");
                        screen.shareApp(screen.getShareImageUri());
                    } else {
                        // Request code 1 identifies this request in the activity's permission
                        // result callback.
                        ActivityCompat.requestPermissions(screen.getActivity(),
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    }
                } else {
                    Log.e("MainActivity", "Lower Than MarshMallow");
                    screen.shareApp(screen.getShareImageUri());
                }
                break;
            case "Terms and conditions":
                screen.openMyAccount("terms_n_conditions");
                eventName = "Terms & conditions";
                break;
            case "My orders": {
                Intent intent = new Intent(screen.getActivity(), MyOrdersActivity.class);
                intent.putExtra("page", "myOrders");
                screen.startActivity(intent);
                eventName = "";
                break;
            }
            case "Return Policy":
                eventName = title;
                screen.openMyAccount("return_policy");
                break;
            case "About us":
                eventName = title;
                screen.openMyAccount("about_us");
                break;
            // Uses the same page key and event name as "Notification settings", so both titles are
            // tracked as one event.
            case "Notifications":
                screen.openMyAccount("notification_settings");
                eventName = "Notification settings";
                break;
            case "Contact us":
                // The page key "other" and the event name "Customer services" both differ from the
                // title.
                screen.openMyAccount("other");
                eventName = "Customer services";
                break;
            case "Help & Support":
                eventName = title;
                screen.openMyAccount("help_support");
                break;
            default:
                eventName = "";
                break;
        }
        // trim plus equalsIgnoreCase against "" is a blank check, so a name made only of spaces is
        // also not tracked.
        if (!eventName.trim().equalsIgnoreCase("")) {
            AnalyticsTracker analyticsTracker = screen.tracker;
            screen.getActivity();
            // When nothing is stored under "screens", the previous screen name passed to the
            // tracker defaults to an empty string.
            analyticsTracker.trackMenuClick(DavaiApplication.preferences.getString("screens", ""), eventName);
        }
    }
}
