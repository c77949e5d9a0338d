package com.app.slpworld.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the state list of getState.
 */
public class StateModel {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("info")
    private List<State> info;

    public boolean getStatus() {
        return status;
    }

    public List<State> getInfo() {
        return info;
    }

    /** One state; the app works with its name. */
    public static class State {

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("state_name")
        private String stateName;

        public String getStateName() {
            return stateName;
        }
    }
}
