/*
 * Wraps an already inflated transactions layout: bind takes its root and looks up each child by
 * id, so the caller owns inflation and attachment. Unlike the inflate-based holders, the root is
 * typed as a plain View, so any root layout class is accepted. Every field is set once in the
 * constructor.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

/**
 * Holder for the club.ai transactions tab (club_ai_transactions_screen): the list, its empty state,
 * the loader and the error panel with its retry button.
 */
public final class TransactionsScreenBinding {
    @NonNull
    public final View rootView;
    public final TextView tvEmpty;
    public final View btnRefresh;
    public final View connectivityView;
    public final View rlLoader;
    public final View ivLoader;
    public final RecyclerView rvTransaction;
    public final View layoutEmptyList;
    public final TextView tvError;
    public final TextView tvMsg;

    /**
     * Views are stored in argument order; bind is what matches each one to its layout id.
     */
    public TransactionsScreenBinding(@NonNull View rootView, TextView tvEmpty, View btnRefresh, View connectivityView,
                                     View rlLoader, View ivLoader, RecyclerView rvTransaction, View layoutEmptyList,
                                     TextView tvError, TextView tvMsg) {
        this.rootView = rootView;
        this.tvEmpty = tvEmpty;
        this.btnRefresh = btnRefresh;
        this.connectivityView = connectivityView;
        this.rlLoader = rlLoader;
        this.ivLoader = ivLoader;
        this.rvTransaction = rvTransaction;
        this.layoutEmptyList = layoutEmptyList;
        this.tvError = tvError;
        this.tvMsg = tvMsg;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * root must be the layout itself or an ancestor of it, since findViewById searches only root
     * and its descendants; an id it cannot find gives a null field rather than an error.
     */
    public static TransactionsScreenBinding bind(View root) {
        return new TransactionsScreenBinding(root, root.findViewById(R.id.tv_empty), root.findViewById(R.id.btn_refresh),
                root.findViewById(R.id.connectivity_view), root.findViewById(R.id.rl_loader),
                root.findViewById(R.id.iv_loader), root.findViewById(R.id.rv_transaction),
                root.findViewById(R.id.layout_empty_list), root.findViewById(R.id.tv_error),
                root.findViewById(R.id.tv_msg));
    }
}
