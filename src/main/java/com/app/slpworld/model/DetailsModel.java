package com.app.slpworld.model;

/**
 * One title and value row of the details screen.
 */
public class DetailsModel {

    private String title;

    private String description;

    public DetailsModel(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
