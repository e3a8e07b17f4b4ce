/*
 * Gson model whose "content" holds a "states" array of StateItem, each carrying one "state_name";
 * callers walk getContent().getStates() and read getStateName from each item.
 */
package com.bralevex.davai.api.models.address;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * State list response.
 */
public class StateListResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private StateListData content;

    public Boolean getSuccess() { return success; }
    public StateListData getContent() { return content; }

    public class StateListData {
        @SerializedName("states")
        private List<StateItem> states;

        public List<StateItem> getStates() { return states; }
    }

    /**
     * Static, unlike StateListData, so new StateItem(name) works without an enclosing response.
     */
    public static class StateItem {
        @SerializedName("state_name")
        private String stateName;

        public StateItem(String stateName) {
            this.stateName = stateName;
        }

        public String getStateName() { return stateName; }
    }
}
