/*
 * Keeps one property's address parts and record data in fields set one by one, with no checks
 * between them. investmentcount is the only primitive field: it starts at 0 rather than null, so a
 * row never given a count cannot be told apart from one given 0. The String fields start as null.
 */
package com.app.slpworld.model;

/**
 * One investment property of a 4Clicks customer, with its place in the list.
 */
public class ModelClassPropertyListFourClick {

    /**
     * Set only through setInvestmentcount; the class does not derive it from anything.
     */
    private int investmentcount;
    private String id;
    private String customer_id;
    /**
     * unit_no, street_no, street, street_type, suburb, state and postcode are stored apart and no
     * getter joins them into one address line, so a caller showing an address must join them and
     * skip any that are null or empty.
     */
    private String unit_no;
    private String street_no;
    private String street;
    private String street_type;
    private String state;
    private String suburb;
    /**
     * Text, so a postcode with a leading zero keeps it.
     */
    private String postcode;
    private String status;
    private String created;
    private String created_by;
    private String modified;
    private String modified_by;

    public int getInvestmentcount() {
        return investmentcount;
    }

    public void setInvestmentcount(int investmentcount) {
        this.investmentcount = investmentcount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getStreet_no() {
        return street_no;
    }

    public void setStreet_no(String street_no) {
        this.street_no = street_no;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreet_type() {
        return street_type;
    }

    public void setStreet_type(String street_type) {
        this.street_type = street_type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setModified_by(String modified_by) {
        this.modified_by = modified_by;
    }
}
