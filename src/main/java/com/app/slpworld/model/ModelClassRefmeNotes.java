/*
 * Carries one note as twelve String fields that a caller sets one by one; nothing here parses,
 * checks or links them, so a field not set is null. Upload details sit in three independent
 * fields, upload_id, upload_file and upl_image_name, each of which can be set or left null on its
 * own.
 */
package com.app.slpworld.model;

/**
 * One note of a referral's thread as referral_notes_view.php gives it.
 */
public class ModelClassRefmeNotes {

    private String id;
    private String from_user_id;
    private String referral_id;
    /**
     * The read state is held as the text given, not as a boolean.
     */
    private String user_read;
    private String description;
    private String created_date;
    private String modified_date;
    private String profilelogo;
    private String username;
    private String upload_id;
    private String upload_file;
    private String upl_image_name;

    public void setId(String id) {
        this.id = id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public void setReferral_id(String referral_id) {
        this.referral_id = referral_id;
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

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    /**
     * Returned unparsed; created and modified dates are separate fields, and the class does not
     * fall back from one to the other.
     */
    public String getModified_date() {
        return modified_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public String getProfilelogo() {
        return profilelogo;
    }

    public void setProfilelogo(String profilelogo) {
        this.profilelogo = profilelogo;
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

    /**
     * May be null when no upload was set, so check it before building a file name or address from
     * it.
     */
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
