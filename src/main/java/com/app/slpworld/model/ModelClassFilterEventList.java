/*
 * Holds ten String values with the same keys as ModelClassEventList, less due_status. There is no
 * constructor or method that copies from an event, so a copy is built by calling each setter, and
 * any field left unset stays null.
 */
package com.app.slpworld.model;

/**
 * A copy of an event kept in the category-filtered list.
 */
public class ModelClassFilterEventList {
    private String id;
    private String user_id;
    private String property_id;
    private String event_types_id;
    /**
     * Text, as in the source event; zero-padded year-first dates compare correctly as Strings,
     * other forms do not.
     */
    private String due_date;
    private String status;
    private String apprisal_address;
    private String type;
    private String note_count;
    /**
     * Holds the String it was given; since Strings are immutable, a later setColor_code on the
     * source event does not change this copy.
     */
    private String color_code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getProperty_id() {
        return property_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public void setEvent_types_id(String event_types_id) {
        this.event_types_id = event_types_id;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApprisal_address() {
        return apprisal_address;
    }

    public void setApprisal_address(String apprisal_address) {
        this.apprisal_address = apprisal_address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNote_count(String note_count) {
        this.note_count = note_count;
    }

    public String getColor_code() {
        return color_code;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }
}
