/*
 * Shows each CountedLabel as a radio-button row: the label followed by a rupee sign, in two text
 * styles. The count picks the row's look: 0 is unselected, 1 is selected and scrolled into view,
 * and 2 is disabled at half opacity. Each tap goes through SkuClickListener, which stores the
 * label as the sheet's selected price.
 */
package com.bralevex.davai.search;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.models.CountedLabel;

import java.util.List;
import java.util.Objects;

public class SkuAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Must be a SkuSelectListener2, because SkuClickListener casts it to reach the product sheet.
     */
    public OnSkuSelectedListener listener;
    /**
     * Used only to scroll the selected row into view, so its layout manager must be set before
     * rows are bound.
     */
    public RecyclerView recyclerView;
    public List<CountedLabel> skus;

    @Override
    public int getItemCount() {
        return skus.size();
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {

        SkuViewHolder viewHolder = (SkuViewHolder) holder;

        CountedLabel sku = skus.get(position);
        CountedLabel label = skus.get(position);


        // E.g. label "100 ml" gives "100 ml ₹": the first span covers 0–6 (the label) and the
        // second starts at 7, after the space, covering only the rupee sign.
        SpannableString spannableString = new SpannableString(label.label + " " + "\u20B9");
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.TextStyle27), 0,
                label.label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new TextAppearanceSpan(context, R.style.TextStyle28),
                label.label.length() + 1,
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.radioButton.setText(spannableString);


        // Count 0 and 1 reset alpha to 1 because a recycled view may still hold 0.5 from a
        // disabled row; any other count changes neither alpha nor background.
        if (label.count == 0) {
            viewHolder.radioButton.setAlpha(1.0f);
            viewHolder.radioButton.setBackground(context.getResources().getDrawable(R.drawable.formulation_unselected_bg));
        } else if (label.count == 1) {
            viewHolder.radioButton.setAlpha(1.0f);
            viewHolder.radioButton.setBackground(context.getResources().getDrawable(R.drawable.formulation_selected_bg));
            // Runs on every bind of the selected row, so rebinding it scrolls it back into view.
            Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(position);
        } else if (label.count == 2) {
            viewHolder.radioButton.setBackground(context.getResources().getDrawable(R.drawable.formulation_disabled_bg));
            viewHolder.radioButton.setAlpha(0.5f);
        }
        // A new listener is made on each bind so a recycled row acts on the label it now shows.
        holder.itemView.setOnClickListener(new SkuClickListener(this, sku));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the custom layout
        View viewItem = LayoutInflater.from(context).inflate(R.layout.layout_product_sku, parent, false);

        return new SkuViewHolder(viewItem);

    }

    public SkuAdapter2(RecyclerView recyclerView, List<CountedLabel> items, Context context, OnSkuSelectedListener listener) {
        skus = items;
        this.listener = listener;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Declares no methods; taps reach the sheet through SkuClickListener casting to
     * SkuSelectListener2.
     */
    public interface OnSkuSelectedListener {

    }

    /**
     * Looks up the RadioButton once when the row is created, so binding does not search the view
     * again.
     */
    public class SkuViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;

        public SkuViewHolder(View itemView) {
            super(itemView);
            this.radioButton = itemView.findViewById(R.id.radioButton);
        }
    }
}
