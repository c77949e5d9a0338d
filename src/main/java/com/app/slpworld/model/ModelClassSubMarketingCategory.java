/*
 * Holds three String fields set one by one with no checks; category_id links to the parent
 * category as text, so matching it against a category's id needs equals rather than ==.
 */
package com.app.slpworld.model;

/**
 * A marketing sub-category with the id of its main category.
 */
public class ModelClassSubMarketingCategory {
    private String id;
    private String name;
    private String category_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
}
