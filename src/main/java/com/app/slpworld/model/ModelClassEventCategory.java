package com.app.slpworld.model;

/**
 * An event category id.
 */
public class ModelClassEventCategory {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
