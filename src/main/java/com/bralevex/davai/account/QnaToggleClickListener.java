package com.bralevex.davai.account;

import android.view.View;

/**
 * Opens a collapsed answer (with its "visit here" line) or closes an open one.
 */
public final class QnaToggleClickListener implements View.OnClickListener {
    public final QnaAdapter adapter;
    public final QnaAdapter.QnaViewHolder holder;

    public QnaToggleClickListener(QnaAdapter qnaAdapter, QnaAdapter.QnaViewHolder holder) {
        this.adapter = qnaAdapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int visibility = this.holder.answer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        this.holder.answer.setVisibility(visibility);
        this.holder.viewMore.setVisibility(visibility);
    }
}
