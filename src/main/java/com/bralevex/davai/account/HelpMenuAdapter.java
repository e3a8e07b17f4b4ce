/*
 * Fills the Help & Support menu from a list of HelpMenuItem rows, each showing a title and an
 * icon. A tap hands the row's title string to HelpMenuListener.openInnerScreen, so the listener
 * chooses the screen to open by matching that exact text. Every row but the last shows a divider.
 */
package com.bralevex.davai.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

import java.util.List;

/**
 * Help & Support menu list. A row's click opens the listener's inner screen named by the row's
 * title.
 */
public class HelpMenuAdapter extends RecyclerView.Adapter {

    public Context context;
    public HelpMenuListener listener;
    /**
     * Kept as passed in, not copied; changes to it appear only after the adapter is notified.
     */
    public List<HelpMenuItem> items;

    public HelpMenuAdapter(List<HelpMenuItem> items, Context context, HelpMenuListener listener) {

        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // Safe only because onCreateViewHolder creates nothing but MenuViewHolder.
        MenuViewHolder viewHolder = (MenuViewHolder) holder;

        HelpMenuItem menuItem = items.get(i);
        viewHolder.title.setText(menuItem.title);
        viewHolder.icon.setImageResource(menuItem.iconRes);
        // A new listener is set on every bind, because a recycled row may now show a different
        // item; the captured menuItem is the one for this position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the title itself, so renaming a row's title also changes which screen the
                // listener matches.
                listener.openInnerScreen(menuItem.title);
            }
        });

        // No divider below the last entry
        if (i == items.size() - 1) viewHolder.divider.setVisibility(View.INVISIBLE);
        else viewHolder.divider.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_account_menus, parent, false);
        return new MenuViewHolder(view);
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;
        public View divider;

        /**
         * Views are looked up once per holder and reused on every later bind.
         */
        public MenuViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_menu);
            icon = itemView.findViewById(R.id.iv_menu);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Receives the title of the tapped row.
     */
    public interface HelpMenuListener {
        void openInnerScreen(String innerScreen);
    }
}
