/*
 * Opens the picture-source dialog for a return item when its upload action is tapped. It walks
 * adapter.callback → ShipmentCallbackAdapter → ShipmentListAdapter.callback to reach the
 * ReplacementProductsScreen, records the item's id there, and, if permissions are granted, shows a
 * dialog whose two buttons hand off to the camera and gallery listeners.
 */
package com.bralevex.davai.myorders.returns;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;

public class UploadPicsClickListener implements View.OnClickListener {

    public final ReturnItemsAdapter2 adapter;
    public final CheckBox checkBox;
    public final OrderDetailResponse.OrderItem item;

    public UploadPicsClickListener(ReturnItemsAdapter2 adapter, CheckBox checkBox, OrderDetailResponse.OrderItem item) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Acts only when the row is checked and the item is not already selected. Otherwise the
        // tap does nothing.
        if (checkBox.isChecked() && !item.selected) {
            // Both casts assume this adapter was built by ShipmentListAdapter with a
            // ReplacementProductsScreen as its callback. Any other wiring throws
            // ClassCastException here.
            ReplacementProductsScreen screen = (ReplacementProductsScreen) ((ShipmentCallbackAdapter) adapter.callback).adapter.callback;
            // The id is stored on the screen before any dialog appears, so it is already set when
            // either picker listener runs.
            screen.selectedProductId = item.getId();
            // When checkAndRequestPermissions returns false, no dialog is shown and the user sees
            // a toast instead.
            if (AppUtils.checkAndRequestPermissions(screen.getActivity())) {
                final Dialog dialog = new Dialog(screen.getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_profile_pic);
                // A transparent window background lets the dialog layout's own shape show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                LinearLayout take_photo = (LinearLayout) dialog.findViewById(R.id.btn_camera);
                LinearLayout camera = (LinearLayout) dialog.findViewById(R.id.btn_gallery);

                // btn_camera is wired to CameraClickListener and btn_gallery to
                // GalleryClickListener, and both receive the dialog.
                take_photo.setOnClickListener(new CameraClickListener(screen, dialog));
                camera.setOnClickListener(new GalleryClickListener(screen, dialog));

                dialog.show();
            } else {
                Toast.makeText(screen.getActivity(), "Please allow camera and storage permission", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
