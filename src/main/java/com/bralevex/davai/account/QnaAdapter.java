/*
 * Lists question-and-answer pairs in a RecyclerView, one adapter_qna row per QnaQuestion. Binding
 * sets the question and answer text and builds a two-style "visit here" line for the viewMore
 * view. It then hides the answer and that line, so each bind, including a recycled row, starts
 * collapsed. Each row's click goes to a QnaToggleClickListener given this adapter and the holder.
 */
package com.bralevex.davai.account;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

import java.util.List;

public class QnaAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<QnaTopic.QnaQuestion> items;

    public QnaAdapter(List<QnaTopic.QnaQuestion> items, Context context) {

        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        QnaViewHolder viewHolder = (QnaViewHolder) holder;

        QnaTopic.QnaQuestion question = items.get(i);

        viewHolder.question.setText(question.question);
        viewHolder.answer.setText(question.answer);

        SpannableString string = new SpannableString("For detailed information, visit here");
        // Span ends are exclusive: [0,25) covers "For detailed information," and [26,36) covers
        // "visit here", leaving the space at index 25 in neither style; changing the text means
        // updating these offsets.
        string.setSpan(new TextAppearanceSpan(context, R.style.TextStyleAccount64), 0, 25, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new TextAppearanceSpan(context, R.style.TextStyleAccount65), 26, string.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.viewMore.setText(string);
        // Answers start collapsed; the click listener expands them
        viewHolder.viewMore.setVisibility(View.GONE);
        viewHolder.answer.setVisibility(View.GONE);

        viewHolder.itemView.setOnClickListener(new QnaToggleClickListener(this, viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_qna, parent, false);
        return new QnaViewHolder(view);
    }


    public class QnaViewHolder extends RecyclerView.ViewHolder {

        public TextView question, answer, viewMore;

        public QnaViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.tv_question);
            answer = itemView.findViewById(R.id.tv_answer);
            viewMore = itemView.findViewById(R.id.tv_view_more);
        }
    }
}
