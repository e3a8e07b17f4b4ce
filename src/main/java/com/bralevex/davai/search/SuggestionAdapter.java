/*
 * Lists suggestion strings in lowercase, styling the first match of each query word with
 * TextStyle25. The divider is hidden on the last row, and each tap is handled by
 * OptionClickListener with the row's original text.
 */
package com.bralevex.davai.search;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<String> items;
    public SuggestionListener listener;
    /**
     * Must be non-null, because it is lowercased and split on every bind.
     */
    public String query;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {

        SuggestionViewHolder viewHolder = (SuggestionViewHolder) holder;

        String item = items.get(position);
        // Only the last row hides its divider; other rows set it visible again because recycled
        // views may carry the hidden state.
        if (position == items.size() - 1) {
            viewHolder.binding.getRoot().findViewById(R.id.view).setVisibility(View.INVISIBLE);
        } else {
            viewHolder.binding.getRoot().findViewById(R.id.view).setVisibility(View.VISIBLE);
        }
        TextView textView = viewHolder.binding.getRoot().findViewById(R.id.tv_product_name);
        // Both sides are lowercased, so matching ignores case and the row shows the lowercased
        // text.
        String result = item.toLowerCase();
        String[] keys = query.toLowerCase().split(" ");
        SpannableStringBuilder sb = new SpannableStringBuilder(result);
        // Only the first occurrence of each word is styled. E.g. query "Pain relief" on "pain
        // relief tablet" styles 0–4 and 5–11; a word not found (offset -1) is skipped.
        for (int i = 0; i < keys.length; i++) {
            int nameOffset = result.indexOf(keys[i]);
            int endIndexName = nameOffset + keys[i].length();
            if (nameOffset != -1)
                sb.setSpan(new TextAppearanceSpan(context, R.style.TextStyle25), nameOffset, endIndexName,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // split yields no elements only when the query is all spaces, such as "  ". Then the
        // original, non-lowercased item is shown.
        if (keys.length > 0) {
            textView.setText(sb);
        } else {
            textView.setText(item);
        }

        // Passes the original item, not the lowercased display text.
        holder.itemView.setOnClickListener(new OptionClickListener(this, item));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated as a data binding, so the holder keeps the binding and finds child
        // views through its root.
        ViewDataBinding binding = com.bralevex.davai.util.Snippets.inflate(parent, R.layout.adapter_search_suggestions, parent, false);

        return new SuggestionViewHolder(binding);
    }

    public SuggestionAdapter(List<String> items, SuggestionListener listener, String query, Context context) {
        this.listener = listener;
        this.query = query;
        this.context = context;
        this.items = items;
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public SuggestionViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface SuggestionListener {

    }

}
