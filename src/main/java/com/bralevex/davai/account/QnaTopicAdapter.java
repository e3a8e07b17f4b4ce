/*
 * Lists help topics, each row showing a heading above its own nested RecyclerView of questions.
 * Binding a row gives its inner list a new QnaAdapter over that topic's questions, which shows
 * each question and its answer. Only the outer list's rows are recycled by topic position; the
 * inner lists belong to the rows.
 */
package com.bralevex.davai.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

import java.util.List;

/**
 * Help topics: each row shows the topic's heading and its questions in a QnaAdapter.
 */
public class QnaTopicAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<QnaTopic> items;

    /**
     * The list is kept as given, not copied; changes show only after the adapter is notified.
     */
    public QnaTopicAdapter(List<QnaTopic> items, Context context) {

        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        TopicViewHolder viewHolder = (TopicViewHolder) holder;

        QnaTopic topic = items.get(i);
        viewHolder.title.setText(topic.title);
        // A new adapter on each bind makes a recycled row show this topic's questions rather than
        // the previous topic's.
        viewHolder.questions.setAdapter(new QnaAdapter(topic.questions, context));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_qna_topics, parent, false);
        return new TopicViewHolder(view);
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public RecyclerView questions;

        public TopicViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_topic);
            questions = itemView.findViewById(R.id.rv_questions);
            // Set once per holder; a RecyclerView lays out no items without a layout manager.
            questions.setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
