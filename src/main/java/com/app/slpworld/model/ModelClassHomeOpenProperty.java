/*
 * Keeps a property's id, owner id and address as Strings, each set through its setter and returned
 * unchanged; all three start null.
 */
package com.app.slpworld.model;

/**
 * A property that can hold a home open.
 */
public class ModelClassHomeOpenProperty {
    private String property_id;
    private String user_id;
    private String apprisal_address;

    public String getProperty_id() {
        return property_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getApprisal_address() {
        return apprisal_address;
    }

    public void setApprisal_address(String apprisal_address) {
        this.apprisal_address = apprisal_address;
    }
}
