/*
 * Mutable holder for one reward entry: referral identity and names, provider details, the user's
 * names, a status, six current amount fields and an int position. Every accessor only stores or
 * returns its field, so nothing is derived, validated or formatted here; String fields start null
 * and pos starts at 0.
 */
package com.app.slpworld.model;

public class ModelClassRewards {

    /**
     * All String fields, including dates and status, are kept as raw text; callers that compare or
     * sort them must parse that text themselves.
     */
    private String referral_id;
    private String referral_fname;
    private String referral_lname;
    private String created_date;
    /**
     * The provider abbreviation and abbr_color are separate Strings; nothing here ties one to the
     * other or checks the colour's format.
     */
    private String provider_abbr;
    private String provider_name;
    private String abbr_color;
    private String user_fname;
    private String user_lname;
    private String referral_status;



    /**
     * The six current_ amounts are Strings, not numbers, so any total or comparison means parsing
     * each one and handling null or non-numeric text; for example joining "10" and "5" with +
     * yields "105", not 15.
     */
    private String current_upfront_pending;
    private String current_upfront_won;
    private String current_trail_pending;
    private String current_trail_won;
    private String current_floss;
    private String current_tloss;
    /**
     * The only int field; it defaults to 0 before setPos runs, so an unset position can't be told
     * apart from position 0.
     */
    private int pos;

    public int getPos() {
        return pos;
    }

    /**
     * Stores any int, negatives included, with no bounds check against a list size.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getReferral_id() {
        return referral_id;
    }

    public void setReferral_id(String referral_id) {
        this.referral_id = referral_id;
    }

    public String getReferral_fname() {
        return referral_fname;
    }

    public void setReferral_fname(String referral_fname) {
        this.referral_fname = referral_fname;
    }

    public String getReferral_lname() {
        return referral_lname;
    }

    public void setReferral_lname(String referral_lname) {
        this.referral_lname = referral_lname;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getProvider_abbr() {
        return provider_abbr;
    }

    public void setProvider_abbr(String provider_abbr) {
        this.provider_abbr = provider_abbr;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getAbbr_color() {
        return abbr_color;
    }

    public void setAbbr_color(String abbr_color) {
        this.abbr_color = abbr_color;
    }

    public String getUser_fname() {
        return user_fname;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    public String getUser_lname() {
        return user_lname;
    }

    public void setUser_lname(String user_lname) {
        this.user_lname = user_lname;
    }

    public String getReferral_status() {
        return referral_status;
    }

    public void setReferral_status(String referral_status) {
        this.referral_status = referral_status;
    }

    public String getCurrent_upfront_pending() {
        return current_upfront_pending;
    }

    public void setCurrent_upfront_pending(String current_upfront_pending) {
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


}
