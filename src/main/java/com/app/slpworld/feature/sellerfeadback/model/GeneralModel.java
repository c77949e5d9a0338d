package com.app.slpworld.feature.sellerfeadback.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the feedback add, edit and change-status calls; status 1 means done.
 */
public class GeneralModel {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
