/*
 * Receives a reply whose content wraps a list of suggestion strings. Callers go
 * getContent().getSuggestions(), and each step returns null when the server leaves that key out.
 */
package com.bralevex.davai.api.models.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestionResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private Suggestions content;

    public Suggestions getContent() { return content; }

    public class Suggestions {

        @SerializedName("suggestions")
        private List<String> suggestions;

        public List<String> getSuggestions() { return suggestions; }

    }

}
