/*
 * Nine values of one idea pass in through setters and come back through matching getters without
 * change. The class holds no logic of its own and overrides neither equals nor hashCode, so two
 * ideas with the same values stay distinct in a collection.
 */
package com.app.slpworld.model;

/**
 * Holds one idea of the dashboard or archive list, as the ideas/dashboard call answers it. Every
 * value is an unparsed String and stays null until set.
 */
public class ModelClassIdeaList {

    private String idea_id;
    private String title;
    private String description;
    private String status;
    /**
     * Text, not a number: compared as Strings, "100" sorts before "25", so a caller must parse it
     * to compare progress or draw a bar.
     */
    private String percentage_completed;
    /**
     * A date kept as text; nothing here checks its format, so ordering by it as a String is right
     * only for a zero-padded year-first form.
     */
    private String ideas_submitted_date;
    /**
     * idea_submitted_by and user_id are set independently; nothing here ties the name to the id.
     */
    private String idea_submitted_by;
    private String user_id;
    private String location;

    public String getIdea_id() {
        return idea_id;
    }

    public void setIdea_id(String idea_id) {
        this.idea_id = idea_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPercentage_completed() {
        return percentage_completed;
    }

    public void setPercentage_completed(String percentage_completed) {
        this.percentage_completed = percentage_completed;
    }

    public String getIdeas_submitted_date() {
        return ideas_submitted_date;
    }

    public void setIdeas_submitted_date(String ideas_submitted_date) {
        this.ideas_submitted_date = ideas_submitted_date;
    }

    public String getIdea_submitted_by() {
        return idea_submitted_by;
    }

    public void setIdea_submitted_by(String idea_submitted_by) {
        this.idea_submitted_by = idea_submitted_by;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
