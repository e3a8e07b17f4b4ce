/*
 * Request body holding a float "rating" and a "comment", with getters and setters for both; an
 * unset rating serializes as 0.0, while an unset comment is null and Gson leaves it out by
 * default.
 */
package com.bralevex.davai.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request model for submitting a rating with a comment.
 */
public class RatingRequest {

    @SerializedName("rating")
    private float rating;

    @SerializedName("comment")
    private String comment;

    public float getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
