/*
 * BaseAdapter that shows a list of state items, one adapter_states row per item with the state
 * name in its text view. Each item's id is simply its position.
 */
package com.bralevex.davai.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.address.StateListResponse;

import java.util.List;

public class StateListAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<StateListResponse.StateItem> states;

    /**
     * Keeps a reference to the caller's list rather than a copy; getCount, getItem and getView all
     * read it directly.
     */
    public StateListAdapter(Context context, List<StateListResponse.StateItem> states){
        inflater = LayoutInflater.from(context);
        this.states = states;
    }

    @Override
    public int getCount() {
        return states.size();
    }

    @Override
    public Object getItem(int position) {
        return states.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; a convertView passed in is replaced, not reused.
        convertView = inflater.inflate(R.layout.adapter_states, null);
        TextView name = (TextView) convertView.findViewById(R.id.text);
        name.setText(states.get(position).getStateName());
        return convertView;
    }

}
