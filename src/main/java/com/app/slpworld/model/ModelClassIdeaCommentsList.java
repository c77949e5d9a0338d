/*
 * Plain mutable record for one comment on an idea: six String fields, each read and written
 * through a getter and setter that return or store the value exactly as given, with no parsing,
 * checks or defaults, so every field is null until its setter runs.
 */
package com.app.slpworld.model;

public class ModelClassIdeaCommentsList {

    private String comment_id;
    private String idea_id;
    private String comment_user_id;
    private String comments;
    /**
     * The date stays a raw String; nothing here parses it, so sorting or formatting by date is
     * left to the caller.
     */
    private String created_date;
    private String ideas_submitted_by;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getIdea_id() {
        return idea_id;
    }

    public void setIdea_id(String idea_id) {
        this.idea_id = idea_id;
    }

    public String getComment_user_id() {
        return comment_user_id;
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

    public String getIdeas_submitted_by() {
        return ideas_submitted_by;
    }

    public void setIdeas_submitted_by(String ideas_submitted_by) {
        this.ideas_submitted_by = ideas_submitted_by;
    }
}
