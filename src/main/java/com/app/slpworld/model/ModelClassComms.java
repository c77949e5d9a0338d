/*
 * Keeps nine String values of one communication, each with a getter and setter that pass the value
 * through unchanged. A new instance has every field null until its setter runs, and no value is
 * derived from another.
 */
package com.app.slpworld.model;

/**
 * One communication of the list (comms.php), filled key by key from its JSON.
 */
public class ModelClassComms {

    private String id;
    private String type;
    private String title;
    private String author;
    private String desc;
    private String imagename;
    /**
     * created_date and modified_date are separate texts with no format or ordering check between
     * them.
     */
    private String created_date;
    private String modified_date;
    /**
     * Kept as the text it was given, not a boolean; a caller testing it must compare Strings, and
     * null means it was never set.
     */
    private String read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getModified_date() {
        return modified_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }
}
