/*
 * Keeps a property's id, owner id, address and feedback count as Strings passed in through setters
 * and returned unchanged by getters.
 */
package com.app.slpworld.model;

/**
 * An archived property with the number of feedback entries it holds.
 */
public class ModelClassFeedbackArchive {
    private String property_id;
    private String user_id;
    private String apprisal_address;
    /**
     * Text, not a number: "12" compared as a String sorts before "9", so it must be parsed before
     * any arithmetic or numeric sort.
     */
    private String count;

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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
