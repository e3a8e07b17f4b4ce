/*
 * Binds a list of CancelReason entries to radio-button rows. Each bind sets the row's label, hides
 * the divider on the last row, restores the checked state from the entry's selected flag, and
 * attaches a ReasonCheckListener carrying the row position. That listener forwards a newly checked
 * reason to the OnReasonSelectedListener. The adapter never changes flags itself; the listener
 * does that and then asks for a rebind.
 */
package com.bralevex.davai.myorders.cancelOrder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

import java.util.List;

public class CancelReasonAdapter extends RecyclerView.Adapter {

    public Context context;
    public OnReasonSelectedListener listener;
    /**
     * The list passed to the constructor, read directly at bind time, so flag changes made through
     * the listener show at the next bind.
     */
    public List<CancelReason> reasons;

    public CancelReasonAdapter(Context context, List<CancelReason> Reasons, OnReasonSelectedListener listener) {
        this.context = context;
        this.reasons = Reasons;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;
        view = layoutInflater.inflate(R.layout.adapter_cancel_order_reason, parent, false);
        return new ReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder always returns a ReasonViewHolder, so this cast holds.
        ReasonViewHolder holder1 = (ReasonViewHolder) holder;

        holder1.radioButton.setText(reasons.get(position).reason);

        // For example, with five reasons only position 4 hides its divider.
        if (position == reasons.size() - 1) {
            holder1.divider.setVisibility(View.INVISIBLE);
        } else {
            holder1.divider.setVisibility(View.VISIBLE);
        }
        // setChecked runs before this row's listener is attached. The listener left over from the
        // holder's previous binding is cleared first so no change reaches it.
        holder1.radioButton.setOnCheckedChangeListener(null);
        if (reasons.get(position).selected) {
            holder1.radioButton.setChecked(true);
        } else {
            holder1.radioButton.setChecked(false);
        }
        holder1.radioButton.setOnCheckedChangeListener(new ReasonCheckListener(this, position));
    }

    public interface OnReasonSelectedListener {
        void onReasonSelected(CancelReason Reason);

    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public View divider;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            View view = itemView;
            radioButton = view.findViewById(R.id.rb_reason);
            divider = view.findViewById(R.id.view);
        }
    }
}
