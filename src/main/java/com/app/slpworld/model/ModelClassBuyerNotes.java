/*
 * Stores two parallel groups of seven text fields, one headed by bfn_id with btn_ fields and one
 * made of bfmn_ fields, each pairing an id and a second _id field with a user id, description,
 * status and created and modified values. Each getter returns the stored String unchanged and each
 * setter overwrites it without checks, so either group can stay entirely null while the other is
 * filled.
 */
package com.app.slpworld.model;

public class ModelClassBuyerNotes {

    /**
     * Its accessors are getBfn_id and setBfn_id, named after this field rather than the btn_
     * prefix of its neighbours, so there is no getBtn_id.
     */
    private String bfn_id;
    private String btn_bfb_id;
    private String btn_user_id;
    private String btn_description;
    private String btn_status;
    private String btn_created;
    private String btn_modified;

    /**
     * The bfmn_ group is set separately from the btn_ group; updating one never changes the other.
     */
    private String bfmn_id;
    private String bfmn_bfpm_id;
    private String bfmn_user_id;
    private String bfmn_description;
    private String bfmn_status;
    private String bfmn_created;
    private String bfmn_modified;

    public String getBfn_id() {
        return bfn_id;
    }

    public void setBfn_id(String bfn_id) {
        // Parameter and field share a name, so this. is what directs the assignment to the field;
        // each setter in the class relies on it.
        this.bfn_id = bfn_id;
    }

    public String getBtn_bfb_id() {
        return btn_bfb_id;
    }

    public void setBtn_bfb_id(String btn_bfb_id) {
        this.btn_bfb_id = btn_bfb_id;
    }

    public String getBtn_user_id() {
        return btn_user_id;
    }

    public void setBtn_user_id(String btn_user_id) {
        this.btn_user_id = btn_user_id;
    }

    public String getBtn_description() {
        return btn_description;
    }

    public void setBtn_description(String btn_description) {
        this.btn_description = btn_description;
    }

    public String getBtn_status() {
        return btn_status;
    }

    public void setBtn_status(String btn_status) {
        // Any string is accepted as a status; no allowed values are checked.
        this.btn_status = btn_status;
    }

    public String getBtn_created() {
        return btn_created;
    }

    public void setBtn_created(String btn_created) {
        this.btn_created = btn_created;
    }

    public String getBtn_modified() {
        return btn_modified;
    }

    public void setBtn_modified(String btn_modified) {
        this.btn_modified = btn_modified;
    }

    public String getBfmn_id() {
        return bfmn_id;
    }

    public void setBfmn_id(String bfmn_id) {
        this.bfmn_id = bfmn_id;
    }

    public String getBfmn_bfpm_id() {
        return bfmn_bfpm_id;
    }

    public void setBfmn_bfpm_id(String bfmn_bfpm_id) {
        this.bfmn_bfpm_id = bfmn_bfpm_id;
    }

    public String getBfmn_user_id() {
        return bfmn_user_id;
    }

    public void setBfmn_user_id(String bfmn_user_id) {
        this.bfmn_user_id = bfmn_user_id;
    }

    public String getBfmn_description() {
        return bfmn_description;
    }

    public void setBfmn_description(String bfmn_description) {
        this.bfmn_description = bfmn_description;
    }

    public String getBfmn_status() {
        return bfmn_status;
    }

    public void setBfmn_status(String bfmn_status) {
        this.bfmn_status = bfmn_status;
    }

    public String getBfmn_created() {
        return bfmn_created;
    }

    public void setBfmn_created(String bfmn_created) {
        this.bfmn_created = bfmn_created;
    }

    public String getBfmn_modified() {
        return bfmn_modified;
    }

    public void setBfmn_modified(String bfmn_modified) {
        this.bfmn_modified = bfmn_modified;
    }
}
