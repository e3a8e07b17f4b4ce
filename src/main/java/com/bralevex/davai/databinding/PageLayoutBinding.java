/*
 * Holds the views of page_layout for a ticket list screen as a plain holder class, not a data
 * binding. inflate inflates the layout, optionally adds it to the parent and looks up four views
 * by id. The constructor takes twelve views but keeps only the root and those four, so the null
 * arguments from inflate are never dereferenced here.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PageLayoutBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RelativeLayout rlLoader;

    @NonNull
    public final RecyclerView recyclerTicket;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLoader;

    /**
     * Parameters are positional. Only the first, fifth, seventh, ninth and tenth are kept: root,
     * back icon, loader icon, ticket list and loader container. The other seven are ignored.
     */
    public PageLayoutBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull TextView emptyNotificationText,
                              @NonNull FloatingActionButton fab,
                              @NonNull ConstraintLayout header,
                              @NonNull ImageView primaryImage,
                              @NonNull ImageView closeIcon,
                              @NonNull ImageView secondaryImage,
                              @NonNull ConstraintLayout footer,
                              @NonNull RecyclerView itemList,
                              @NonNull RelativeLayout container,
                              @NonNull TextView headerTitleText,
                              @NonNull TextView headerSubText) {
        this.rootLayout = rootLayout;
        this.ivBack = primaryImage;
        this.ivLoader = secondaryImage;
        this.recyclerTicket = itemList;
        this.rlLoader = container;
    }

    /**
     * The inflated root, which is the view to place in an activity or fragment.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates page_layout (the ticket list) and looks up the views this holder keeps; the
     * arguments it does not keep are passed as null.
     */
    public static PageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // the parent without adding the view.
        View root = inflater.inflate(R.layout.page_layout, parent, false);
        if (attachToParent) {
            // Adds the view only on request. When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        // findViewById returns null for an id missing from the layout, so the kept fields can be
        // null despite @NonNull. The root cast throws if page_layout's top view is not a
        // ConstraintLayout.
        return new PageLayoutBinding((ConstraintLayout) root, null, null, null, root.findViewById(R.id.iv_back), null,
                root.findViewById(R.id.iv_loader), null, root.findViewById(R.id.recycler_ticket), root.findViewById(R.id.rl_loader),
                null, null);
    }

}
