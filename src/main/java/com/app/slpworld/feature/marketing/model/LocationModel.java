package com.app.slpworld.feature.marketing.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of slp_marketing_location.php: the office types the marketing list can be narrowed to.
 */
public class LocationModel {

    @SerializedName("status")
    private int status;

    @SerializedName("info")
    private List<String> info;

    public int getStatus() {
        return status;
    }

    public List<String> getInfo() {
        return info;
    }
}
