/*
 * Carries one price item as plain fields with a getter and setter for each, so a caller fills it
 * field by field and then reads it back; nothing is checked or converted on the way. Every String
 * starts out null, and ids such as provider_id and category_id are kept as text rather than
 * numbers.
 */
package com.app.slpworld.model;

/**
 * One supplier price item of the old marketing list, filled by hand from slp_marketing_all.php.
 * The price is a Double so lists can be sorted by it.
 */
public class ModelClassMarketing {
    private String id;
    private String code;
    private String provider_id;
    private String category_id;
    private String subcategory_id;
    private String office_type;
    private String description;
    /**
     * Boxed rather than primitive, so an item whose price was never set holds null; a sort or sum
     * that unboxes it, or calls compareTo on it, will then throw a NullPointerException.
     */
    private Double price;
    private String provider;
    private String abbreviation;
    private String category_name;
    private String website;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getSubcategory_id() {
        return subcategory_id;
    }

    public void setSubcategory_id(String subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public String getOffice_type() {
        return office_type;
    }

    public void setOffice_type(String office_type) {
        this.office_type = office_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored Double itself, which may be null, so check for null before comparing or
     * unboxing it.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Kept exactly as given; no scheme or format is added or checked here.
     */
    public void setWebsite(String website) {
        this.website = website;
    }
}
