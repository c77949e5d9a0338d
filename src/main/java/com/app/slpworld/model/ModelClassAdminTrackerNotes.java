/*
 * Holds thirteen String values of one note, each stored by its setter exactly as passed, with
 * nothing parsed, trimmed or checked. Every field starts null and keeps the last value set, so a
 * getter called before its setter returns null. Without equals or hashCode overrides, two notes
 * with equal values are still separate entries in a collection.
 */
package com.app.slpworld.model;

/**
 * One admin note of a tracked property (pts_at_display_notes.php), filled key by key from its JSON.
 * The setter of user_read is spelled setUser_readl, as its caller spells it.
 */
public class ModelClassAdminTrackerNotes {

    private String id;
    private String from_user_id;
    private String property_id;
    private String notes_type;
    /**
     * Kept as text, not a boolean; a caller testing it must compare Strings, and a null here means
     * it was never set.
     */
    private String user_read;
    private String description;
    private String modified_date;
    /**
     * Kept apart from imagename; setting one leaves the other unchanged, so a caller that needs
     * both must set both.
     */
    private String urlimagename;
    private String imagename;
    private String username;
    /**
     * upload_id, upload_file and upl_image_name are three independent fields with no link kept
     * between them; each must be set on its own.
     */
    private String upload_id;
    private String upload_file;
    private String upl_image_name;

    public void setId(String id) {
        this.id = id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public void setNotes_type(String notes_type) {
        this.notes_type = notes_type;
    }

    public void setUser_readl(String user_read) {
        this.user_read = user_read;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getModified_date() {
        return modified_date;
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
