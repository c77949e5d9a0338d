/*
 * Mutable holder for one referral dashboard row: ids, provider abbreviation, name and colour code,
 * creation date, status, referral name and three time-related values. All eleven fields are
 * Strings with getters and setters that only store or return them, so they start null and nothing
 * is computed or checked here.
 */
package com.app.slpworld.model;

public class ModelclassRefmeDashboard {

    private String referral_id;
    private String user_id;
    /**
     * The colour code is stored as plain text with no format check, so a caller parsing it as a
     * colour must handle bad or null input.
     */
    private String color_code;
    private String provider_abbr;
    private String provider_name;
    private String referral_created_date;
    private String referral_status;
    private String referral_name;
    /**
     * remaining_time, time_sign and allremaining_time are set independently; nothing here keeps
     * them consistent with each other or with referral_created_date, so any countdown or sign
     * logic lives with whoever fills and reads them.
     */
    private String remaining_time;
    private String time_sign;
    private String allremaining_time;

    public String getReferral_id() {
        return referral_id;
    }

    public void setReferral_id(String referral_id) {
        this.referral_id = referral_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getColor_code() {
        return color_code;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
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

    public String getReferral_created_date() {
        return referral_created_date;
    }

    public void setReferral_created_date(String referral_created_date) {
        this.referral_created_date = referral_created_date;
    }

    public String getReferral_status() {
        return referral_status;
    }

    public void setReferral_status(String referral_status) {
        this.referral_status = referral_status;
    }

    public String getReferral_name() {
        return referral_name;
    }

    public void setReferral_name(String referral_name) {
        this.referral_name = referral_name;
    }

    public String getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(String remaining_time) {
        this.remaining_time = remaining_time;
    }

    public String getTime_sign() {
        return time_sign;
    }

    public void setTime_sign(String time_sign) {
        this.time_sign = time_sign;
    }

    public String getAllremaining_time() {
        return allremaining_time;
    }

    public void setAllremaining_time(String allremaining_time) {
        this.allremaining_time = allremaining_time;
    }
}
