/*
 * Carries ten String values of one tracked property behind getter and setter pairs that store and
 * return them unchanged, with no conversion, check or derived value. A new instance has every
 * field null, and each setter replaces one field with the reference it is given, so the object
 * shows whatever was last passed to each setter. Without equals or hashCode overrides, two rows
 * holding equal values are still distinct in a list or set.
 */
package com.app.slpworld.model;

/**
 * One tracked property of the admin tracker dashboard, filled key by key from its JSON.
 */
public class ModelClassAdminTrackerDashboard {

    private String property_id;
    private String property_type;
    private String p_status;
    private String time_sign;
    private String apprisal_address;
    private String user_id;
    private String username;
    /**
     * Held as text, not a number: two of these compared as Strings order by characters, so "9"
     * comes after "10", and a caller needing arithmetic must parse it first.
     */
    private String compelte_percentage;
    private String time_remaining;
    private String over_due_reason;

    public String getProperty_id() {
        return property_id;
    }

    /**
     * No check for null or empty input; a null passed here stays null and its getter hands it
     * back.
     */
    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public String getProperty_type() {
        return property_type;
    }

    public void setProperty_type(String property_type) {
        this.property_type = property_type;
    }

    public String getP_status() {
        return p_status;
    }

    public void setP_status(String p_status) {
        this.p_status = p_status;
    }

    public String getTime_sign() {
        return time_sign;
    }

    public void setTime_sign(String time_sign) {
        this.time_sign = time_sign;
    }

    public String getApprisal_address() {
        return apprisal_address;
    }

    public void setApprisal_address(String apprisal_address) {
        this.apprisal_address = apprisal_address;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCompelte_percentage() {
        return compelte_percentage;
    }

    public void setCompelte_percentage(String compelte_percentage) {
        this.compelte_percentage = compelte_percentage;
    }

    public String getTime_remaining() {
        return time_remaining;
    }

    public void setTime_remaining(String time_remaining) {
        this.time_remaining = time_remaining;
    }

    public String getOver_due_reason() {
        return over_due_reason;
    }

    public void setOver_due_reason(String over_due_reason) {
        this.over_due_reason = over_due_reason;
    }
}
