/*
 * Lists filter categories, each showing its label and a summary of its ticked or applied values.
 * Every bind attaches a CategoryClickListener, which opens that category in the bottom sheet. The
 * listener is kept as the bottom sheet fragment, which the click handler casts it back to.
 */
package com.bralevex.davai.genericFilters;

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

public class FilterCategoryAdapter extends RecyclerView.Adapter {

    /**
     * Marker type with no methods; it is used only to carry the fragment into the adapter.
     */
    public interface CategoryListener {
    }

    public List<ProductOption> categories;

    public Context context;

    public CategoryListener listener;

    public FilterCategoryAdapter(List<ProductOption> categories, Context context, CategoryListener listener) {
         this.categories = categories;
         this.context = context;
         this.listener = listener;
    }

    @Override public int getItemCount() {
        return categories.size();
    }

    /**
     * The summary depends on how many values are ticked or applied. With three, it reads "3
     * Selected". With exactly one, it shows that value's label. With none, it is blanked, which
     * matters because holders are recycled. With more than one, the loop's last matching label is
     * dropped in favour of the count.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        ProductOption option = categories.get(position);
        viewHolder.titleText.setText(option.getLabel());
        int count = 0;
        String selectedText = "";
        for (int j = 0; j < option.getValues().size(); j++) {

            if (option.getValues().get(j).selected || option.getValues().get(j).enabled) {
                count++;
                selectedText = option.getValues().get(j).getLabel();
            }
        }
        if (count > 1) {
            viewHolder.selectedText.setText(count + " Selected");
        } else {
            if (count == 1) {
                viewHolder.selectedText.setText(selectedText);
            } else {
                viewHolder.selectedText.setText("");
            }
        }

        // A new listener is attached on each bind, so a recycled row always opens the category it
        // now shows.
        viewHolder.itemView.setOnClickListener(new CategoryClickListener(this, option));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_category_layout, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Caches the title and summary views of one category row.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public TextView selectedText;

        public CategoryViewHolder(View itemView) {
            super(itemView);

             titleText = itemView.findViewById(R.id.tv_category);
             selectedText = itemView.findViewById(R.id.tv_selected);
             ImageView indicatorImage = itemView.findViewById(R.id.indicator);
        }
    }

}
