/*
 * Mutable holder for one rewards dashboard row: ids, a user's names, a referral count, a profile
 * logo value and six total amount fields, all Strings with plain accessors that store and return
 * values unchanged, so each starts null.
 */
package com.app.slpworld.model;

public class ModelClassRewardsDashboard {
    private  String Referrals_id;
    private  String Referrals_user_id;
    private String u_fname;
    private  String u_lname;
    /**
     * The referral count is a String; counting or sorting by it needs Integer.parseInt or similar,
     * with handling for null or non-numeric text.
     */
    private String no_of_refer;
    /**
     * The logo value is stored as text only; nothing here loads or checks it.
     */
    private String profilelogo;

    /**
     * The total_ amounts are Strings too; in string order "9" sorts after "10", so sorting them
     * needs parsing first.
     */
    private String total_upfront_pending;
    private String total_upfront_won;
    private String total_trail_pending;
    private String total_trail_won;
    private String total_floss;
    private String total_tloss;


    public String getReferrals_id() {
        return Referrals_id;
    }

    public void setReferrals_id(String referrals_id) {
        // No this. is needed: the parameter referrals_id differs in case from the field
        // Referrals_id, and Java names are case-sensitive, so the parameter doesn't shadow the
        // field.
        Referrals_id = referrals_id;
    }

    public String getReferrals_user_id() {
        return Referrals_user_id;
    }

    public void setReferrals_user_id(String referrals_user_id) {
        Referrals_user_id = referrals_user_id;
    }

    public String getU_fname() {
        return u_fname;
    }

    public void setU_fname(String u_fname) {
        this.u_fname = u_fname;
    }

    public String getU_lname() {
        return u_lname;
    }

    public void setU_lname(String u_lname) {
        this.u_lname = u_lname;
    }

    public String getProfilelogo() {
        return profilelogo;
    }

    public void setProfilelogo(String profilelogo) {
        this.profilelogo = profilelogo;
    }

    public String getNo_of_refer() {
        return no_of_refer;
    }

    public void setNo_of_refer(String no_of_refer) {
        this.no_of_refer = no_of_refer;
    }

    public String getTotal_upfront_pending() {
        return total_upfront_pending;
    }

    public void setTotal_upfront_pending(String total_upfront_pending) {
        this.total_upfront_pending = total_upfront_pending;
    }

    public String getTotal_upfront_won() {
        return total_upfront_won;
    }

    public void setTotal_upfront_won(String total_upfront_won) {
        this.total_upfront_won = total_upfront_won;
    }

    public String getTotal_trail_pending() {
        return total_trail_pending;
    }

    public void setTotal_trail_pending(String total_trail_pending) {
        this.total_trail_pending = total_trail_pending;
    }

    public String getTotal_trail_won() {
        return total_trail_won;
    }

    public void setTotal_trail_won(String total_trail_won) {
        this.total_trail_won = total_trail_won;
    }

    public String getTotal_floss() {
        return total_floss;
    }

    public void setTotal_floss(String total_floss) {
        this.total_floss = total_floss;
    }

    public String getTotal_tloss() {
        return total_tloss;
    }

    public void setTotal_tloss(String total_tloss) {
        this.total_tloss = total_tloss;
    }


}
