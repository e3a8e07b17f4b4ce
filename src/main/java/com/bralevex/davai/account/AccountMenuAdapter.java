/*
 * Shows the account menu entries in a RecyclerView. onCreateViewHolder inflates one row layout and
 * a MenuViewHolder keeps its icon, title and divider views. onBindViewHolder then fills that row
 * from the HelpMenuItem at the same position. Each row's click goes to a MenuItemClickListener
 * built with this adapter and the item, and that listener reaches the host screen through the
 * adapter's listener field. The items list is kept as passed in, so its size sets getItemCount and
 * decides which row counts as last.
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

public class AccountMenuAdapter extends RecyclerView.Adapter {

    public Context context;
    public MenuHost listener;
    public List<HelpMenuItem> items;

    public AccountMenuAdapter(List<HelpMenuItem> items, Context context, MenuHost listener) {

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

        MenuViewHolder viewHolder = (MenuViewHolder) holder;

        HelpMenuItem menuItem = items.get(i);
        viewHolder.title.setText(menuItem.title);
        viewHolder.icon.setImageResource(menuItem.iconRes);
        // A new listener is made on every bind, so a recycled row acts for its current item and
        // not for the one it showed before.
        viewHolder.itemView.setOnClickListener(new MenuItemClickListener(this, menuItem));

        // No divider below the last entry
        if (i == items.size() - 1) viewHolder.divider.setVisibility(View.INVISIBLE);
        else viewHolder.divider.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_account_menus, parent, false);
        return new MenuViewHolder(view);
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;
        public View divider;

        public MenuViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_menu);
            icon = itemView.findViewById(R.id.iv_menu);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Declares no methods, but MenuItemClickListener casts the held listener to AccountScreen, so
     * clicks work only when that screen is the host.
     */
    public interface MenuHost {

    }
}
