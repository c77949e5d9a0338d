/*
 * Holds eleven String values of one event behind setters and getters that store and return them
 * unchanged. Nothing is derived inside the class, so color_code holds only what a caller last
 * passed to setColor_code, and it stays null until then.
 */
package com.app.slpworld.model;

/**
 * One event as the events list endpoint sends it; color_code is set on the client from the due date (red past, green future, black when not available).
 */
public class ModelClassEventList {
    private String id;
    private String user_id;
    private String property_id;
    private String event_types_id;
    /**
     * Kept as text; compared as Strings, dates order correctly only in a zero-padded year-first
     * form, so other forms must be parsed before comparing.
     */
    private String due_date;
    private String status;
    private String apprisal_address;
    private String type;
    /**
     * Held as text, not a count: "10" compared as a String sorts before "9", so a caller needing a
     * number must parse it.
     */
    private String note_count;
    /**
     * Independent of status and color_code; setting it changes neither of them.
     */
    private String due_status;
    private String color_code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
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

    public String getEvent_types_id() {
        return event_types_id;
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

    public String getNote_count() {
        return note_count;
    }

    public void setNote_count(String note_count) {
        this.note_count = note_count;
    }

    public void setDue_status(String due_status) {
        this.due_status = due_status;
    }

    public String getColor_code() {
        return color_code;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }
}
