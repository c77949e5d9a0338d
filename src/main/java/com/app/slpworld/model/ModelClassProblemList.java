/*
 * Holds one problem row as nine String fields, each with a getter and setter, filled field by
 * field by a caller and read back unchanged. No value is parsed or checked, so numbers such as
 * percentage_completed and dates such as problems_submitted_date stay text, and any field not set
 * is null.
 */
package com.app.slpworld.model;

/**
 * Holds one problem of the dashboard or archive list, as the problems/dashboard call answers it.
 * Every value is an unparsed String and stays null until set.
 */
public class ModelClassProblemList {

    private String problems_id;
    private String title;
    private String description;
    private String status;
    /**
     * Text, not a number: a caller needing an int must parse it and handle null or non-numeric
     * text, on which Integer.parseInt throws NumberFormatException.
     */
    private String percentage_completed;
    private String problems_submitted_date;
    /**
     * Kept apart from user_id as its own value; the class does not tie the two together.
     */
    private String problem_submitted_by;
    private String user_id;
    /**
     * Free text as given.
     */
    private String location;

    public String getProblems_id() {
        return problems_id;
    }

    public void setProblems_id(String problems_id) {
        this.problems_id = problems_id;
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

    public String getProblems_submitted_date() {
        return problems_submitted_date;
    }

    public void setProblems_submitted_date(String problems_submitted_date) {
        this.problems_submitted_date = problems_submitted_date;
    }

    public String getProblem_submitted_by() {
        return problem_submitted_by;
    }

    public void setProblem_submitted_by(String problem_submitted_by) {
        this.problem_submitted_by = problem_submitted_by;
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
