/*
 * Lists the filter categories in the filter sheet, one row per ProductOption, showing the category
 * label and a summary of its chosen values. A value counts as chosen when it is ticked (selected)
 * or accepted (enabled). Each row gets a CategoryClickHandler that opens that category's value
 * list in the owning sheet.
 */
package com.bralevex.davai.searchFilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.product.ProductOption;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    public List<ProductOption> categories;
    public Context context;
    /**
     * Declares no methods; the click handler casts the holder to FilterBottomSheet, so only that
     * class works as the listener.
     */
    public interface CategoryListener {
    }
    public CategoryListener listener;
    public CategoryAdapter( List<ProductOption> categories, Context context, CategoryListener listener) {
        this.categories = categories;
        this.context = context;
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder h = (CategoryViewHolder) holder;
        ProductOption option = categories.get(position);
        h.categoryText.setText(option.getLabel());
        String selectedEntries = "";
        int selectedEntriesCount = 0;
        // Keeps the count and the label of the last chosen value; example: A selected, B enabled,
        // C neither gives a count of 2.
        for(int i=0; i<option.getValues().size(); i++){
            if(option.getValues().get(i).selected || option.getValues().get(i).enabled){
                selectedEntries = option.getValues().get(i).getLabel();
                selectedEntriesCount++;
            }
        }
        // Two or more show text such as 2 Selected, exactly one shows that value's label, and none
        // clears the text so a recycled row keeps no old summary.
        if(selectedEntriesCount>1)
            h.selectedText.setText(selectedEntriesCount+" Selected");
        else if(selectedEntriesCount == 1){
            h.selectedText.setText(selectedEntries);
        }else{
            h.selectedText.setText("");
        }
        h.itemView.setOnClickListener(new CategoryClickHandler(this,option));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.filter_category_layout, parent, false);
        RecyclerView.ViewHolder vh = new CategoryViewHolder(v);
        return vh;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryText;
        public TextView selectedText;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryText = itemView.findViewById(R.id.tv_category);
            selectedText = itemView.findViewById(R.id.tv_selected);
            ImageView indicator = itemView.findViewById(R.id.indicator);
        }
    }
}
