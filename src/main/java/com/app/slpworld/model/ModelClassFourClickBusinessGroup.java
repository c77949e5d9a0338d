/*
 * Holds one group's id, description and category id as Strings; values pass through the setters
 * unchanged and start null.
 */
package com.app.slpworld.model;

/**
 * One relationship or business group of the crm lists.
 */
public class ModelClassFourClickBusinessGroup {

    private String id;
    private String description;
    private String category_id;

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
}
