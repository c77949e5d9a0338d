/*
 * Gson fills status and info from a response's top-level keys; when info is absent Gson leaves it
 * null, so callers should check it before looping over it.
 */
package com.app.slpworld.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the property-type list of getAllPropertyType.
 */
public class PropertyTypeModel {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("info")
    private List<PropertyType> info;

    public boolean getStatus() {
        return status;
    }

    public List<PropertyType> getInfo() {
        return info;
    }
}
