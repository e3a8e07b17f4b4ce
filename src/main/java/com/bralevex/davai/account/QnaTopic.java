package com.bralevex.davai.account;

import java.util.List;

/**
 * A group of help questions under one heading.
 */
public class QnaTopic {
    public String title;
    public List<QnaQuestion> questions;

    public QnaTopic(String title, List<QnaQuestion> questions) {
        this.title = title;
        this.questions = questions;
    }

    /**
     * One question and its answer.
     */
    public static class QnaQuestion {
        public String question;
        public String answer;

        public QnaQuestion(String question, String answer) {
            this.question = question;
            this.answer = answer;
        }
    }
}
