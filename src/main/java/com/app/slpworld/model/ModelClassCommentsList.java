/*
 * Values go in through setters and come out through getters unchanged. With no constructor of its
 * own, an instance begins empty and is filled field by field.
 */
package com.app.slpworld.model;

/**
 * Holds one comment on a communication with its commenter's names. Every value is an unparsed
 * String and stays null until set.
 */
public class ModelClassCommentsList {

    /**
     * Without equals or hashCode overrides, two comments holding equal values remain different
     * objects in a list or set.
     */
    private String id;
    private String communication_id;
    private String comment_user_id;
    private String comments;
    private String created_date;
    /**
     * First and last name are stored apart; a caller showing a full name joins getFname and
     * getLname itself, and either part may be null if never set.
     */
    private String fname;
    private String lname;
    private String email;
    private String imagename;

    public void setId(String id) {
        this.id = id;
    }

    public void setCommunication_id(String communication_id) {
        this.communication_id = communication_id;
    }

    public void setComment_user_id(String comment_user_id) {
        this.comment_user_id = comment_user_id;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }
}
