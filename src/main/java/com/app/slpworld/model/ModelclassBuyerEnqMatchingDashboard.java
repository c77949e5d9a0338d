/*
 * Holds one matching row, a match id, property address, property type and consultant name, as
 * Strings with plain accessors.
 */
package com.app.slpworld.model;

public class ModelclassBuyerEnqMatchingDashboard {

    private String Match_id;
    private String Property_Address;
    private String Property_Type;
    private String Consultant_Name;


    public String getMatch_id() {
        return Match_id;
    }

    /**
     * The field starts with a capital and the parameter doesn't; Java is case-sensitive, so no
     * this. is needed to tell them apart, and the same holds for each setter below.
     */
    public void setMatch_id(String match_id) {
        Match_id = match_id;
    }

    public String getProperty_Address() {
        return Property_Address;
    }

    public void setProperty_Address(String property_Address) {
        Property_Address = property_Address;
    }

    public String getProperty_Type() {
        return Property_Type;
    }

    public void setProperty_Type(String property_Type) {
        Property_Type = property_Type;
    }

    public String getConsultant_Name() {
        return Consultant_Name;
    }

    public void setConsultant_Name(String consultant_Name) {
        Consultant_Name = consultant_Name;
    }
}
