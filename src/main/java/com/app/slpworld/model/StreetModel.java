/*
 * Gson fills status and info from the top-level keys of a response, and each Street from the
 * street_name key of one entry in info.
 */
package com.app.slpworld.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the street-type list (Street, Road, ...) of getStreet.
 */
public class StreetModel {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("info")
    private List<Street> info;

    /**
     * False both when the response says so and when the key was missing, since a primitive boolean
     * defaults to false.
     */
    public boolean isStatus() {
        return status;
    }

    public List<Street> getInfo() {
        return info;
    }

    /** One street type. */
    public static class Street {

        @Expose
        @SerializedName("street_name")
        private String streetName;

        public String getStreetName() {
            return streetName;
        }
    }
}
