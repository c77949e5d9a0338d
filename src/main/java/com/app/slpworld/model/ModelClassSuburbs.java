/*
 * Holds a suburb row, a state id, suburb name and created date as Strings with plain accessors,
 * plus a public isChecked flag.
 */
package com.app.slpworld.model;

public class ModelClassSuburbs {
    private String state_id;
    private String suburb_name;

    private String created_date;
    /**
     * Public with no accessor, so it is read and written directly; it starts false.
     */
    public boolean isChecked;

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public String getSuburb_name() {
        return suburb_name;
    }

    public void setSuburb_name(String suburb_name) {
        this.suburb_name = suburb_name;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }
}
