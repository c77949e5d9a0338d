/*
 * Holds a due date, a type and a status as plain Strings, each null until set; the due date is not
 * parsed, so sorting or comparing by it works on the text.
 */
package com.app.slpworld.model;

/**
 * The one event row shown under a chosen property.
 */
public class ModelClassSubProperty {
    private String due_date;
    private String type;
    private String status;

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
