/*
 * Holds one provider's details in nine String fields set one at a time by a caller, with no
 * parsing or checks, so any field not set stays null.
 */
package com.app.slpworld.model;

/**
 * One referral provider as referral_provider_list.php gives it.
 */
public class ModelClassRefmeProvider {

    private String id;
    private String provider_name;
    private String provider_type;
    private String provider_abbr;
    /**
     * Stored as given; the class adds no base address or file type to it.
     */
    private String company_logo;
    private String company_email;
    /**
     * A colour kept as text; turning it into a colour value is left to the caller, and a parse
     * such as Color.parseColor throws IllegalArgumentException on text it cannot read.
     */
    private String abbr_color;
    private String company_website;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getProvider_type() {
        return provider_type;
    }

    public void setProvider_type(String provider_type) {
        this.provider_type = provider_type;
    }

    /**
     * Stored as given; nothing here limits its length.
     */
    public String getProvider_abbr() {
        return provider_abbr;
    }

    public void setProvider_abbr(String provider_abbr) {
        this.provider_abbr = provider_abbr;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public void setCompany_email(String company_email) {
        this.company_email = company_email;
    }

    public String getAbbr_color() {
        return abbr_color;
    }

    public void setAbbr_color(String abbr_color) {
        this.abbr_color = abbr_color;
    }

    public String getCompany_website() {
        return company_website;
    }

    public void setCompany_website(String company_website) {
        this.company_website = company_website;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
