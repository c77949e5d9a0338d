package com.app.slpworld.feature.sellerfeadback.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of feedback_list.php: the feedback entries of one property.
 */
public class FeedbackModel {

    @SerializedName("status")
    private int status;

    @SerializedName("info")
    private List<Feedback> info;

    public int getStatus() {
        return status;
    }

    public List<Feedback> getInfo() {
        return info;
    }
}
