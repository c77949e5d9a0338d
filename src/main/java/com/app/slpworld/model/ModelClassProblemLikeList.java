package com.app.slpworld.model;

/**
 * Holds one like on an archived problem: who liked it and when. Every value is an unparsed String
 * and stays null until set.
 */
public class ModelClassProblemLikeList {

    private String user_id;
    private String fname;
    private String lname;
    private String email;
    private String imagename;
    private String liked_date;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getLiked_date() {
        return liked_date;
    }

    public void setLiked_date(String liked_date) {
        this.liked_date = liked_date;
    }
}
