/*
 * Stores one comment row in plain String fields that callers set one at a time, with no checks, so
 * any value not set stays null. The commenter's first and last names travel with the comment text
 * in the same object, and no field is linked to another.
 */
package com.app.slpworld.model;

/**
 * Holds one comment on an archived problem with its commenter's names. Every value is an unparsed
 * String and stays null until set.
 */
public class ModelClassProblemCommentsList {

    private String id;
    private String problem_id;
    private String comment_user_id;
    private String comments;
    private String created_date;
    private String fname;
    private String lname;
    private String email;
    private String imagename;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Links the comment back to its problem, held as text rather than a number.
     */
    public String getProblem_id() {
        return problem_id;
    }

    public void setProblem_id(String problem_id) {
        this.problem_id = problem_id;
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

    /**
     * Returned as stored with no date parsing, so sorting by it compares the text, not the time.
     */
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
