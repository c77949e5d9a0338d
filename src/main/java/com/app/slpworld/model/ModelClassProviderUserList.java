package com.app.slpworld.model;

/**
 * An id and a label for the VF form's spinners: an agent (user_name) or a referral source (titile).
 */
public class ModelClassProviderUserList {

    private String id;
    private String user_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
