package com.app.slpworld.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the agent list of userlist.
 */
public class ConsultantModel {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("info")
    private List<Consultant> info;

    public boolean isStatus() {
        return status;
    }

    public List<Consultant> getInfo() {
        return info;
    }

    /** One agent; toString gives the user name, as the agent spinner shows it. */
    public static class Consultant {

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("username")
        private String username;

        public Consultant(String id, String username) {
            this.id = id;
            this.username = username;
        }

        public String getUsername() {
            return username;
        }

        @Override
        public String toString() {
            return username;
        }
    }
}
