/*
 * Stores six String values of one contact behind plain getters and setters, with no checks,
 * trimming or formatting inside; each field starts null.
 */
package com.app.slpworld.model;

/**
 * One staff contact; Flname is the first and last name joined, set by the caller.
 */
public class ModelClassContact {

    private String firstname;
    private String lastname;
    private String email;
    private String location;
    /**
     * Held as text, so leading zeros and a leading plus sign stay exactly as given.
     */
    private String mobile;
    /**
     * Not kept in step with firstname and lastname: changing either leaves this value as it was
     * until setFlname is called again.
     */
    private String flname;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFlname() {
        return flname;
    }

    public void setFlname(String flname) {
        this.flname = flname;
    }
}
