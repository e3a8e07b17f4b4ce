/*
 * Feeds an expandable list of FAQ sections. Each group is a header string named after a tier, and
 * its children are the answer strings stored under that header in the map. Rows are inflated only
 * when no recycled view is offered and are restyled on every bind, so each bind sets every
 * tier-dependent property again. Header styling is chosen from the header text, while row icons
 * are chosen from the group's position. Rows at positions 0 to 3 get the copper, silver, gold and
 * platinum icons whatever their header says.
 */
package com.bralevex.davai.clubai;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevex.davai.R;

import java.util.LinkedHashMap;
import java.util.List;

public class FaqExpandableListAdapter extends BaseExpandableListAdapter {

    public Context context;
    public List<String> groups;
    /**
     * Keyed by the same strings as groups. Every group needs an entry here, because child lookups
     * and counts fetch the answer list by the group's text.
     */
    public LinkedHashMap<String, List<String>> childrenByGroup;

    public FaqExpandableListAdapter(Context context, List<String> groups, LinkedHashMap<String, List<String>> childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the group's text first, then indexes into that group's answer list.
        return this.childrenByGroup.get(this.groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so they change if the lists change; hasStableIds reports false
        // to match.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final String childBody = (String) getChild(groupPosition, childPosition);

        // A recycled row is reused as is. Only a null convertView is inflated, and it is inflated
        // without a parent.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.club_ai_faq_child, null);
        }

        TextView item = convertView.findViewById(R.id.child);

        item.setText(childBody);

        // Position picks the icon: 0 is copper, 1 is silver, 2 is gold, and any later position
        // falls through to platinum. For example, position 5 also gets the platinum icon.
        Drawable tierIcon = groupPosition == 0 ?  context.getResources().getDrawable(R.drawable.faq_cooper):
                groupPosition == 1 ? context.getResources().getDrawable(R.drawable.faq_silver):
                        groupPosition == 2 ?  context.getResources().getDrawable(R.drawable.faq_gold) :
                                context.getResources().getDrawable(R.drawable.faq_platinum);

        // The icon sits left of the text at its own intrinsic size.
        item.setCompoundDrawablesWithIntrinsicBounds(tierIcon, null, null, null);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.childrenByGroup.get(this.groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.club_ai_faq_header,
                    null);
        }

        TextView header = convertView.findViewById(R.id.header);
        ImageView imageView = convertView.findViewById(R.id.image_view);
        View viewLine = convertView.findViewById(R.id.view_line);

        header.setText(headerTitle);
 // Matching is case-insensitive, so "GOLD" and "gold" style the same. Any text other than copper,
 // silver or gold takes the platinum branch. Every branch sets the image, the line colour and the
 // text colour, so a recycled header never keeps a previous tier's look.
 if (header.getText().toString().equalsIgnoreCase("Copper")){
            imageView.setImageResource(R.drawable.club_ai_copper);
            viewLine.setBackgroundColor(context.getResources().getColor(R.color.copper_tier));
            header.setTextColor(context.getResources().getColor(R.color.copper_tier));

        }else if (header.getText().toString().equalsIgnoreCase("Silver")){
            imageView.setImageResource(R.drawable.club_ai_sliver);
            viewLine.setBackgroundColor(context.getResources().getColor(R.color.silver_tier));
            header.setTextColor(context.getResources().getColor(R.color.silver_tier));
        }else if (header.getText().toString().equalsIgnoreCase("Gold")){
            imageView.setImageResource(R.drawable.club_ai_gold);
            viewLine.setBackgroundColor(context.getResources().getColor(R.color.gold_tier));
            header.setTextColor(context.getResources().getColor(R.color.gold_tier));
        }else {
            imageView.setImageResource(R.drawable.club_ai_platinum);
            viewLine.setBackgroundColor(context.getResources().getColor(R.color.platinum_tier));
            header.setTextColor(context.getResources().getColor(R.color.platinum_tier));
        }

        // The right-hand arrow is reset on each bind so it matches the group's current expanded
        // state.
        if (isExpanded) {
            header.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_qna_arrow_up, 0);
        } else {
            header.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_qna_arrow, 0);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answer rows report themselves selectable, so the list can deliver clicks on them.
        return true;
    }
}
