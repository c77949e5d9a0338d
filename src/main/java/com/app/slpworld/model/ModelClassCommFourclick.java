/*
 * Stores nine String values of one customer entry, written and read through matching getter and
 * setter pairs with no parsing or checks. All four kinds of entry share this single class, so only
 * the stored values tell them apart. Every field starts null until its setter runs.
 */
package com.app.slpworld.model;

/**
 * One 4Clicks communication, note, reminder or history entry of a customer, filled
 * by hand from the crm list replies.
 */
public class ModelClassCommFourclick {

    private String customer_id;
    private String title;
    private String body;
    private String type;
    /**
     * reminder_date and reminder_datetime are separate fields; a caller that sets only one leaves
     * the other null.
     */
    private String reminder_date;
    private String reminder_datetime;
    /**
     * Kept as text; nothing here checks its format or orders it against the reminder dates.
     */
    private String created_date;
    /**
     * created_by and created_username are set independently; nothing here ties the id to the name.
     */
    private String created_by;
    private String created_username;

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReminder_date() {
        return reminder_date;
    }

    public void setReminder_date(String reminder_date) {
        this.reminder_date = reminder_date;
    }

    public String getReminder_datetime() {
        return reminder_datetime;
    }

    public void setReminder_datetime(String reminder_datetime) {
        this.reminder_datetime = reminder_datetime;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_username() {
        return created_username;
    }

    public void setCreated_username(String created_username) {
        this.created_username = created_username;
    }
}
