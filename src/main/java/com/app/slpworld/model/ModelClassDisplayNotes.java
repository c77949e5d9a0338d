/*
 * Holds fifteen String values of one event note; each setter stores its argument by reference and
 * each getter returns the stored value, with nothing parsed or checked. Alongside the note text it
 * keeps event and property ids, two dates and three upload values, all independent of one another.
 * Every field starts null until set.
 */
package com.app.slpworld.model;

/**
 * One note of an event, as the event notes endpoint sends it.
 */
public class ModelClassDisplayNotes {
    private String id;
    private String from_user_id;
    private String event_id;
    /**
     * Kept next to event_id with no link between them; each must be set on its own.
     */
    private String property_id;
    private String notes_type;
    /**
     * Kept as text, not a boolean; a caller must compare Strings, and null means never set.
     */
    private String user_read;
    private String description;
    /**
     * created_date and modified_date are separate texts; nothing here checks their format or their
     * order.
     */
    private String created_date;
    private String modified_date;
    /**
     * Separate from imagename; setting one leaves the other unchanged.
     */
    private String urlimagename;
    private String imagename;
    private String username;
    /**
     * upload_id, upload_file and upl_image_name are independent; a caller that fills one does not
     * fill the others.
     */
    private String upload_id;
    private String upload_file;
    private String upl_image_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public void setNotes_type(String notes_type) {
        this.notes_type = notes_type;
    }

    public void setUser_read(String user_read) {
        this.user_read = user_read;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public String getUrlimagename() {
        return urlimagename;
    }

    public void setUrlimagename(String urlimagename) {
        this.urlimagename = urlimagename;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }

    public String getUpload_file() {
        return upload_file;
    }

    public void setUpload_file(String upload_file) {
        this.upload_file = upload_file;
    }

    public String getUpl_image_name() {
        return upl_image_name;
    }

    public void setUpl_image_name(String upl_image_name) {
        this.upl_image_name = upl_image_name;
    }
}
