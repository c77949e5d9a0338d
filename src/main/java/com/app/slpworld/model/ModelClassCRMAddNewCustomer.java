/*
 * Groups three kinds of record, street, state and suburb, each with an id, a name and created and
 * modified values held as Strings, alongside a selection flag. Getters return what setters stored,
 * unchanged and unchecked, and the three groups are independent of one another. The flag starts
 * false and can be changed through setChecked or by writing the public field, since both touch the
 * same boolean.
 */
package com.app.slpworld.model;

public class ModelClassCRMAddNewCustomer {

    /**
     * With the field named isChecked and accessors isChecked() and setChecked(), JavaBeans
     * introspection reports a property named checked, so tools that read fields and tools that
     * read accessors see different names for the same value.
     */
    public boolean isChecked;
    private String street_id;
    private String street_street_name;
    /**
     * Created and modified values are free text with no enforced format, as are the state and
     * suburb ones.
     */
    private String street_created_date;
    private String street_modified_date;

    private String state_id;
    private String state_name;
    private String state_created_date;
    private String state_modified_date;

    private String suburb_id;
    /**
     * suburb_state_id is a separate String; nothing checks it against state_id, so whether the
     * suburb and the stored state agree is left to the caller.
     */
    private String suburb_state_id;
    private String suburb_suburb_name;
    private String suburb_created_date;
    private String suburb_modified_date;

    public String getStreet_id() {
        return street_id;
    }

    public void setStreet_id(String street_id) {
        this.street_id = street_id;
    }

    public String getStreet_street_name() {
        return street_street_name;
    }

    public void setStreet_street_name(String street_street_name) {
        this.street_street_name = street_street_name;
    }

    public String getStreet_created_date() {
        return street_created_date;
    }

    public void setStreet_created_date(String street_created_date) {
        this.street_created_date = street_created_date;
    }

    public String getStreet_modified_date() {
        return street_modified_date;
    }

    public void setStreet_modified_date(String street_modified_date) {
        this.street_modified_date = street_modified_date;
    }

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getState_created_date() {
        return state_created_date;
    }

    public void setState_created_date(String state_created_date) {
        this.state_created_date = state_created_date;
    }

    public String getState_modified_date() {
        return state_modified_date;
    }

    public void setState_modified_date(String state_modified_date) {
        this.state_modified_date = state_modified_date;
    }

    public String getSuburb_id() {
        return suburb_id;
    }

    public void setSuburb_id(String suburb_id) {
        this.suburb_id = suburb_id;
    }

    public String getSuburb_state_id() {
        return suburb_state_id;
    }

    public void setSuburb_state_id(String suburb_state_id) {
        this.suburb_state_id = suburb_state_id;
    }

    public String getSuburb_suburb_name() {
        return suburb_suburb_name;
    }

    public void setSuburb_suburb_name(String suburb_suburb_name) {
        this.suburb_suburb_name = suburb_suburb_name;
    }

    public String getSuburb_created_date() {
        return suburb_created_date;
    }

    public void setSuburb_created_date(String suburb_created_date) {
        this.suburb_created_date = suburb_created_date;
    }

    public String getSuburb_modified_date() {
        return suburb_modified_date;
    }

    public void setSuburb_modified_date(String suburb_modified_date) {
        this.suburb_modified_date = suburb_modified_date;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        // Same effect as assigning the public field directly; there is no other side effect.
        isChecked = checked;
    }
}
