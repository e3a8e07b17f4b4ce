/*
 * Shows a list of permission explanations. Each PermissionItem's title, description and icon are
 * bound into a row inflated from layout_permission_adaper, using the context given to the
 * constructor.
 */
package com.bralevex.davai.kyc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.permissions.PermissionItem;

import java.util.List;

public class PermissionsAdapter extends RecyclerView.Adapter<PermissionsAdapter.PermissionViewHolder> {

    /**
     * Held by reference; getItemCount reads its size, so changes need the adapter to be notified.
     */
    public List<PermissionItem> permissions;
    public Context context;

    public PermissionsAdapter(Context context, List<PermissionItem> permissions){
        this.context = context;
        this.permissions = permissions;
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the constructor's context, not from parent, so that context's
        // theme is the one applied to the rows.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_permission_adaper, parent, false);
        return new PermissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
        holder.titleView.setText(this.permissions.get(position).title);
        holder.messageView.setText(this.permissions.get(position).description);
        // The icon resource is drawn to the left of the title at its intrinsic size; an iconRes of
        // 0 shows no icon.
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(this.permissions.get(position).iconRes, 0, 0, 0);
    }

    @Override
    public int getItemCount() {
        return this.permissions.size();
    }
    public class PermissionViewHolder extends RecyclerView.ViewHolder {
        public TextView messageView, titleView;
        public PermissionViewHolder(@NonNull View view) {
            super(view);
            this.messageView = view.findViewById(R.id.perm_msg);
            this.titleView = view.findViewById(R.id.perm_title);
        }
    }
}
