/*
 * Holds one buyer enquiry row as five Strings with plain accessors that store and return values
 * unchanged, so each field starts null.
 */
package com.app.slpworld.model;

public class ModelclassBuyerEnqDashboard {

    private String bfb_id;
    private String bfb_firstname;
    private String bfb_lastname;
    /**
     * Kept as a String, so leading zeros, spaces and a plus sign stay as given.
     */
    private String bfb_mobile;
    /**
     * The matched flag is a String, not a boolean, so checks must compare text, and calling equals
     * on it while it is null throws NullPointerException.
     */
    private String bfb_is_matched;


    public String getBfb_id() {
        return bfb_id;
    }

    public void setBfb_id(String bfb_id) {
        this.bfb_id = bfb_id;
    }

    public String getBfb_firstname() {
        return bfb_firstname;
    }

    public void setBfb_firstname(String bfb_firstname) {
        this.bfb_firstname = bfb_firstname;
    }

    public String getBfb_lastname() {
        return bfb_lastname;
    }

    public void setBfb_lastname(String bfb_lastname) {
        this.bfb_lastname = bfb_lastname;
    }

    public String getBfb_mobile() {
        return bfb_mobile;
    }

    public void setBfb_mobile(String bfb_mobile) {
        this.bfb_mobile = bfb_mobile;
    }

    public String getBfb_is_matched() {
        return bfb_is_matched;
    }

    public void setBfb_is_matched(String bfb_is_matched) {
        this.bfb_is_matched = bfb_is_matched;
    }


}
