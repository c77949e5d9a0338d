/*
 * Holds an id, an address and a property type as Strings, each with a plain getter and setter that
 * store values unchanged.
 */
package com.app.slpworld.model;

public class ModelClassPropertyList {
    /**
     * Kept as a String, so callers comparing ids need equals, not ==.
     */
    private String id;
    private String apprisal_address;
    private String property_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApprisal_address() {
        return apprisal_address;
    }

    public void setApprisal_address(String apprisal_address) {
        this.apprisal_address = apprisal_address;
    }

    public String getProperty_type() {
        return property_type;
    }

    public void setProperty_type(String property_type) {
        this.property_type = property_type;
    }
}
