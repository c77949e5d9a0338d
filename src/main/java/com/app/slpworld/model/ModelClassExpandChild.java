/*
 * Holds six current_ figures and a created_date, all as Strings stored and returned unchanged by
 * plain getters and setters. Because the figures are text, any arithmetic on them, such as summing
 * current_upfront_pending and current_upfront_won, needs parsing first, and a null or non-numeric
 * value fails at that point rather than here.
 */
package com.app.slpworld.model;

public class ModelClassExpandChild {
    private String current_upfront_pending;
    private String current_upfront_won;
    private String current_trail_pending;
    private String current_trail_won;
    private String current_floss;
    private String current_tloss;
    /**
     * created_date has no enforced format; code that sorts or compares by it must parse it and
     * cope with null.
     */
    private String created_date;


    public String getCurrent_upfront_pending() {
        return current_upfront_pending;
    }

    public void setCurrent_upfront_pending(String current_upfront_pending) {
        // Stores the text as given, so "1,000" and "1000" are kept as different strings.
        this.current_upfront_pending = current_upfront_pending;
    }

    public String getCurrent_upfront_won() {
        return current_upfront_won;
    }

    public void setCurrent_upfront_won(String current_upfront_won) {
        this.current_upfront_won = current_upfront_won;
    }

    public String getCurrent_trail_pending() {
        return current_trail_pending;
    }

    public void setCurrent_trail_pending(String current_trail_pending) {
        this.current_trail_pending = current_trail_pending;
    }

    public String getCurrent_trail_won() {
        return current_trail_won;
    }

    public void setCurrent_trail_won(String current_trail_won) {
        this.current_trail_won = current_trail_won;
    }

    public String getCurrent_floss() {
        return current_floss;
    }

    public void setCurrent_floss(String current_floss) {
        this.current_floss = current_floss;
    }

    public String getCurrent_tloss() {
        return current_tloss;
    }

    public void setCurrent_tloss(String current_tloss) {
        this.current_tloss = current_tloss;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }
}
