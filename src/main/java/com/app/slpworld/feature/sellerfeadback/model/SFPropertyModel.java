package com.app.slpworld.feature.sellerfeadback.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the property dashboards (current and archived): the properties with their feedback
 * counts.
 */
public class SFPropertyModel {

    @SerializedName("status")
    private int status;

    @SerializedName("info")
    private List<SFProperty> info;

    public int getStatus() {
        return status;
    }

    public List<SFProperty> getInfo() {
        return info;
    }
}
